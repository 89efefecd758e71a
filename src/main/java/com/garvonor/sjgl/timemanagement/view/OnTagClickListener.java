/*
 * Callback receiving the FlowTagLayout, the clicked item's view and its position.
 */
package com.garvonor.sjgl.timemanagement.view;

import android.view.View;

/**
 * <p/>
 * <p>点击事件</p>
 */
public interface OnTagClickListener {

    public void onItemClick(FlowTagLayout parent, View view, int position);
}
