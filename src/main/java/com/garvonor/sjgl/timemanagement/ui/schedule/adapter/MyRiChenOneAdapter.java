/*
 * Renders the first level of a two-level schedule list, where each FirstAgenda row shows its name
 * and hosts a nested, non-scrolling list of its SecondAgenda entries. Each view holder owns one
 * MyRiChenTwoAdapter for its whole life, and bindHolder swaps that adapter's data and passes down
 * the type value set here.
 */
package com.garvonor.sjgl.timemanagement.ui.schedule.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.adapter.BaseRecyclerAdapter;
import com.garvonor.sjgl.timemanagement.bean.FirstAgenda;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class MyRiChenOneAdapter extends BaseRecyclerAdapter<FirstAgenda> {
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Starts at 0 until setType is called, and it is forwarded to an inner adapter only at bind
     * time, so a change reaches only rows bound after it.
     */
    private int type;

    public MyRiChenOneAdapter(Context context, IItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_richeng_one_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        FirstAgenda data = mList.get(position);
        // A null entry leaves the holder showing whatever row it was last bound to.
        if (data != null) {
            vh.richen_one_name.setText(ToolUtils.getString(data.getName()));
            vh.myRiChenTwoAdapter.setData(data.getSecondAgendaList());
            vh.myRiChenTwoAdapter.setType(type);
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView richen_one_name;
        private final RecyclerView richen_one_recycle;
        private final MyRiChenTwoAdapter myRiChenTwoAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            richen_one_name = itemView.findViewById(R.id.richen_one_name);
            richen_one_recycle = itemView.findViewById(R.id.richen_one_recycle);
            // nested list does not scroll on its own
            richen_one_recycle.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Created once per holder with an empty anonymous listener and reused for every row
            // this holder later shows.
            myRiChenTwoAdapter = new MyRiChenTwoAdapter(context, new IItemClickListener() {
            });
            richen_one_recycle.setAdapter(myRiChenTwoAdapter);
        }
    }
}
