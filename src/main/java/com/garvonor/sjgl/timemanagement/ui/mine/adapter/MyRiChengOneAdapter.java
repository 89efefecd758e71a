/*
 * Shows a two-level schedule list in which each outer row holds a group's name and a nested
 * RecyclerView. The nested list shows that group's second-level agenda entries through
 * MyRiChengTwoAdapter. Each ViewHolder builds its inner list and adapter once, and each bind only
 * swaps that adapter's data, so a recycled row reuses the same inner adapter.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.adapter.BaseRecyclerAdapter;
import com.garvonor.sjgl.timemanagement.bean.GroupRiChengBean;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class MyRiChengOneAdapter extends BaseRecyclerAdapter<GroupRiChengBean.FirstAgendaListBean> {

    public MyRiChengOneAdapter(Context mContext, IItemClickListener iClickListener) {
        super(mContext, iClickListener);
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_richeng_one_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A null entry in mList is skipped, so neither the name nor the inner list is set for it.
        final GroupRiChengBean.FirstAgendaListBean data = mList.get(position);
        if (data != null) {
            viewHolder.richen_one_name.setText(ToolUtils.getString(data.getName()));

            // Handing the sub-list to the row's own inner adapter keeps each row's entries
            // separate while rows are recycled between groups.
            viewHolder.myRiChengTwoAdapter.setData(data.getSecondAgendaList());
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView richen_one_name;
        private final RecyclerView richen_one_recycle;
        private final MyRiChengTwoAdapter myRiChengTwoAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            richen_one_name = itemView.findViewById(R.id.richen_one_name);
            richen_one_recycle = itemView.findViewById(R.id.richen_one_recycle);
            // The inner layout manager refuses vertical scrolling, so the inner list does not
            // scroll on its own and vertical drags are left to the outer list.
            richen_one_recycle.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            myRiChengTwoAdapter = new MyRiChengTwoAdapter(context, new IItemClickListener() {
            });
            richen_one_recycle.setAdapter(myRiChengTwoAdapter);
        }
    }
}
