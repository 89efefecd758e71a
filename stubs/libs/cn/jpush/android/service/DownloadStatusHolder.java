/*
 * Plain stand-in for the JPush SDK's request state (cn.jpush.android.service).
 */
package cn.jpush.android.service;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadStatusHolder {
    public static final AtomicLong requestId = new AtomicLong();
    public static final AtomicBoolean requesting = new AtomicBoolean();
}
