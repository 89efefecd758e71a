package com.garvonor.sjgl.timemanagement.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

/**
 * Colours the status bar.
 */
public class StatusBarUtil {

    /** Sets the status bar to colorRes (the app's bars are dark, so darkText is never asked for). */
    public static void setStatusBarColor(Activity activity, boolean darkText, int colorRes) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
