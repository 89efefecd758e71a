/*
 * Reads and writes string settings in one private preferences file, opened from the app context on
 * each call; a missing key reads as "".
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvonor.sjgl.timemanagement.App;

/**
 * The app's saved settings (session, phone), kept in one SharedPreferences file.
 */
public class SPUtils {
    private static SharedPreferences sp() {
        return App.mContext.getSharedPreferences("timemanagement", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void saveString(String key, String value) {
        // apply writes to disk in the background without waiting.
        sp().edit().putString(key, value).apply();
    }
}
