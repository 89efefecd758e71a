/*
 * Lists templates with a title and a selection icon, driven by each TemplateBean's select flag.
 * setChose rewrites those flags across the whole list and refreshes it, and setShow decides
 * whether the icon appears at all. Clicks are passed out through iClickListener: a row click
 * reports onItemClickListener and an icon click reports onLookItemListener, each with the bound
 * position.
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
import com.garvonor.sjgl.timemanagement.bean.TemplateBean;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class RiChenTemAdapter extends BaseRecyclerAdapter<TemplateBean> {
    public RiChenTemAdapter(Context mContext, IItemClickListener iClickListener) {
        super(mContext, iClickListener);
    }

    /**
     * Read on every bind, so changing it does not affect visible rows until they are bound again.
     */
    private boolean isShow;

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Leaves at most one item selected. For example, with three items setChose(1) leaves only item
     * 1 selected, while setChose(-1) clears all three, as does any other negative position because
     * no index matches it. A position at or beyond the list size changes nothing and skips the
     * refresh.
     */
    public void setChose(int position) {
        if (ToolUtils.isList(mList) && position < mList.size()) {
            for (int i = 0; i < mList.size(); i++) {
                if (position == -1) {
                    mList.get(i).setSelect(false);
                } else {

                    mList.get(i).setSelect(i == position);
                }
            }
            notifyDataSetChanged();
        }


    }


    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_temlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TemplateBean data = mList.get(position);

        // Visibility is set before the null check, so the row of a null item also follows isShow.
        if (isShow) {
            viewHolder.richen_tem_state.setVisibility(View.VISIBLE);
        } else {
            viewHolder.richen_tem_state.setVisibility(View.GONE);
        }
        if (data != null) {
            viewHolder.richen_tem_name.setText(ToolUtils.getString(data.getTitle()));


            if (data.isSelect()) {
                viewHolder.richen_tem_state.setImageResource(R.mipmap.xuan2);
            } else {
                viewHolder.richen_tem_state.setImageResource(R.mipmap.xuan1);
            }


        }
        // Both listeners capture the position passed to this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onItemClickListener(view, position);
                }
            }
        });
        viewHolder.richen_tem_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onLookItemListener(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final ImageView richen_tem_state;
        private final TextView richen_tem_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            richen_tem_state = itemView.findViewById(R.id.richen_tem_state);
            richen_tem_name = itemView.findViewById(R.id.richen_tem_name);

        }
    }
}
