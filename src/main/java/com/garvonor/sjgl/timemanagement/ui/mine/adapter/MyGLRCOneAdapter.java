/*
 * Recycler adapter over first-level agenda entries, used as the nested list inside each child row
 * of GLRCAdapter. Each row shows the entry's name above its own nested list of second-level
 * entries. The inner adapter is built once per view holder and refilled with setData on every
 * bind, so a recycled row shows the entry it is now bound to.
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
import com.garvonor.sjgl.timemanagement.bean.AgendaByChildBean;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class MyGLRCOneAdapter extends BaseRecyclerAdapter<AgendaByChildBean.ListBean.FirstAgendaListBean> {
    public MyGLRCOneAdapter(Context context, IItemClickListener iItemClickListener) {
        super(context, iItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_richeng_one_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        AgendaByChildBean.ListBean.FirstAgendaListBean data=mList.get(position);
        // A null entry is skipped, which leaves the name and inner list from whatever this holder
        // showed before.
        if(data!=null){
            viewHolder.richen_one_name.setText(ToolUtils.getString(data.getName()));
            viewHolder.myGLRCTwoAdapter.setData(data.getSecondAgendaList());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView richen_one_name;
        private final RecyclerView richen_one_recycle;
        private final MyGLRCTwoAdapter myGLRCTwoAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            richen_one_name= itemView.findViewById(R.id.richen_one_name);
            richen_one_recycle= itemView.findViewById(R.id.richen_one_recycle);
            // Vertical scrolling is turned off so the inner list does not scroll on its own inside
            // this row.
            richen_one_recycle.setLayoutManager(new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Built once per holder, with a listener that overrides none of its methods, and
            // reused for every entry this holder is bound to.
            myGLRCTwoAdapter=new MyGLRCTwoAdapter(context, new IItemClickListener() {

            });
            richen_one_recycle.setAdapter(myGLRCTwoAdapter);
        }
    }
}
