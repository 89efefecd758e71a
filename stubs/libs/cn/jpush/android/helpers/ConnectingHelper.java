/*
 * Plain stand-in for the JPush SDK's ConnectingHelper (cn.jpush.android.helpers): no push
 * connection exists, so no change is announced.
 */
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.service.ConnectionState;

public class ConnectingHelper {

    public static void sendConnectionChanged(Context context, ConnectionState state) {
    }
}
