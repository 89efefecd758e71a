/*
 * Feeds CookiesManager cookies as if they came from replies to two paths on one host. It then
 * checks what loadForRequest returns for a third path, after a cookie is set again, and for
 * another host.
 */
package com.garvonor.sjgl.timemanagement.http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;

/** The client's cookie jar: what each request sends after the server set cookies. */
public class CookiesManagerTest {

    @Test
    public void theSessionFromLoginIsStillSentAfterAnotherReplySetsACookie() {
        CookiesManager jar = new CookiesManager();
        HttpUrl login = HttpUrl.get("http://127.0.0.1/shijian-api/user/login");
        HttpUrl info = HttpUrl.get("http://127.0.0.1/shijian-api/user/info");
        jar.saveFromResponse(login, Collections.singletonList(Cookie.parse(login, "SESSION=a1; Path=/")));
        jar.saveFromResponse(info, Collections.singletonList(Cookie.parse(info, "lang=zh; Path=/")));
        // Both cookies have Path=/, so a request to myDevice gets both, although each was set by a
        // different URL.
        assertEquals("[SESSION=a1, lang=zh]", names(jar.loadForRequest(HttpUrl.get("http://127.0.0.1/shijian-api/user/myDevice"))));

        // A new value of the same cookie replaces the old one; another host gets none.
        jar.saveFromResponse(login, Collections.singletonList(Cookie.parse(login, "SESSION=b2; Path=/")));
        assertEquals("[SESSION=b2, lang=zh]", names(jar.loadForRequest(info)));
        assertEquals("[]", names(jar.loadForRequest(HttpUrl.get("http://example.com/user/info"))));
    }

    private static String names(List<Cookie> cookies) {
        List<String> out = new ArrayList<>();
        for (Cookie c : cookies) {
            out.add(c.name() + "=" + c.value());
        }
        // Sorting makes the comparison independent of the order the jar returns.
        Collections.sort(out);
        return out.toString();
    }
}
