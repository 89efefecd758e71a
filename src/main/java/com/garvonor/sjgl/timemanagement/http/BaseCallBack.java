/*
 * Bridges Retrofit callbacks to three abstract hooks. A received response goes to onSuccess. Each
 * failure becomes either a fixed user-facing message for onFail or, for StatusCodeException, its
 * numeric code for onReStatus. Subclasses implement the hooks, and every failure is also logged.
 */
package com.garvonor.sjgl.timemanagement.http;

import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack<T> implements Callback<T> {
    @Override
    public void onResponse(Call call, Response response) {
        // Any response reaches onSuccess whatever its status; non-200 replies are kept out only
        // when an interceptor such as ResultInterceptor turns them into failures first.
        onSuccess(response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (t instanceof ConnectException)
            onFail("连接服务器异常！");
        else if (t instanceof SocketTimeoutException)
            onFail("服务器响应超时！");
        else if (t instanceof NoConnectivityException)
            onFail("请检查网络！");
        else if (t instanceof StatusCodeException) {
            StatusCodeException statusCodeException = (StatusCodeException) t;
            onReStatus(statusCodeException.getCode());
        } else if (t instanceof JsonSyntaxException)
            onFail("数据解析出现错误！");
        else if (t instanceof HttpIntefException)
            onFail("数据请求出现错误！");
        else
            onFail("服务器链接错误！");

        Log.d("onFailMessage", "onFailure: " + t);
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFail(String string);

    public abstract void onReStatus(int code);
}
