/*
 * Callback receiving the FlowTagLayout and the list of selected item positions.
 */
package com.garvonor.sjgl.timemanagement.view;

import java.util.List;

/**
 * <p/>
 * <p>选择事件</p>
 */
public interface OnTagSelectListener {

    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
