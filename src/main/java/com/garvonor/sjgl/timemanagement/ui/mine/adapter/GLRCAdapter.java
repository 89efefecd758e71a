/*
 * Two-level expandable list of schedule groups. Each group row shows a name, an expand arrow and a
 * choose toggle. Each child row shows the group's date and start and end times above a nested,
 * non-scrolling list of first-level agenda entries. Children are kept in a list parallel to the
 * groups, so child.get(g) must exist for every group index g. Tapping the toggle flips that
 * group's choose flag and redraws, and getChose collects the flagged groups in list order.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.AgendaByChildBean;
import com.garvonor.sjgl.timemanagement.bean.RiChengGroup;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class GLRCAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private ArrayList<RiChengGroup> group;
    /**
     * Indexed by group position and then child position; each child is itself a whole list of
     * agenda entries fed to one nested adapter.
     */
    ArrayList<ArrayList<List<AgendaByChildBean.ListBean.FirstAgendaListBean>>> child;

    public GLRCAdapter(Activity activity, ArrayList<RiChengGroup> group, ArrayList<ArrayList<List<AgendaByChildBean.ListBean.FirstAgendaListBean>>> child) {
        this.activity = activity;
        this.group = group;
        this.child = child;
    }
    /**
     * Returns a new list that holds the same group objects, so changes to them show up in this
     * adapter. An empty or rejected group list gives an empty result.
     */
    public ArrayList<RiChengGroup> getChose(){
        ArrayList<RiChengGroup> riChengGroups=new ArrayList<>();
        if(ToolUtils.isList(group)){
            for(int i=0;i<group.size();i++){
                if(group.get(i).isChoose()){
                    riChengGroups.add(group.get(i));
                }
            }
        }
        return riChengGroups;
    }
    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are positions within their group, so they repeat across groups; the first child of
     * every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A row is inflated only when no recycled view is supplied; otherwise the holder kept in
        // its tag is reused, and every view in it is set again below.
        if(convertView==null){
            convertView=LayoutInflater.from(activity).inflate(R.layout.item_guanlian_richeng_one,parent,false);
            holder=new GroupViewHolder();
            holder.name=convertView.findViewById(R.id.name);
            holder.right_icon=convertView.findViewById(R.id.right_icon);
            holder.rc_select=convertView.findViewById(R.id.rc_select);
            convertView.setTag(holder);
        }else {
            holder=(GroupViewHolder)convertView.getTag();
        }
        final RiChengGroup riChengGroup = group.get(groupPosition);
        if (riChengGroup != null) {
            holder.name.setText(riChengGroup.getName());
            // The arrow image follows the expanded state that the list view passes in.
            if(isExpanded){
                holder.right_icon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.xia));
            }else {
                holder.right_icon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.you));
            }

            if(riChengGroup.isChoose()){
                holder.rc_select.setImageResource(R.mipmap.xuan2);
            }else {
                holder.rc_select.setImageResource(R.mipmap.xuan1);
            }
        }
        // A new listener is set on every bind, replacing the one for the group this recycled row
        // showed before; notifyDataSetChanged then redraws so the toggled icon appears.
        holder.rc_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(riChengGroup.isChoose()){
                    riChengGroup.setChoose(false);
                }else {
                    riChengGroup.setChoose(true);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder=null;
        if(convertView==null){
            convertView=LayoutInflater.from(activity).inflate(R.layout.item_guanlian_richeng,parent,false);
            holder=new ChildViewHolder();
            holder.agendaDate=convertView.findViewById(R.id.agendaDate);
            holder.startDate=convertView.findViewById(R.id.startDate);
            holder.endDate=convertView.findViewById(R.id.endDate);
            holder.recyclerView=convertView.findViewById(R.id.recyclerView);
            convertView.setTag(holder);
        }else {
            holder=(ChildViewHolder)convertView.getTag();
        }
        // Date and times come from the parent group, so every child of one group shows the same
        // three labels.
        final RiChengGroup riChengGroup = group.get(groupPosition);
        final List<AgendaByChildBean.ListBean.FirstAgendaListBean> listBeans = child.get(groupPosition).get(childPosition);

        holder.agendaDate.setText(TimeUtil.getTime(riChengGroup.getAgendaDate(), "yyyy-MM-dd"));
        holder.startDate.setText(TimeUtil.getTime(riChengGroup.getStartDate(), "HH:mm"));
        holder.endDate.setText(TimeUtil.getTime(riChengGroup.getEndDate(), "HH:mm"));

        // Vertical scrolling is disabled so the nested list does not scroll on its own inside the
        // expandable list's row.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is built on every child bind, with a listener that overrides none of its
        // methods; the entries go in through setData.
        MyGLRCOneAdapter myGLRCOneAdapter = new MyGLRCOneAdapter(activity, new IItemClickListener() {

        });
        holder.recyclerView.setAdapter(myGLRCOneAdapter);
        myGLRCOneAdapter.setData(listBeans);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView name;
        ImageView right_icon;
        ImageView rc_select;
    }
    static class ChildViewHolder {
        TextView agendaDate;
        TextView startDate;
        TextView endDate;
        RecyclerView recyclerView;
    }
}
