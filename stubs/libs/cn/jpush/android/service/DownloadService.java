/*
 * Plain stand-in for the JPush SDK's DownloadService (cn.jpush.android.service): no pushed content
 * is downloaded, and the manifest does not declare it.
 */
package cn.jpush.android.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.jpush.android.data.Entity;

import java.util.HashSet;
import java.util.Set;

public class DownloadService extends Service {
    public static final Set<Entity> activeDownloads = new HashSet<>();
    public NotificationManager notificationManager;
    public Entity entity;
    public Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void handleDownloadError(int notificationId, Entity entity, int errorCode) {
    }

    public void updateProgress(Entity entity, int notificationId, long current, long total) {
    }

    public void finishDownload(Entity entity) {
    }
}
