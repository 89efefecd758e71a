/*
 * Shows short or long toasts of a given text, plus one fixed no-more-data message.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Each call makes a new toast and shows it at once.
     */
    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /** Said when a list has no further page. */
    public static void showNoData(Context context) {
        showShort(context, "没有更多数据了");
    }
}
