/*
 * Turns the outcome of one download run by a DownloadService into notification updates, status
 * reports and changes to service state. Every callback works on the service's shared entity field,
 * not on an entity of its own, so the entity being downloaded must be the one the service holds.
 * onProgress feeds the progress notification unless silent. onDownloadEnd cancels that
 * notification and hands the error code to the service. onDownloadFinished records where the file
 * landed, reports a result code and asks the service to finish, and both end paths set
 * downloadEnded before handing control back.
 */
package cn.jpush.android.service;

import cn.jpush.android.data.AppEntity;
import cn.jpush.android.data.ResourceEntity;
import cn.jpush.android.helpers.PackageHelper;
import cn.jpush.android.helpers.ReportHelper;
import cn.jpush.android.util.AndroidUtil;
import cn.jpush.android.util.PushLogger;

final class DownloadTaskCallback implements DownloadCallback {
    /**
     * Three message fragments filled by the static block; onProgress joins indexes 0, 2 and 1 in
     * that order around the progress numbers.
     */
    private static final String[] STRINGS;
    /**
     * Id of the progress notification; on success it is also posted as the what of a delayed
     * handler message.
     */
    final int notificationId;
    final DownloadService service;
    /**
     * When true, progress never reaches the notification; the end and finish callbacks still run
     * as usual.
     */
    final boolean silent;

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
                                key = 40;
                                break;
                            case 1:
                                key = 122;
                                break;
                            case 2:
                                key = 84;
                                break;
                            case 3:
                                key = 92;
                                break;
                            default:
                                key = 2;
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
                    // The state steps -1, then 0, then 1, filling slots 0, 1 and 2 in turn;
                    // STRINGS is assigned only once the last slot is filled.
                    switch (state) {
                        case 0:
                            decoded[slot] = text;
                            encoded = "";
                            slot = 2;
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

    DownloadTaskCallback(DownloadService downloadService, boolean silent, int notificationId) {
        this.service = downloadService;
        this.silent = silent;
        this.notificationId = notificationId;
    }

    @Override
    public final void onDownloadEnd(int errorCode) {
        // The notification is cancelled on every end, whether or not the error is fatal.
        this.service.notificationManager.cancel(this.notificationId);
        // Only codes DownloadErrorHelper treats as fatal mark the entity failed and send reports
        // 1011 and 1022; any other code goes straight to handleDownloadError.
        if (DownloadErrorHelper.isFatalError(errorCode)) {
            this.service.entity.downloadFailed = true;
            ReportHelper.reportStatus(this.service.entity.messageId, 1011, this.service);
            String packageName = "";
            // For an entity that is not an AppEntity the cast throws ClassCastException; the catch
            // leaves packageName empty, so the 1022 report is still sent.
            try {
                packageName = ((AppEntity) this.service.entity).packageName;
            } catch (Exception e) {
                // the entity is not an app download
            }
            ReportHelper.reportStatusWithDetail(this.service.entity.messageId, 1022, AndroidUtil.describeApp(this.service, packageName), this.service);
        }
        // Set in both branches, before control passes to handleDownloadError.
        this.service.entity.downloadEnded = true;
        this.service.handleDownloadError(this.notificationId, this.service.entity, errorCode);
    }

    @Override
    public final void onProgress(long current, long total) {
        // The percent is current over total times 100, truncated: 512 of 2048 bytes gives 25. With
        // total 0 the float division gives NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        new StringBuilder(STRINGS[0]).append((int) ((((float) current) / ((float) total)) * 100.0f)).append(STRINGS[2]).append(current).append(STRINGS[1]).append(total);
        PushLogger.debug();
        if (!this.silent) {
            this.service.updateProgress(this.service.entity, this.notificationId, current, total);
        }
    }

    @Override
    public final void onDownloadFinished(String path, boolean fromCache) {
        this.service.entity.downloadSucceeded = true;
        // The entity leaves the static activeDownloads collection as soon as the download
        // succeeds, before any reporting.
        DownloadService.activeDownloads.remove(this.service.entity);
        boolean isApp = this.service.entity.isApp();
        // The code is chosen by entity kind: 1001 by default and for plain files, 1003 for an app
        // whose target package and version are already installed, 1004 for a resource.
        int code = 1001;
        if (isApp) {
            AppEntity appEntity = (AppEntity) this.service.entity;
            appEntity.apkPath = path;
            // Reset to false first, so the flag reflects only this install check.
            appEntity.installed = false;
            if (PackageHelper.isInstalled(appEntity.targetPackage, appEntity.targetVersion, this.service)) {
                code = 1003;
                appEntity.installed = true;
            }
        } else if (this.service.entity.isResource()) {
            ((ResourceEntity) this.service.entity).resourcePath = path;
            code = 1004;
        } else if (this.service.entity.isPlainFile()) {
            this.service.entity.downloadedPath = path;
        }
        // A cache hit overrides the kind-based code, so a resource served from cache reports 1013,
        // not 1004.
        int status = fromCache ? 1013 : code;
        ReportHelper.reportStatus(this.service.entity.messageId, status, this.service);
        // Plain files post no delayed message; other kinds post notificationId as the message what
        // after 500 ms.
        if (!this.service.entity.isPlainFile()) {
            this.service.handler.sendEmptyMessageDelayed(this.notificationId, 500);
        }
        this.service.entity.downloadEnded = true;
        this.service.finishDownload(this.service.entity);
    }
}
