/*
 * Hashes strings into hex MD5 digests and splits file paths at their last dot to get either the
 * extension or the part before it, logging each path step at debug level.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String TAG = "Md5Utils";

    public static String hashKey(String key) {
        String hash;
        try {
            // Hashes key.getBytes(), which uses the platform default charset, and a null key
            // throws. If MD5 is unavailable, the result falls back to the decimal hashCode, which
            // has a different form from the 32-character hex digest.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            hash = bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            hash = String.valueOf(key.hashCode());
        }
        return hash;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF prevents sign extension, so byte -1 becomes ff rather than
            // ffffffff. A single digit is zero-padded, so 10 becomes 0a.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1)
                builder.append('0');
            builder.append(hex);
        }
        return builder.toString();
    }

    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            Log.d(TAG, "paramString---->null");
            return "";
        }
        Log.d(TAG, "paramString:" + path);
        // For a/b.jpg the last dot is at index 3, giving jpg. A path with no dot, or with a
        // trailing dot, gives an empty string.
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            Log.d(TAG, "i <= -1");
            return "";
        }
        path = path.substring(i + 1);
        Log.d(TAG, "paramString.substring(i + 1)------>" + path);
        return path;
    }

    //获取文件名
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            Log.d(TAG, "paramString---->null");
            return "";
        }
        Log.d(TAG, "paramString:" + path);
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            Log.d(TAG, "i <= -1");
            return "";
        }
        // The end index i + 1 keeps the dot, so photo.jpg yields photo. with the dot included.
        path = path.substring(0,i + 1);
        Log.d(TAG, "paramString.substring(i + 1)------>" + path);
        return path;
    }
}
