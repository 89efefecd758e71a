/*
 * Holds the string names the app uses for user and login fields, such as account, token and phone
 * details. A key lookup matches the exact text, so changing a constant's value means data saved
 * under the old text is no longer found. As compile-time constants, these values are inlined into
 * callers when compiled.
 */
package com.garvonor.sjgl.timemanagement.utils;

public class Keys {
    // 用户的账号
    public final static String USER_PHONE = "userPhone";
    // 用户的密码
    public final static String USER_PSW = "user_psw";
    //用户id
    public final static String USERID = "userId";
    //用户头像
    public final static String USERAVATAR = "userAvatar";
    //用户名
    public final static String USERNAME = "userName";
    //性别
    public final static String SEX = "sex";
    //用户当前的登录权限
    public final static String TOKEN = "token";
    public final static String USERAGENT = "userAgent";

    // 一键登录返回的唯一身份token
    public final static String ONELOGIN = "ongLogin";
    //qq openid
    public static final String QQOPENID = "qq_openid";

    // 用户手机号码
    public final static String MOBILE = "mobile";
    // 用户手机号码前缀
    public final static String MOBILEPREFIX = "mobilePrefix";
    // 用户手机归属地
    public final static String MOBILELOCATION = "mobileLocation";

    public final static String AUTHORIZATION = "authorization";
}
