package com.garvonor.sjgl.timemanagement.third;

/**
 * WeChat's reply to sns/userinfo.
 */
public class WXUserInfo {
    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        return "WXUserInfo{openid=" + openid + ", nickname=" + nickname + ", headimgurl=" + headimgurl
                + ", unionid=" + unionid + "}";
    }
}
