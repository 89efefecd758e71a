/*
 * Recycler adapter over FirstAgenda items that shows each name with a delete icon. When setChose
 * is used, exactly one item is flagged selected, and its name is tinted with the app color while
 * the rest stay dark gray. Row taps and delete taps go to the listener as positions, and remorve
 * drops a row but never the last one left.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.adapter.BaseRecyclerAdapter;
import com.garvonor.sjgl.timemanagement.bean.FirstAgenda;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class AddRiChenAdapter extends BaseRecyclerAdapter<FirstAgenda> {
    public AddRiChenAdapter(Context context, IItemClickListener iItemClickListener) {
        super(context, iItemClickListener);
    }

    /**
     * Flags position as the only selected item, clears every other flag, then redraws all rows. A
     * position at or past the size, or a list ToolUtils.isList rejects, changes nothing; a
     * negative position clears every flag because no index matches it.
     */
    public void setChose(int position){
        if(ToolUtils.isList(mList)&&position<mList.size()){
            for(int i=0;i<mList.size();i++){
                if(i==position){
                    mList.get(i).setSelect(true);
                }else {
                    mList.get(i).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true as soon as any item is flagged; an empty or rejected list gives false.
     */
    public boolean isChose(){
        if(ToolUtils.isList(mList)){
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).isSelect()){
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void remorve(int position) {
        if(ToolUtils.isList(mList)&&position<mList.size()){
            // With only one item left nothing happens, so this method never empties the list.
            if(mList.size()>1){
                mList.remove(position);

                notifyItemRemoved(position);

                // Rows after the removed one shift down by one, and rebinding them renews their
                // click listeners, which captured the old positions. Removing position 2 of 5
                // leaves 4 items and refreshes 4-2 = 2 rows, positions 2 and 3.
                notifyItemRangeChanged(position, mList.size() - position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_add_stair_title,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        FirstAgenda firstAgenda=mList.get(position);
        if(firstAgenda!=null){
            viewHolder.add_richen_name.setText(ToolUtils.getString(firstAgenda.getName()));
            if(firstAgenda.isSelect()){
                viewHolder.add_richen_name.setTextColor(ToolUtils.showColor(context,R.color.appColor));
            }else {
                viewHolder.add_richen_name.setTextColor(ToolUtils.showColor(context,R.color.color_333333));
            }
        }
        // Both listeners capture position at bind time, which is why remorve refreshes the rows
        // that follow a removal.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iClickListener!=null){
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });
        viewHolder.add_richen_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iClickListener!=null){
                    iClickListener.onDelListener(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView add_richen_name;
        private final ImageView add_richen_del;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            add_richen_name = itemView.findViewById(R.id.add_richen_name);
            add_richen_del= itemView.findViewById(R.id.add_richen_del);
        }
    }
}
