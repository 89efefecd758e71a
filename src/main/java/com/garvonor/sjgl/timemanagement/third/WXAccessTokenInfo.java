/*
 * Mirrors WeChat's JSON keys, underscore included, so they map to fields by name. The token and
 * openid then feed WXApi.userInfo.
 */
package com.garvonor.sjgl.timemanagement.third;

/**
 * WeChat's reply to sns/oauth2/access_token.
 */
public class WXAccessTokenInfo {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
