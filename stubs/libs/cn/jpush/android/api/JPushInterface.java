/*
 * Plain stand-in for JPushInterface of the JPush SDK (cn.jpush.android.api), which no registry
 * serves: no push service is reached. The registration id is made once per install and kept in
 * the app's SharedPreferences; the constants are the SDK's broadcast actions and extras.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
