/*
 * Builds the single Retrofit interface every screen uses to reach the server. Requests go through
 * the connectivity interceptor first, then the Authorization step, then ResultInterceptor, in the
 * order they are added. Callbacks are posted to the main looper, so they can touch views directly.
 */
package com.garvonor.sjgl.timemanagement.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garvonor.sjgl.timemanagement.utils.Contexts;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the app's server: one cookie jar, the saved session sent as the Authorization
 * header, replies delivered on the main thread.
 */
public class HttpUtil {
    private static HttpUtil instance;
    private final RetrofitApi api;

    private HttpUtil() {
        // OkHttp runs application interceptors in the order they are added. Reordering them
        // changes which ones see the Authorization header.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookiesManager())
                .addInterceptor(new ConnectivityInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read on every request rather than once, so a session saved after login
                        // applies without rebuilding the client.
                        String session = Contexts.getSessionId();
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(session)) {
                            // header() replaces any Authorization value already on the request.
                            // With no session, whether null or empty, the request goes out
                            // unchanged.
                            request = request.newBuilder().header("Authorization", session).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new ResultInterceptor())
                .build();
        // Bound to the main looper once and shared by every callback.
        final Handler main = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(Contents.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Runs each Retrofit callback on the UI thread, not on OkHttp's worker
                        // thread.
                        main.post(command);
                    }
                })
                .build()
                .create(RetrofitApi.class);
    }

    /**
     * Synchronized, so two first calls from different threads cannot build two clients.
     */
    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Returns the same interface every time. Callers share one client and one cookie jar.
     */
    public RetrofitApi create() {
        return api;
    }
}
