/*
 * Stands in for BaseViewHolder of BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no
 * registry serves: a RecyclerView row holder with view lookup, chainable text setting and child
 * views whose clicks go to the adapter's item-child listener.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** Sends clicks on the child view to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onChildClick(v, getLayoutPosition());
            }
        });
        return this;
    }
}
