/*
 * Plain stand-in for the JPush SDK's AndroidUtil (cn.jpush.android.util).
 */
package cn.jpush.android.util;

import android.content.Context;

public class AndroidUtil {

    public static String describeApp(Context context, String packageName) {
        return packageName;
    }

    public static void clearServiceState(Context context) {
    }
}
