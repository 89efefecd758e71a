/*
 * Binds the second-level agenda entries shown inside each group row of MyRiChengOneAdapter. Each
 * row shows the entry's name, a start-to-end time span taken from its dates, and a status icon
 * chosen by its istatus code. For a non-null entry every branch sets its view, so a recycled row
 * does not keep the previous entry's time or icon.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.adapter.BaseRecyclerAdapter;
import com.garvonor.sjgl.timemanagement.bean.GroupRiChengBean;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class MyRiChengTwoAdapter extends BaseRecyclerAdapter<GroupRiChengBean.FirstAgendaListBean.SecondAgendaListBean> {
    public MyRiChengTwoAdapter(Context mContext, IItemClickListener iClickListener) {
        super(mContext, iClickListener);
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_richeng_two_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        GroupRiChengBean.FirstAgendaListBean.SecondAgendaListBean data = mList.get(position);
        if (data != null) {
            viewHolder.richen_two_name.setText(ToolUtils.getString(data.getName()));
            // Both dates pass through TimeUtil.getDefTime and are then formatted as hours and
            // minutes on a 24-hour clock. For example, a start at 9:05 and an end at 14:30 give
            // "09:05-14:30".
            String timeShiJianStart = TimeUtil.getTime(TimeUtil.getDefTime(data.getStartDate()), "HH:mm");
            String timeShiJianEnd = TimeUtil.getTime(TimeUtil.getDefTime(data.getEndDate()), "HH:mm");
            // The span is shown only when both the start and the end strings are non-empty; if
            // either is null or empty, the text is cleared.
            if (!TextUtils.isEmpty(data.getStartDate()) && !TextUtils.isEmpty(data.getEndDate())) {
                viewHolder.richen_two_time.setText(timeShiJianStart + "-" + timeShiJianEnd);
            } else {
                viewHolder.richen_two_time.setText("");
            }

            // Status codes are compared as strings: "1" and "0" each pick one of the two icons.
            String istatus = ToolUtils.getString(data.getIstatus());
            if (istatus.equals("1")) {
                viewHolder.richen_two_status.setVisibility(View.VISIBLE);
                viewHolder.richen_two_status.setImageResource(R.mipmap.wancheng1);
            } else if (istatus.equals("0")) {
                viewHolder.richen_two_status.setVisibility(View.VISIBLE);
                viewHolder.richen_two_status.setImageResource(R.mipmap.wancheng2);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so a row with any other
                // status keeps the same layout as a row that shows an icon.
                viewHolder.richen_two_status.setVisibility(View.INVISIBLE);
            }


        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView richen_two_name;
        private final TextView richen_two_time;
        private final ImageView richen_two_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            richen_two_name = itemView.findViewById(R.id.richen_two_name);
            richen_two_time = itemView.findViewById(R.id.richen_two_time);
            richen_two_status = itemView.findViewById(R.id.richen_two_status);
        }
    }

}
