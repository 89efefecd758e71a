/*
 * Fills a message row with the sender's circular photo, the sender's nickname and the creation
 * date of a MessageGroupRiChengBean.ListBean. The content text is left out.
 */
package com.garvonor.sjgl.timemanagement.ui.message.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.MessageGroupRiChengBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;

import java.util.List;

public class MyVoiceAdapter extends BaseQuickAdapter<MessageGroupRiChengBean.ListBean, BaseViewHolder> {
    public MyVoiceAdapter(int layoutResId, @Nullable List<MessageGroupRiChengBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageGroupRiChengBean.ListBean item) {
        ImageView photo = helper.getView(R.id.photo);
        // The photo comes from the nested sender object, so each item needs a non-null
        // getFromUser() before this line runs.
        GlideUtils.loadImageCircle(mContext, item.getFromUser().getPhoto(), photo);
        helper
                .setText(R.id.nickName, item.getFromUser().getNickName())
                .setText(R.id.createDate, item.getCreateDate()+"");

    }


}
