package com.garvonor.sjgl.timemanagement.third;

/**
 * WeChat's reply to sns/userinfo.
 */
public class WXUserInfo {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
