/*
 * Dispatches messages for a PushService by their what code, turning each into a call on the
 * service, a helper or another message. The service is held only through a weak reference, so once
 * it is collected, incoming messages are logged and dropped. Some codes chain: 1006 clears any
 * pending 1010 and 1011 and schedules 1011 after 3 s, and 1007 schedules 1010 after 200 ms, which
 * starts a connection with the service's stored config. Message-id codes in the 7300 range read a
 * long from the data bundle under one key, and the request-manager codes do nothing but warn while
 * requestManager is null.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.ReportHelper;
import cn.jpush.android.util.AndroidUtil;
import cn.jpush.android.util.PushLogger;
import cn.jpush.proto.common.packet.Packet;

import java.lang.ref.WeakReference;

final class PushServiceHandler extends Handler {
    /**
     * Index 1 prefixes the logged message text, index 0 is the bundle key for message ids, index 2
     * prefixes unknown codes.
     */
    private static final String[] STRINGS;
    /**
     * Weak, so queued or delayed messages do not keep a stopped PushService from being collected.
     */
    private final WeakReference<PushService> serviceRef;

    // Decodes the XOR-obfuscated strings used by this class.
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int state = -1;
        int slot = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position;
            int pending;
            if (length <= 1) {
                position = 0;
                pending = 1;
            } else {
                position = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyIndex = position;
                    while (true) {
                        char current = chars[position];
                        int key;
                        switch (keyIndex % 5) {
                            case 0:
                                key = 121;
                                break;
                            case 1:
                                key = 62;
                                break;
                            case 2:
                                key = 84;
                                break;
                            case 3:
                                key = 94;
                                break;
                            default:
                                key = 125;
                                break;
                        }
                        chars[position] = (char) (current ^ key);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = keyIndex;
                    pending = 0;
                    continue;
                }
                if (length <= position) {
                    String text = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decoded[slot] = text;
                            slot = 2;
                            encoded = "";
                            state = 1;
                            break;
                        case 1:
                            decoded[slot] = text;
                            STRINGS = decoded;
                            break decode;
                        default:
                            decoded[slot] = text;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            break;
                    }
                    break;
                }
                pending = 1;
            }
        }
    }

    public PushServiceHandler(PushService pushService) {
        this.serviceRef = new WeakReference<>(pushService);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        new StringBuilder(STRINGS[1]).append(message.toString());
        PushLogger.verbose();
        // get() returns null once the service is collected; every case needs the service, so none
        // runs then.
        PushService pushService = this.serviceRef.get();
        if (pushService == null) {
            PushLogger.warn();
            return;
        }
        Context applicationContext = pushService.getApplicationContext();
        switch (message.what) {
            // 1001 stops the service, clears its stored state and reports DISCONNECTED through
            // ConnectingHelper, in that order.
            case 1001:
                PushLogger.debug();
                pushService.stopSelf();
                AndroidUtil.clearServiceState(pushService.getApplicationContext());
                ConnectingHelper.sendConnectionChanged(applicationContext, ConnectionState.DISCONNECTED);
                return;
            case 1002:
                // Uses the service's static appKey, channel and deviceId as they stand when the
                // message runs.
                ReportHelper.sendRegisterRequest(applicationContext, true, PushService.appKey, PushService.channel, PushService.deviceId);
                return;
            case 1003:
                // Unlike 1001, this only stops the service and leaves stored state and connection
                // status alone.
                pushService.stopSelf();
                return;
            case 1004:
                pushService.setPushEnabled(true);
                return;
            case 1005:
                pushService.setPushEnabled(false);
                return;
            case 1006:
                // Removing pending 1011 and 1010 first means repeated 1006s leave one reconnect:
                // 1006 at t=0 and again at t=2 s gives a single 1011 at t=5 s.
                removeMessages(1011);
                removeMessages(1010);
                sendEmptyMessageDelayed(1011, 3000);
                return;
            case 1007:
                // No earlier 1010 is removed, so two 1007s queue two connection starts.
                sendEmptyMessageDelayed(1010, 200);
                return;
            case 1009:
                if (pushService.requestManager == null) {
                    PushLogger.warn();
                    return;
                } else {
                    // Expects message.obj to be a Packet; any other type throws
                    // ClassCastException. The request id comes from the shared
                    // DownloadStatusHolder.requestId.
                    pushService.requestManager.sendRequest(DownloadStatusHolder.requestId.get(), (Packet) message.obj);
                    return;
                }
            case 1010:
                pushService.startConnection(pushService.connectionConfig);
                return;
            case 1011:
                pushService.reconnect();
                return;
            case 1022:
                pushService.checkConnection();
                return;
            case 1031:
                // Clears stored state without stopping the service, unlike 1001.
                AndroidUtil.clearServiceState(pushService.getApplicationContext());
                return;
            case 7301:
                // 7301, 7303, 7304 and 7306 read the message id with Bundle.getLong, which returns
                // 0 when the key is absent.
                pushService.resendMessage(message.getData().getLong(STRINGS[0]));
                return;
            case 7303:
                pushService.confirmMessage(message.getData().getLong(STRINGS[0]));
                return;
            case 7304:
                pushService.dropMessage(message.getData().getLong(STRINGS[0]));
                return;
            case 7306:
                // arg2 carries the new status value for the message id.
                pushService.updateMessageStatus(message.getData().getLong(STRINGS[0]), message.arg2);
                return;
            case 7307:
                // Clears the shared requesting flag so another request can be marked as in
                // progress.
                DownloadStatusHolder.requesting.set(false);
                return;
            case 7403:
                if (pushService.requestManager == null) {
                    PushLogger.warn();
                    return;
                } else {
                    // 7403 and 7404 expect message.obj to be a Long request id.
                    pushService.requestManager.cancelRequest((Long) message.obj);
                    return;
                }
            case 7404:
                if (pushService.requestManager == null) {
                    PushLogger.warn();
                    return;
                } else {
                    pushService.requestManager.retryRequest((Long) message.obj);
                    return;
                }
            default:
                // Unknown codes are only logged, with the code appended.
                new StringBuilder(STRINGS[2]).append(message.what);
                PushLogger.verbose();
                return;
        }
    }
}
