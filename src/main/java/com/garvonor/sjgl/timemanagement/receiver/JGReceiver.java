/*
 * Handles JPush broadcasts. On Android 8.0 and later, a notification-received broadcast becomes a
 * notification the app posts itself on a high-importance channel, and handling stops there. Every
 * other broadcast, and every broadcast on earlier versions, has its extras read and logged; an
 * opened-notification broadcast also starts MainActivity. getMapForJson flattens a JSON object's
 * top-level entries into a string map.
 */
package com.garvonor.sjgl.timemanagement.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garvonor.sjgl.timemanagement.MainActivity;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JGReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The && short-circuits: showDataToO runs only for received notifications, and its true
        // result ends handling.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()) && showDataToO(context,
                                                                                                   intent)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // JPush's custom extra field, read as a string and only logged below.
        String userInfoStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
        //标题
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        //内容
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.d("111111recevice","types"+ToolUtils.getString(userInfoStr)+"title"+ToolUtils.getString(title)+"content"+ToolUtils.getString(content));
        // Tapping the notification opens MainActivity; NEW_TASK is needed because a receiver
        // context has no task.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }

    private boolean showDataToO(Context context, Intent intent) {
        boolean isContina = false;
        // Below API 26 nothing is built and false is returned, so onReceive continues with the
        // shared extras handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle bundle = intent.getExtras();
            Log.e("onReceive", "8.0处理了");
            NotificationManager nm = (NotificationManager) context.getSystemService(Context
                                                                                            .NOTIFICATION_SERVICE);
            // Reusing JPush's notification id means a later post with the same id replaces this
            // one; Bundle.getInt gives 0 when the key is absent.
            int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String packageName = context.getPackageName();
            String name = "消息通知";
            // The package name doubles as the channel id; creating a channel whose id already
            // exists adds no second channel, so repeating this per message is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(packageName, name,
                                                                              NotificationManager
                                                                                      .IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);//灯光 颜色
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);//点击桌面显示app ICON的右上角显示红色的条目数量
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            nm.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(context);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            Intent mIntent = new Intent(context, MainActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent whose extras are replaced each time.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(packageName)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(contentIntent);
            Notification notification = builder.build();
            // Auto-cancel removes the notification when the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // If notifications are turned off nothing is posted, yet the method still returns
            // true, so onReceive stops.
            if (nm.areNotificationsEnabled()) {
                nm.notify(id, notification);
            }
            isContina = true;
        }
        return isContina;
    }

    /**
     * 从json数据中截取出结果新返回给map
     */
    public Map<String, String> getMapForJson(String jsonString) {
        // Each top-level value becomes a string: {"a":1,"b":{"c":2}} yields a -> "1" and b -> the
        // nested object's JSON text. Any parsing error is printed and null is returned instead of
        // a map.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);

            @SuppressWarnings("unchecked")
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            String value;
            Map<String, String> valueMap = new HashMap<String, String>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.getString(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
