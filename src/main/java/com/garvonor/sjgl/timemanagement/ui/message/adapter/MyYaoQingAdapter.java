/*
 * Fills an invitation row with the sender's circular photo, nickname, content and date, plus an
 * action button whose look depends on the item's istatus. Clicks on that button go to the
 * item-child listener, which InviteFragment uses to send the acceptance.
 */
package com.garvonor.sjgl.timemanagement.ui.message.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.MessageGroupRiChengBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;

import java.util.List;

public class MyYaoQingAdapter extends BaseQuickAdapter<MessageGroupRiChengBean.ListBean, BaseViewHolder> {
    public MyYaoQingAdapter(int layoutResId, @Nullable List<MessageGroupRiChengBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageGroupRiChengBean.ListBean item) {
        ImageView photo = helper.getView(R.id.photo);
        GlideUtils.loadImageCircle(mContext, item.getFromUser().getPhoto(), photo);
        // addOnClickListener routes taps on okButton to the adapter's OnItemChildClickListener
        // rather than the row's item click.
        helper
                .setText(R.id.nickName, item.getFromUser().getNickName())
                .setText(R.id.content, item.getContent())
                .setText(R.id.createDate, item.getCreateDate() + "")
                .addOnClickListener(R.id.okButton)
        ;
        TextView okButton = helper.getView(R.id.okButton);

        // Every case sets text, clickability, background and colour, because a recycled row must
        // not keep the previous item's button state. Any status other than "0", "1" or "2" leaves
        // the button exactly as the earlier item left it.
        switch (item.getIstatus()) {
            // Status "0" is the only case that keeps the button clickable, with the bordered
            // background and app colour.
            case "0":
                okButton.setText("同意");
                okButton.setClickable(true);
                okButton.setBackground(mContext.getResources().getDrawable(R.drawable.button_lankuang));
                okButton.setTextColor(mContext.getResources().getColor(R.color.appColor));
                break;
            // Statuses "1" and "2" both grey the button out, remove its background and disable it.
            // They differ only in the label.
            case "1":
                okButton.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                okButton.setText("已同意");
                okButton.setClickable(false);
                okButton.setBackground(null);
                break;
            case "2":
                okButton.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                okButton.setText("已拒绝");
                okButton.setClickable(false);
                okButton.setBackground(null);
                break;
        }


    }


}
