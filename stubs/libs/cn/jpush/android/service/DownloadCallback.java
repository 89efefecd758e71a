/*
 * Plain stand-in for the JPush SDK's DownloadCallback (cn.jpush.android.service): told how a
 * download of pushed content goes.
 */
package cn.jpush.android.service;

public interface DownloadCallback {
    void onDownloadEnd(int errorCode);

    void onProgress(long current, long total);

    void onDownloadFinished(String path, boolean fromCache);
}
