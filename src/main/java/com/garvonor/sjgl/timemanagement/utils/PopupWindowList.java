/*
 * Wraps a ListPopupWindow behind simple setters. The popup's own item listener is fixed in the
 * constructor and forwards to the listener field, so setOnItemClickListener can be called before
 * or after show and the latest one gets the tap; with none set, a tap does nothing.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * A small list popup at an anchor view. The item listener may be set or replaced while the
 * popup shows.
 */
public class PopupWindowList {
    private final Context context;
    private final ListPopupWindow popup;
    private AdapterView.OnItemClickListener listener;

    public PopupWindowList(Context context) {
        this.context = context;
        popup = new ListPopupWindow(context);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void setAnchorView(View anchor) {
        popup.setAnchorView(anchor);
    }

    public void setItemData(List<String> items) {
        // Each call builds a new adapter over the given list and replaces the items shown.
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    public void setModal(boolean modal) {
        popup.setModal(modal);
    }

    public void setPopAnimStyle(int style) {
        popup.setAnimationStyle(style);
    }

    public void show() {
        popup.show();
    }

    public void hide() {
        // Dismisses the popup; show can open it again.
        popup.dismiss();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }
}
