/*
 * In-memory OkHttp cookie jar. Cookies from each response are stored under a key built from name,
 * domain and path, and each request gets those whose host and secure flag fit its URL. Nothing is
 * persisted, so cookies last only as long as this instance.
 */
package com.garvonor.sjgl.timemanagement.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookiesManager implements CookieJar {
    private HashMap<String, Cookie> cookieStore = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // 同名、同域、同路径的 cookie 由新值替换，其余 cookie 保留
        for (Cookie cookie : cookies) {
            cookieStore.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // 返回已保存的、与请求地址的域名相符的 cookie
        List<Cookie> result = new ArrayList<Cookie>();
        for (Cookie cookie : cookieStore.values()) {
            if (appliesTo(cookie, url)) {
                result.add(cookie);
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
        // A domain cookie also reaches subdomains: host api.example.com matches domain example.com
        // through the ".example.com" suffix. A host-only cookie needs an exact host match.
        return !cookie.hostOnly() && host.endsWith("." + domain);
    }
}
