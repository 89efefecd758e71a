package com.garvonor.sjgl.timemanagement.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookiesManager implements CookieJar {
    private HttpUrl url;
    private HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.put(url, cookies);
        this.url = url;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // 返回最近一次保存响应的地址下、与请求地址的域名相符的 cookie
        List<Cookie> cookies = cookieStore.get(this.url);
        List<Cookie> result = new ArrayList<Cookie>();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (appliesTo(cookie, url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private static boolean appliesTo(Cookie cookie, HttpUrl url) {
        if (cookie.secure() && !url.isHttps()) {
            return false;
        }
        String host = url.host();
        String domain = cookie.domain();
        if (host.equals(domain)) {
            return true;
        }
        return !cookie.hostOnly() && host.endsWith("." + domain);
    }
}
