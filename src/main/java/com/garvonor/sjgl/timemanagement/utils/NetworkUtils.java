/*
 * Reports whether the device has a mobile or Wi-Fi connection as one of three int codes, read from
 * ConnectivityManager's per-type NetworkInfo. Mobile is checked first, so with both connected the
 * result is MOBILE. CONNECTING counts the same as CONNECTED.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**连接状态**/

    public static final int NONE = 0;

    public static final int WIFI = 1;

    public static final int MOBILE = 2;

    /**
     * 通过ConnectivityManager来检查网络连接状态，两个NetworkInfo实例
     * @return 网络连接状态
     */

    public static int getNetworkState(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 设备不支持该网络类型时getNetworkInfo返回null
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A null info leaves the state null, which matches neither comparison, so the check falls
        // through to the next type.
        NetworkInfo.State mobile  = mobileInfo == null ? null : mobileInfo.getState();

        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {

            return MOBILE;

        }

        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {

            return WIFI;

        }

        return NONE;

    }
}
