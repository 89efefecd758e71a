/*
 * Fills a plain message row with only the content and the creation date of a
 * MessageGroupRiChengBean.ListBean. It shows no sender photo or nickname, unlike the sibling
 * adapters built on the same bean.
 */
package com.garvonor.sjgl.timemanagement.ui.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.MessageGroupRiChengBean;

import java.util.List;

public class MySystemMessageAdapter extends BaseQuickAdapter<MessageGroupRiChengBean.ListBean, BaseViewHolder> {
    public MySystemMessageAdapter(int layoutResId, @Nullable List<MessageGroupRiChengBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageGroupRiChengBean.ListBean item) {
        // The date is concatenated with an empty string so that setText always receives text.
        helper
                .setText(R.id.content, item.getContent())
                .setText(R.id.createDate, item.getCreateDate() + "");

    }


}
