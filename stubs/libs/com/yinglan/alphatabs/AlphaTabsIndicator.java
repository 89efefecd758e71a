/*
 * Stands in for AlphaTabsIndicator of AlphaTabs (com.yinglan.alphatabs), which no registry serves:
 * a LinearLayout whose AlphaTabView children are tabs, numbered in order. Tapping a tab, or
 * setTabCurrenItem, selects it and tells the OnTabChangedListner.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AlphaTabsIndicator extends LinearLayout implements View.OnClickListener {

    private OnTabChangedListner listener;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (View tab : tabs()) {
            tab.setOnClickListener(this);
        }
    }

    private List<View> tabs() {
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AlphaTabView) {
                tabs.add(getChildAt(i));
            }
        }
        return tabs;
    }

    public void setOnTabChangedListner(OnTabChangedListner tabChangedListner) {
        listener = tabChangedListner;
    }

    public void setTabCurrenItem(int tabIndex) {
        tabs().get(tabIndex).performClick();
    }

    @Override
    public void onClick(View v) {
        List<View> tabs = tabs();
        for (View tab : tabs) {
            tab.setSelected(tab == v);
        }
        if (listener != null) {
            listener.onTabSelected(tabs.indexOf(v));
        }
    }
}
