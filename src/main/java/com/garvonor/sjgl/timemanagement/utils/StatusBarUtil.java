package com.garvonor.sjgl.timemanagement.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

/**
 * Colours the status bar.
 */
public class StatusBarUtil {

    /** Sets the status bar to colorRes; darkText asks for dark icons on a light bar. */
    public static void setStatusBarColor(Activity activity, boolean darkText, int colorRes) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (darkText && Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
