/*
 * Plain stand-in for the JPush SDK's DownloadErrorHelper (cn.jpush.android.service).
 */
package cn.jpush.android.service;

public class DownloadErrorHelper {

    public static boolean isFatalError(int errorCode) {
        return errorCode != 0;
    }
}
