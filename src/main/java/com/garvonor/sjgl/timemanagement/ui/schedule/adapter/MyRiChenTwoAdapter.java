/*
 * Renders second-level schedule entries: each row shows the entry's name, a start-end time range
 * formatted as HH:mm, and a completion icon. The type set through setType decides whether the icon
 * is visible, and the entry's istatus decides which of two icons it shows.
 */
package com.garvonor.sjgl.timemanagement.ui.schedule.adapter;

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
import com.garvonor.sjgl.timemanagement.bean.SecondAgenda;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class MyRiChenTwoAdapter extends BaseRecyclerAdapter<SecondAgenda> {

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Starts at 0, which shows the status icon; only 1 hides it.
     */
    private int type;

    public MyRiChenTwoAdapter(Context context, IItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_richeng_two_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        SecondAgenda secondAgenda = mList.get(position);
        if (secondAgenda != null) {
            vh.richen_two_name.setText(ToolUtils.getString(secondAgenda.getName()));
            // Both times are formatted before the emptiness check below, so they are computed even
            // when the range is not shown.
            String begin = TimeUtil.getTime(TimeUtil.getDefTime(secondAgenda.getStartDate()),"HH:mm");
            String end = TimeUtil. getTime(TimeUtil.getDefTime(secondAgenda.getEndDate()),"HH:mm");
            // The range appears only when both dates are non-empty; for example, times of 08:00
            // and 09:30 give "08:00-09:30". Otherwise the text is cleared so a recycled row shows
            // no leftover time.
            if (!TextUtils.isEmpty(secondAgenda.getStartDate()) && !TextUtils.isEmpty(secondAgenda.getEndDate())) {
                vh.richen_two_time.setText(begin + "-" + end);
            } else {
                vh.richen_two_time.setText("");
            }
            String istatus = ToolUtils.getString(secondAgenda.getIstatus());
            if (this.type == 1) {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same
                // for either type.
                vh.richen_two_status.setVisibility(View.INVISIBLE);
            } else {
                vh.richen_two_status.setVisibility(View.VISIBLE);
            }
            // Only the string "1" selects wancheng1; any other value selects wancheng2, and the
            // image is set even while the icon is hidden.
            if (istatus.equals("1")) {
                vh.richen_two_status.setImageResource(R.mipmap.wancheng1);
            } else {
                vh.richen_two_status.setImageResource(R.mipmap.wancheng2);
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
