package com.garvonor.sjgl.timemanagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The tag layout that OnTagClickListener and OnTagSelectListener name; no screen lays tags out, so
 * it is a type only.
 */
public abstract class FlowTagLayout extends ViewGroup {

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
