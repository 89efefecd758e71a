/*
 * ListView-style adapter that shows each string of mDataList as one tag_item view, with the text
 * in tv_tag. clearAndAddAll replaces the data and onlyAddAll appends it, and both end in a single
 * notifyDataSetChanged. As an OnInitSelectedPosition it reports no position as initially selected.
 */
package com.garvonor.sjgl.timemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;
import com.garvonor.sjgl.timemanagement.view.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private final List<String> mDataList;
    private final Context mContext;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<String> getData(){
        return  mDataList;
    }

    /**
     * An index at or past the end gives an empty string instead of an exception.
     */
    public String getItemData(int position) {
        return ToolUtils.isList(mDataList)&&position<mDataList.size()?mDataList.get(position):"";
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Always false, so no tag starts out selected.
     */
    @Override
    public boolean isSelectedPosition(int position) {

        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       View view= LayoutInflater.from(mContext).inflate(R.layout.tag_item,null);
       TextView tv_tag= view.findViewById(R.id.tv_tag);
       tv_tag.setText(mDataList.get(position));
        return view;
    }

    public void onlyAddAll(List<String> data) {
        if( data!=null&&data.size()>0)
        mDataList.addAll( data);
        notifyDataSetChanged();
    }
    /**
     * Clearing and then delegating keeps a single notify, and a null or empty list simply empties
     * the adapter.
     */
    public void clearAndAddAll(List<String> data){
        mDataList.clear();
        onlyAddAll( data);
    }
}
