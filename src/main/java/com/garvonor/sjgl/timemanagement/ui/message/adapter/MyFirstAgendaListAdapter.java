/*
 * Binds each first-level agenda entry to a row that shows its name and holds a nested vertical
 * list. Each bind builds a fresh SecondAgendaListAdapter over that entry's second-level list, so
 * the inner rows are drawn by that adapter's convert.
 */
package com.garvonor.sjgl.timemanagement.ui.message.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.GroupRiChengBean;

import java.util.List;

public class MyFirstAgendaListAdapter extends BaseQuickAdapter<GroupRiChengBean.FirstAgendaListBean, BaseViewHolder> {
    public MyFirstAgendaListAdapter(int layoutResId, @Nullable List<GroupRiChengBean.FirstAgendaListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupRiChengBean.FirstAgendaListBean item) {
        helper.setText(R.id.richen_one_name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.richen_one_recycle);
        List<GroupRiChengBean.FirstAgendaListBean.SecondAgendaListBean> secondAgendaList = item.getSecondAgendaList();
        // A new inner adapter and layout manager are set on every bind. A recycled row therefore
        // shows the current entry's second-level items and not those of the entry it held before.
        SecondAgendaListAdapter adapter = new SecondAgendaListAdapter(R.layout.item_richeng_zuoye_item, secondAgendaList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }


}
