/*
 * Plain stand-in for Tencent of the QQ SDK (com.tencent.tauth), which no registry serves: QQ
 * sign-in answers with this device's QQ account, whose openid is the system property qq.openid,
 * or with an error when none is set.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Answers on the main thread. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final String openid = System.getProperty("qq.openid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openid == null || openid.isEmpty()) {
                    listener.onError(new UiError("本机没有QQ账号"));
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("openid", openid);
                    // The token is made from the app id and the account, so it stays the same.
                    response.put("access_token", UUID.nameUUIDFromBytes((appId + openid).getBytes()).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(response);
            }
        });
    }
}
