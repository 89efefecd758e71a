/*
 * Fills a message row from a MessageGroupRiChengBean.ListBean with the sender's photo, drawn as a
 * circle through GlideUtils, the sender's nickname, the cluster name, the content and the creation
 * date. GroupScheduleFragment builds it over its shared list.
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

public class MyGroupScheduleAdapter extends BaseQuickAdapter<MessageGroupRiChengBean.ListBean, BaseViewHolder> {
    public MyGroupScheduleAdapter(int layoutResId, @Nullable List<MessageGroupRiChengBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageGroupRiChengBean.ListBean item) {
        ImageView photo = helper.getView(R.id.photo);
        GlideUtils.loadImageCircle(mContext, item.getFromUser().getPhoto(), photo);
        // The cluster name is wrapped in parentheses, so a cluster named Team shows as (Team).
        // Appending an empty string turns the date into text whatever its type.
        helper
                .setText(R.id.nickName, item.getFromUser().getNickName())
                .setText(R.id.clusterName, "(" + item.getClusterName() + ")")
                .setText(R.id.content, item.getContent())
                .setText(R.id.createDate, item.getCreateDate() + "");

    }


}
