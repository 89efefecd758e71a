/*
 * A ScrollView that reports each change of its vertical scroll offset to one optional listener,
 * set through setlistener.
 */
package com.garvonor.sjgl.timemanagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SizeScrollView extends ScrollView {


    public SizeScrollView(Context context) {
        super(context);
    }

    public SizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 滚动监听
     */
    OnMoveListener onMoveListener;

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setlistener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public interface OnMoveListener{
         public void onMove(int top);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the superclass has handled the scroll; only t, the new top offset in pixels,
        // is passed on, not the horizontal or old values.
        if (onMoveListener!=null){
            onMoveListener.onMove(t);
        }
    }
}
