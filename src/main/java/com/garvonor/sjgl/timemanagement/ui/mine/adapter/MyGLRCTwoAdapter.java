/*
 * Recycler adapter over second-level agenda entries, the innermost list under MyGLRCOneAdapter.
 * Each row shows the name, a start-end time range and a status icon. The range appears only when
 * both dates are present, and the icon is chosen from the status string.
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
import com.garvonor.sjgl.timemanagement.bean.AgendaByChildBean;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class MyGLRCTwoAdapter extends BaseRecyclerAdapter<AgendaByChildBean.ListBean.FirstAgendaListBean.SecondAgendaListBean> {
    public MyGLRCTwoAdapter(Context context, IItemClickListener iItemClickListener) {
        super(context, iItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_richeng_two_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        AgendaByChildBean.ListBean.FirstAgendaListBean.SecondAgendaListBean data=mList.get(position);
        if(data!=null) {
            viewHolder.richen_two_name.setText(ToolUtils.getString(data.getName()));
            // Both times are formatted before the emptiness check, so TimeUtil runs even for empty
            // dates, and those results are then discarded. With both dates present the label reads
            // like 09:00-10:30.
            String startTime=TimeUtil.getTime(TimeUtil.getDefTime(data.getStartDate()), "HH:mm");
            String endTime=TimeUtil.getTime(TimeUtil.getDefTime(data.getEndDate()), "HH:mm");
            if(TextUtils.isEmpty(data.getStartDate())||TextUtils.isEmpty(data.getEndDate())){
                viewHolder.richen_two_time.setText("");
            }else {
                viewHolder.richen_two_time.setText(startTime + "-" + endTime);
            }
            // The comparisons run on the result of ToolUtils.getString. The values "1" and "0"
            // each get their own icon, and any other value hides it.
            String iStatus=ToolUtils.getString(data.getIstatus());
            if(iStatus.equals("1")){
                // Visibility is set in every branch because a recycled row may have hidden the
                // icon for an earlier item.
                viewHolder.richen_two_status.setVisibility(View.VISIBLE);
                viewHolder.richen_two_status.setImageResource(R.mipmap.wancheng1);
            }else if(iStatus.equals("0")){
                viewHolder.richen_two_status.setVisibility(View.VISIBLE);
                viewHolder.richen_two_status.setImageResource(R.mipmap.wancheng2);
            }else {
                // INVISIBLE keeps the icon's space in the layout, so rows without a status stay
                // aligned with the others.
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
            richen_two_name= itemView.findViewById(R.id.richen_two_name);
            richen_two_time= itemView.findViewById(R.id.richen_two_time);
            richen_two_status= itemView.findViewById(R.id.richen_two_status);
        }
    }
}
