/*
 * OkHttp interceptor that checks the device's active network before each request and aborts with
 * NoConnectivityException when offline, which BaseCallBack turns into a check-network message.
 */
package com.garvonor.sjgl.timemanagement.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvonor.sjgl.timemanagement.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!isOnline(App.mContext)) {
            throw new NoConnectivityException();
        } else {
            Request.Builder builder = chain.request().newBuilder();
            Request request = builder.build();
            return chain.proceed(request);
        }
    }

    public static boolean isOnline(Context context) {
        // A null context, such as App.mContext before it is set, counts as offline, so the request
        // fails instead of proceeding.
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Online requires an active network that reports isConnected; no active network gives
        // false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
