package com.garvonor.sjgl.timemanagement.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvonor.sjgl.timemanagement.bean.CommonType;

import java.util.ArrayList;
import java.util.List;

public class ToolUtils {

    /** True for a list with at least one element. */
    public static boolean isList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** The text of a value, "" for null. */
    public static String getString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The text of a value, or def when it is null or empty. */
    public static String getString(Object value, String def) {
        String text = getString(value);
        return TextUtils.isEmpty(text) ? def : text;
    }

    /** The number a value holds, 0 when it holds none. */
    public static int getIntValue(Object value) {
        try {
            return Integer.parseInt(getString(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The repeat choices; each id is its index in ContantParmer.REVICE_STATE. */
    public static List<CommonType> getReviceList() {
        List<CommonType> list = new ArrayList<>();
        for (int i = 0; i < ContantParmer.REVICE_STATE.length; i++) {
            list.add(new CommonType(ContantParmer.REVICE_STATE[i], String.valueOf(i)));
        }
        return list;
    }

    public static int showColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Hides the soft keyboard of the screen. */
    public static void closeSoft(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
