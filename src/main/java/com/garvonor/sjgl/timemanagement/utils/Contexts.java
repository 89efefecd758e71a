package com.garvonor.sjgl.timemanagement.utils;

import android.content.Context;

import com.garvonor.sjgl.timemanagement.third.WXUserInfo;

/**
 * The app-wide state: the saved session, the push registration id, the WeChat user.
 */
public class Contexts {
    private static String registrationID = "";
    private static WXUserInfo info;

    /** The session the login saved ("" when logged out). */
    public static String getSessionId() {
        return SPUtils.getString(Keys.AUTHORIZATION);
    }

    public static void setRegistrationID(String id) {
        registrationID = id == null ? "" : id;
    }

    /** The push registration id, sent as the token of a login or registration. */
    public static String getRegistrationID() {
        return registrationID;
    }

    /** Makes the app's own folders on external storage. */
    public static void initPath(Context context) {
        context.getExternalFilesDir(null);
        context.getExternalCacheDir();
    }

    public static void setInfo(WXUserInfo userInfo) {
        info = userInfo;
    }

    public static WXUserInfo getInfo() {
        return info;
    }
}
