/*
 * Adapts a list of group members to ListView rows. Rows are inflated once and reused. Each getView
 * fills the photo and name and re-binds the delete button to that row's position. Deletion itself
 * is left to the listener set with setDelItemListener.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.GroupChengYuanBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 群成员列表(群主可删除成员): each row a circular photo, the member's name and a 删除 button that
 * hands the row's position to the DeleteItem listener.
 */
public class SideSlipAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given. After it changes, the caller must call
     * notifyDataSetChanged for the rows to match.
     */
    private ArrayList<GroupChengYuanBean.ListBean> list;
    private Context context;
    private DeleteItem deleteItem;

    public SideSlipAdapter(ArrayList<GroupChengYuanBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public interface DeleteItem {
        void delete(int pos);
    }

    public void setDelItemListener(DeleteItem deleteItem) {
        this.deleteItem = deleteItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when earlier rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation. Every field is set again below so that no old member's
        // data remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_side_slip, parent, false);
        }
        GroupChengYuanBean.ListBean item = list.get(position);
        GlideUtils.loadImageCircle(context, item.getUser().getPhoto(), (ImageView) convertView.findViewById(R.id.photo));
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getUser().getNickName());
        // A new listener on each call makes a recycled row report its current position, not the
        // one it was built for.
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, a tap on 删除 does nothing.
                if (deleteItem != null) {
                    deleteItem.delete(position);
                }
            }
        });
        return convertView;
    }
}
