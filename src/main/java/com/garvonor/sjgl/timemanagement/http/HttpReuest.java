/*
 * Plain HttpURLConnection GET client. Each request runs on a new background thread, appends
 * URL-encoded parameters to baseUrl plus the given path, reads the body as text, and posts the
 * outcome to the caller's CallBack on the activity's UI thread.
 */
package com.garvonor.sjgl.timemanagement.http;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class HttpReuest {

    /**
     * Public static prefix for every requestGet URL; reassigning it changes the target of all
     * later requests.
     */
    public static String baseUrl = "https://203.0.113.10/jb-api/";//根路径

    public static String TAG = "HttpReuest";
    /**
     * Created when the class loads; newIntence builds a new one only if this public field has been
     * set to null.
     */
    public static HttpReuest httpReuest = new HttpReuest();

    public static HttpReuest newIntence() {
        if (httpReuest == null) {
            httpReuest = new HttpReuest();
        }
        return httpReuest;
    }

    public interface CallBack {
        /**
         * Called for every completed exchange; result holds the body only when code is 200 and is
         * null for any other status.
         */
        public void onSuccess(String result, int code);

        /**
         * Called when building the URL, connecting or reading throws.
         */
        public void onFaild(Exception e);
    }

    /**
     * Get请求，获得返回数据
     *
     * @param urlText   接口地址
     * @param paramsMap 请求参数
     */

    public void requestGet(final Activity activity, final String urlText, final HashMap<String, String> paramsMap, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    StringBuilder tempParams = new StringBuilder();
                    String requestUrl = baseUrl + urlText;
                    // 处理参数
                    int pos = 0;
                    // Example: {page=1, q=a b} becomes "?page=1&q=a+b", in HashMap iteration order
                    // rather than insertion order. Values are URL-encoded as UTF-8 and keys are
                    // appended as they are. A null value makes URLEncoder.encode throw, which ends
                    // in onFaild.
                    if (paramsMap != null && paramsMap.size() > 0) {
                        for (String key : paramsMap.keySet()) {
                            if (pos > 0) {
                                tempParams.append("&");
                            }
                            tempParams.append(String.format("%s=%s", key, URLEncoder.encode(paramsMap.get(key), "utf-8")));
                            pos++;
                        }
                        requestUrl += "?" + tempParams.toString();
                    }
                    Log.e(TAG, "Get方式请求成功，requestUrl--->" + requestUrl);
                    URL url = new URL(requestUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    // Connecting and reading each give up after 15 seconds; the timeout surfaces
                    // as an exception and so as onFaild.
                    connection.setConnectTimeout(15000); // 连接超时 单位毫秒
                    connection.setReadTimeout(15000); // 读取超时 单位毫秒
                    connection.setUseCaches(true);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.addRequestProperty("Connection", "Keep-Alive");
                    connection.connect();
                    final int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        final String result = streamToString(connection.getInputStream()); // 将流转化为字符串
                        // runOnUiThread makes the callback run on the activity's main thread
                        // instead of this worker thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(result, responseCode);
                            }
                        });
                        Log.e(TAG, "Get方式请求成功，result--->" + result);
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(null, responseCode);
                            }
                        });
                        Log.e(TAG, "Get方式请求失败");
                    }
                    connection.disconnect();// 断开连接
                } catch (Exception e) {
                    // connection is still null if the failure came before openConnection, hence
                    // the check.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFaild(e);
                        }
                    });
                    Log.e(TAG, e.toString());
                }
            }
        }).start();
    }

    /*
     * 将输入流转化为String 型
     */
    public String streamToString(InputStream is) throws IOException {
        // Reads 1024-byte chunks until read returns -1, closes the stream, and decodes the bytes
        // with the platform default charset; errors are logged and rethrown.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 将流中的数据全部拷贝到字节数组输出流中
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // 将字节数组输出流转化为字符串输出
            baos.close();
            is.close();
            byte[] byteArray = baos.toByteArray();
            return new String(byteArray);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            throw e;
        }
    }

}
