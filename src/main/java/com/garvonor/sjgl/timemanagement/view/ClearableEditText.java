/*
 * Puts a clear mark at the end of the field after every text change, keeping the drawables on the
 * other three sides. A finger lifted over that mark empties the field.
 */
package com.garvonor.sjgl.timemanagement.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An edit field that shows a clear mark at its end while it holds text; tapping the mark empties
 * it.
 */
public class ClearableEditText extends EditText {
    private final Drawable clear;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // Sizes the mark as a square as tall as the text; setCompoundDrawables uses these bounds
        // as they are, and with empty bounds the mark would draw nothing.
        int size = (int) getTextSize();
        clear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear();
            }
        });
        // Sets the mark for text given in the layout, before any edit happens.
        showClear();
    }

    private void showClear() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], length() > 0 ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test on the right end: width 300, right padding 10 and a mark 40 wide mean an x of
        // 250 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
