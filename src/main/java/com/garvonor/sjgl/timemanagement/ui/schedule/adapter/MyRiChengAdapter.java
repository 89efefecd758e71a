/*
 * Binds schedule search results into list rows, each with a group header or a thin divider, the
 * owner's avatar and nickname, the name, the time range and a coloured status line. A row shows
 * the header only when it begins a new group compared with the row above it. The type string
 * chooses the grouping key: "0" groups by agenda date, "1" by group name, "2" by child nickname
 * and "3" by user nickname. setType only stores the key, so the caller must reload the data before
 * rows regroup. Each row also hosts a nested list for the bean's first agenda list.
 */
package com.garvonor.sjgl.timemanagement.ui.schedule.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.adapter.BaseRecyclerAdapter;
import com.garvonor.sjgl.timemanagement.bean.RiChenSearchBean;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class MyRiChengAdapter extends BaseRecyclerAdapter<RiChenSearchBean> {

    /**
     * Grouping key shared by bindHolder, getDataLike and getDataText; values other than "0" to "3"
     * make every row show a header with the date text.
     */
    private String type = "0";

    public MyRiChengAdapter(Context context, IItemClickListener listener) {
        super(context, listener);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_richeng_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RiChenSearchBean data = mList.get(position);
        if (data != null) {
            // The first row has no row above it, so it always starts a group; this also keeps
            // getDataLike from reading index -1.
            if (position == 0) {
                holder.search_ri_top.setVisibility(View.VISIBLE);
                holder.search_ri_line.setVisibility(View.GONE);
            } else {
                if (getDataLike(position)) {
                    holder.search_ri_top.setVisibility(View.GONE);
                    holder.search_ri_line.setVisibility(View.VISIBLE);
                } else {
                    holder.search_ri_top.setVisibility(View.VISIBLE);
                    holder.search_ri_line.setVisibility(View.GONE);
                }
            }

            // The nested adapter belongs to the recycled holder, so its contents are replaced on
            // every bind rather than rebuilt.
            holder.myRiChenOneAdapter.setData(data.getFirstAgendaList());

            holder.search_ri_data.setText(getDataText(data));
            int finishCounts = data.getFinishCounts();
            int totalCounts = data.getTotalCounts();
            // The summary reads the total count first and the finished count second, taken
            // straight from the bean.
            holder.search_ri_num.setText("共" + totalCounts + "个 完成" + finishCounts + "个");

            RiChenSearchBean.ChildBean child = data.getChild();
            // With no child, the icon and nickname are cleared as for a child without them.
            if (child != null) {
                GlideUtils.loadImageCircle(context, ToolUtils.getString(child.getPhoto()), holder.search_ri_icon);
                holder.search_ri_nickname.setText(ToolUtils.getString(child.getNickName()));
            } else {
                GlideUtils.loadImageCircle(context, "", holder.search_ri_icon);
                holder.search_ri_nickname.setText("");
            }
            holder.search_ri_status.setText(ToolUtils.getString(data.getIstatus()));
            holder.search_ri_name.setText(ToolUtils.getString(data.getName()));

            // Both ends go through TimeUtil.getDefTime and then the HH:mm pattern, so only the
            // hour and minute show, joined by a hyphen.
            String startTime = TimeUtil.getTime(TimeUtil.getDefTime(data.getStartDate()), "HH:mm");
            String endTime = TimeUtil.getTime(TimeUtil.getDefTime(data.getEndDate()), "HH:mm");
            holder.search_ri_time.setText(startTime + "-" + endTime);

            // Runs last, so its text and colour replace the raw status string set a few lines
            // above.
            setStatue(holder, data);
        }
    }

    /**
     * The status is first passed through ToolUtils.getString, then matched as a string. "1" and
     * any unmatched value keep the default text and colorPrimaryDark. "2" uses dark grey, "4" uses
     * red, and "3" uses green with the punch and finish times and the elapsed time between them.
     */
    private void setStatue(ViewHolder holder, RiChenSearchBean data) {
        String istatus = ToolUtils.getString(data.getIstatus());
        String text = "未完成";
        int colorID = R.color.colorPrimaryDark;
        switch (istatus) {
            case "1":
                text = "未完成";
                break;
            case "2":
                text = "进行中";
                colorID = R.color.color_333333;
                break;
            case "3":
                String punchTime = TimeUtil.getTime(TimeUtil.getDefTime(data.getPunchDate()), "HH:mm");
                String finishTime = TimeUtil.getTime(TimeUtil.getDefTime(data.getFinishDate()), "HH:mm");
                // The elapsed text takes the same two converted dates as the times above, with the
                // punch date first and the finish date second.
                String timeText = TimeUtil.getTimeText(TimeUtil.getDefTime(data.getPunchDate()), TimeUtil.getDefTime(data.getFinishDate()));
                text = "已完成 (" + punchTime + "-" + finishTime + " 用时:" + timeText + ")";
                colorID = R.color.color_00c853;
                break;
            case "4":
                text = "已过期";
                colorID = R.color.color_FF0000;
                break;
        }
        holder.search_ri_status.setText(text);
        holder.search_ri_status.setTextColor(ToolUtils.showColor(context, colorID));
    }

    /**
     * Precondition: position is at least 1, because it reads the previous row. The method returns
     * true only when both rows and the key objects they need are non-null, and both keys are
     * non-empty and equal. A missing or empty key on either side counts as different and forces a
     * header. For example, under type "1", two rows whose groups are both named "A" give true, and
     * the second row shows only the divider.
     */
    private boolean getDataLike(int position) {
        RiChenSearchBean data = mList.get(position);
        RiChenSearchBean beforeData = mList.get(position - 1);
        if (data != null && beforeData != null) {
            if (type.equals("0")) {
                // For dates, the comparison uses the formatted day text, so two agendas at
                // different hours on the same day group together.
                String text = TimeUtil.getTime(data.getAgendaDate(), "yyyy年MM月dd日");
                String beforeText = TimeUtil.getTime(beforeData.getAgendaDate(), "yyyy年MM月dd日");
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(beforeText)) {
                    if (beforeText.equals(text)) {
                        return true;
                    }
                }
            } else if (type.equals("1")) {
                RiChenSearchBean.Cluster cluster = data.getCluster();
                RiChenSearchBean.Cluster beforeCluster = beforeData.getCluster();
                if (cluster != null && beforeCluster != null) {
                    String name = cluster.getName();
                    String beforeName = beforeCluster.getName();
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(beforeName)) {
                        if (name.equals(beforeName)) {
                            return true;
                        }
                    }
                }
            } else if (type.equals("2")) {
                RiChenSearchBean.ChildBean child = data.getChild();
                RiChenSearchBean.ChildBean beforeChild = beforeData.getChild();
                if (child != null && beforeChild != null) {
                    String nickName = child.getNickName();
                    String beforeNickName = beforeChild.getNickName();
                    if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(beforeNickName)) {
                        if (nickName.equals(beforeNickName)) {
                            return true;
                        }
                    }
                }
            } else if (type.equals("3")) {
                RiChenSearchBean.User user = data.getUser();
                RiChenSearchBean.User beforeUser = beforeData.getUser();
                if (user != null && beforeUser != null) {
                    String nickName = user.getNickName();
                    String beforeNickName = beforeUser.getNickName();
                    if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(beforeNickName)) {
                        if (nickName.equals(beforeNickName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The result starts as the formatted agenda date and is replaced only when the current type's
     * related object exists. A type outside "0" to "3" therefore shows the date. A present object
     * with a null name passes that null on to setText.
     */
    private String getDataText(RiChenSearchBean bean) {
        String result = TimeUtil.getTime(bean.getAgendaDate(), "yyyy年MM月dd日");
        if (type.equals("0")) {
            result = TimeUtil.getTime(bean.getAgendaDate(), "yyyy年MM月dd日");
        } else if (type.equals("1")) {
            RiChenSearchBean.Cluster cluster = bean.getCluster();
            if (cluster != null) {
                result = cluster.getName();
            }
        } else if (type.equals("2")) {
            RiChenSearchBean.ChildBean child = bean.getChild();
            if (child != null) {
                result = child.getNickName();
            }
        } else if (type.equals("3")) {
            RiChenSearchBean.User user = bean.getUser();
            if (user != null) {
                result = user.getNickName();
            }
        }
        return result;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView search_ri_data;
        private final TextView search_ri_num;
        private final ImageView search_ri_icon;
        private final TextView search_ri_nickname;
        private final TextView search_ri_status;
        private final TextView search_ri_name;
        private final TextView search_ri_time;
        private final RecyclerView search_ri_recycle;
        private final LinearLayout search_ri_top;
        private final View search_ri_line;
        /**
         * One nested adapter per holder, created once and reused for every bind of that holder.
         */
        private final MyRiChenOneAdapter myRiChenOneAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            search_ri_line = itemView.findViewById(R.id.search_ri_line);
            search_ri_top = itemView.findViewById(R.id.search_ri_top);
            this.search_ri_data = itemView.findViewById(R.id.search_ri_data);
            this.search_ri_num = itemView.findViewById(R.id.search_ri_num);
            this.search_ri_icon = itemView.findViewById(R.id.search_ri_icon);
            this.search_ri_nickname = itemView.findViewById(R.id.search_ri_nickname);
            this.search_ri_status = itemView.findViewById(R.id.search_ri_status);
            this.search_ri_name = itemView.findViewById(R.id.search_ri_name);
            this.search_ri_time = itemView.findViewById(R.id.search_ri_time);
            this.search_ri_recycle = itemView.findViewById(R.id.search_ri_recycle);
            // Vertical scrolling is turned off so the inner list lays out at full height inside
            // the outer row, and only the outer list scrolls.
            this.search_ri_recycle.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The click listener is a fresh IItemClickListener, not the one given to this outer
            // adapter.
            this.myRiChenOneAdapter = new MyRiChenOneAdapter(context, new IItemClickListener());
            this.search_ri_recycle.setAdapter(myRiChenOneAdapter);
        }
    }
}
