/*
 * Plain stand-in for the JPush SDK's PushService (cn.jpush.android.service): no push connection is
 * made, and the manifest does not declare it.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.proto.common.packet.Packet;

public class PushService extends Service {
    public static String appKey;
    public static String channel;
    public static String deviceId;
    public RequestManager requestManager;
    public Object connectionConfig;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void setPushEnabled(boolean enabled) {
    }

    public void startConnection(Object config) {
    }

    public void reconnect() {
    }

    public void checkConnection() {
    }

    public void resendMessage(long messageId) {
    }

    public void confirmMessage(long messageId) {
    }

    public void dropMessage(long messageId) {
    }

    public void updateMessageStatus(long messageId, int status) {
    }

    public static class RequestManager {
        public void sendRequest(long requestId, Packet packet) {
        }

        public void cancelRequest(long requestId) {
        }

        public void retryRequest(long requestId) {
        }
    }
}
