/*
 * OkHttp interceptor that checks each reply after it arrives. A non-200 status becomes
 * HttpIntefException, and a JSON body whose "code" is 401 becomes StatusCodeException. Any other
 * reply is passed on with its body rebuilt.
 */
package com.garvonor.sjgl.timemanagement.http;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultInterceptor implements Interceptor {
    public static final String TAG = "network";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        final MediaType mediaType = response.body().contentType();
        int code = response.code();
        // string() consumes the body, so the same text is wrapped in a new ResponseBody at the end
        // for later readers such as the Retrofit converter.
        String responseString = response.body().string();
        //非200状态码

        if (code != HttpURLConnection.HTTP_OK) {
            throw new HttpIntefException(code);
        } else {
            try {
                JSONObject js = new JSONObject(responseString);

                // optInt yields 0 for a missing or non-numeric "code", so only an explicit 401
                // triggers; a body that is not a JSON object is only logged and passed on.
                int resCode = js.optInt("code");

                if (resCode == 401) {
                    throw new StatusCodeException(resCode);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 响应体已被读取，需重新包装后返回
        return response.newBuilder().body(ResponseBody.create(mediaType, responseString)).build();
    }

}
