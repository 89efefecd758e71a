/*
 * Fills a second-level agenda row with its name and its start and end times.
 * MyFirstAgendaListAdapter creates one of these per first-level row.
 */
package com.garvonor.sjgl.timemanagement.ui.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.GroupRiChengBean;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;

import java.util.List;

public class SecondAgendaListAdapter extends BaseQuickAdapter<GroupRiChengBean.FirstAgendaListBean.SecondAgendaListBean, BaseViewHolder> {
    public SecondAgendaListAdapter(int layoutResId, @Nullable List<GroupRiChengBean.FirstAgendaListBean.SecondAgendaListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupRiChengBean.FirstAgendaListBean.SecondAgendaListBean item) {
        // Both times are passed to TimeUtil.getTime with the HH:mm pattern. The row then shows
        // only hour and minute in 24-hour form, such as 09:30 to 14:05.
        helper
                .setText(R.id.name, item.getName())
                .setText(R.id.startDate, TimeUtil.getTime(item.getStartDate(), "HH:mm"))
                .setText(R.id.endDate, TimeUtil.getTime(item.getEndDate(), "HH:mm"));
    }


}
