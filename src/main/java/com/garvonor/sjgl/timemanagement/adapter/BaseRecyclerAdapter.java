/*
 * Generic RecyclerView adapter base that keeps items in mList and leaves holder creation and
 * binding to subclasses through getHolder and bindHolder. Data changes go through setData
 * (replace), addOneData and setMoreData (append), or remorve, and each one notifies the
 * RecyclerView so it redraws. The constructor stores the context, inflater and item click listener
 * once for subclasses to use.
 */
package com.garvonor.sjgl.timemanagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mList = new ArrayList<>();
    protected LayoutInflater inflater;
    protected Context context;
    protected IItemClickListener iClickListener;

    public BaseRecyclerAdapter(Context context, IItemClickListener iItemClickListener) {
        this.context=context;
        this.iClickListener=iItemClickListener;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Clears first, so a null or empty list leaves the adapter empty instead of keeping stale
     * items.
     */
    public void setData(List<T> datas){
        mList.clear();
        if(datas!=null&& datas.size()>0)
            mList.addAll(datas);
        notifyDataSetChanged();
    }
    public void addOneData(T data){
        mList.add(data);
        notifyDataSetChanged();
    }

    public void setMoreData(List<T> datas){
        if(datas!=null&&datas.size()>0)
            mList.addAll(datas);
        notifyDataSetChanged();
    }
    public List<T> getData(){
        return mList;
    }
    /**
     * Returns null instead of reading past the end, e.g. pos 5 on a 5-item list gives null.
     */
    public T getChoseData(int pos){
        return ToolUtils.isList(mList)&&pos<mList.size()?mList.get(pos):null;
    }

    public void remorve(int position){
       if(ToolUtils.isList(mList)&&position<mList.size()){
           mList.remove(position);
           notifyItemRemoved(position);
           // Items after the removed one shift down by one, so their bound positions are
           // refreshed: removing index 2 of 6 leaves 5 items and rebinds the 3 now at 2..4.
           notifyItemRangeChanged(position, mList.size() - position);
       }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return getHolder( parent, viewType);
    }
    public abstract RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType );
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(getItemCount()>0&&mList!=null)
       bindHolder(holder,position);
    }
    protected abstract void bindHolder(RecyclerView.ViewHolder holder, int position);
    @Override
    public int getItemCount() {
        return mList.size();
    }


}
