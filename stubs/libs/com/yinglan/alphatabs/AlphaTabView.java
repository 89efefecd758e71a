/*
 * Stands in for AlphaTabView of AlphaTabs (com.yinglan.alphatabs), which no registry serves: one
 * tab of an AlphaTabsIndicator, a TextView (text and drawableTop from the layout) that is shown
 * faded unless selected.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlphaTabView extends TextView {

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }
}
