package com.garvonor.sjgl.timemanagement.third;

/**
 * The app's WeChat open-platform keys. They are the maker's own and are not part of the source:
 * left empty here.
 */
public class ThrParment {
    public static String mAppId = "";
    public static String WX_APP_SECRET = "";
}
