/*
 * Writes to Android's Log at five levels. Each level derives a tag from the first argument and
 * prefixes it with selfFlag, so the app's entries can be filtered together. The five methods
 * repeat the same tag and empty-message logic and differ only in the final Log call. The shared
 * isShowLog switch silences all of them at once.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * Prepended to every tag, so a tag of MainActivity is logged as ---MainActivity.
     */
    public final static String selfFlag = "---";
    // 是否显示log
    public static boolean isShowLog = true;

    /**
     * A String is used as the tag directly, and a Class gives its simple name. Any other object
     * takes its class's full name, keeps the part after the last dot, then keeps the part before
     * the first dollar sign. For example, an instance of com.x.MainActivity$1 is tagged
     * MainActivity. A null object reaches object.getClass() and throws NullPointerException.
     */
    public static void i(Object object, String msg) {
        if (!isShowLog) return;
        String TAG;
        if (object instanceof String) {
            TAG = (String) object;
        } else if (object instanceof Class) {
            TAG = ((Class) object).getSimpleName();
        } else {
            TAG = object.getClass().getName();
            String[] split = TAG.split("\\.");
            TAG = split[split.length-1];
            split = TAG.split("\\$");
            TAG = split[0];
        }
        // A null or empty message is replaced with a fixed placeholder, so an entry is still
        // written.
        if (TextUtils.isEmpty(msg))
            msg = "该log输出信息为空";
        Log.i(selfFlag + TAG, msg);
    }

    public static void e(Object object, String msg) {
        if (!isShowLog) return;
        String TAG;
        if (object instanceof String) {
            TAG = (String) object;
        } else if (object instanceof Class) {
            TAG = ((Class) object).getSimpleName();
        } else {
            TAG = object.getClass().getName();
            String[] split = TAG.split("\\.");
            TAG = split[split.length-1];
            split = TAG.split("\\$");
            TAG = split[0];
        }
        if (TextUtils.isEmpty(msg))
            msg = "该log输出信息为空";
        Log.e(selfFlag + TAG, msg);
    }

    public static void v(Object object, String msg) {
        if (!isShowLog) return;
        String TAG;
        if (object instanceof String) {
            TAG = (String) object;
        } else if (object instanceof Class) {
            TAG = ((Class) object).getSimpleName();
        } else {
            TAG = object.getClass().getName();
            String[] split = TAG.split("\\.");
            TAG = split[split.length-1];
            split = TAG.split("\\$");
            TAG = split[0];
        }
        if (TextUtils.isEmpty(msg))
            msg = "该log输出信息为空";
        Log.v(selfFlag + TAG, msg);
    }

    public static void w(Object object, String msg) {
        if (!isShowLog) return;
        String TAG;
        if (object instanceof String) {
            TAG = (String) object;
        } else if (object instanceof Class) {
            TAG = ((Class) object).getSimpleName();
        } else {
            TAG = object.getClass().getName();
            String[] split = TAG.split("\\.");
            TAG = split[split.length-1];
            split = TAG.split("\\$");
            TAG = split[0];
        }
        if (TextUtils.isEmpty(msg))
            msg = "该log输出信息为空";
        Log.w(selfFlag + TAG, msg);
    }

    public static void d(Object object, String msg) {
        if (!isShowLog) return;
        String TAG;
        if (object instanceof String) {
            TAG = (String) object;
        } else if (object instanceof Class) {
            TAG = ((Class) object).getSimpleName();
        } else {
            TAG = object.getClass().getName();
            String[] split = TAG.split("\\.");
            TAG = split[split.length-1];
            split = TAG.split("\\$");
            TAG = split[0];
        }
        if (TextUtils.isEmpty(msg))
            msg = "该log输出信息为空";
        Log.d(selfFlag + TAG, msg);
    }
}
