/*
 * Plain stand-in for the JPush SDK's ReportHelper (cn.jpush.android.helpers): no push server is
 * reached, so nothing is reported.
 */
package cn.jpush.android.helpers;

import android.content.Context;

public class ReportHelper {

    public static void reportStatus(String messageId, int status, Context context) {
    }

    public static void reportStatusWithDetail(String messageId, int status, String detail, Context context) {
    }

    public static void sendRegisterRequest(Context context, boolean force, String appKey, String channel, String deviceId) {
    }
}
