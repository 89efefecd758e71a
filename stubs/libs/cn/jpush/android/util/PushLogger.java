/*
 * Plain stand-in for the JPush SDK's logger (cn.jpush.android.util): logs nothing.
 */
package cn.jpush.android.util;

public class PushLogger {

    public static void debug() {
    }

    public static void verbose() {
    }

    public static void warn() {
    }
}
