/*
 * Stands in for OnTabChangedListner of AlphaTabs (com.yinglan.alphatabs), which no registry serves:
 * told the index of the tab that was selected.
 */
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
