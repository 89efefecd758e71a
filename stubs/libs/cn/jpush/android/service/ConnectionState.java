/*
 * Plain stand-in for the JPush SDK's connection state (cn.jpush.android.service).
 */
package cn.jpush.android.service;

public enum ConnectionState {
    DISCONNECTED
}
