/*
 * Wraps WeChat's public API in a Retrofit interface. The caller first trades a sign-in code for a
 * token, then passes the token and openid to the profile call.
 */
package com.garvonor.sjgl.timemanagement.third;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests to WeChat's own server (exchange of a sign-in code for a token, the user's profile).
 */
public class WXRequest {
    public static String WXurl = "https://api.weixin.qq.com/";
    private final WXApi api;

    private WXRequest(String url) {
        // Adds no converter, so only raw ResponseBody returns work and callers parse the JSON
        // themselves. Retrofit rejects a base URL that does not end in "/", which WXurl does.
        api = new Retrofit.Builder().baseUrl(url).build().create(WXApi.class);
    }

    /**
     * Builds a new Retrofit for every call; nothing is cached.
     */
    public static WXRequest create(String url) {
        return new WXRequest(url);
    }

    public WXApi getRetrofitAPI() {
        return api;
    }

    public interface WXApi {
        /**
         * grant_type is passed by the caller rather than fixed here.
         */
        @GET("sns/oauth2/access_token")
        Call<ResponseBody> accessToken(@Query("appid") String appid, @Query("secret") String secret,
                                       @Query("code") String code, @Query("grant_type") String grantType);

        @GET("sns/userinfo")
        Call<ResponseBody> userInfo(@Query("access_token") String accessToken, @Query("openid") String openid);
    }
}
