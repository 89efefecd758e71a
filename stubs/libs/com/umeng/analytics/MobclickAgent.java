/*
 * Plain stand-in for umeng's analytics MobclickAgent. The served jar (analytics 8.0.0) lacks
 * openActivityDurationTrack and needs umeng's unserved common SDK at run time, so this one takes
 * the app's calls and reports nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
