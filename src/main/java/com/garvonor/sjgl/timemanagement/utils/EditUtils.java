/*
 * Adds an emoji-blocking filter to a field and keeps the filters the field already has.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input filters for edit fields.
 */
public class EditUtils {

    /** Keeps emoji out of the field, beside its other filters. */
    public static void showEditNoEmoji(EditText editText) {
        InputFilter noEmoji = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    // Emoji beyond the basic plane arrive as surrogate pairs, and many others are
                    // OTHER_SYMBOL; one such char rejects the whole inserted chunk, because ""
                    // replaces it.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                // null keeps the input as it was typed.
                return null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // Copies the old filters into an array one longer, so a max-length filter stays in force.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = noEmoji;
        editText.setFilters(filters);
    }
}
