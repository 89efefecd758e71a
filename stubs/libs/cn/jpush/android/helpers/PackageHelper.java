/*
 * Plain stand-in for the JPush SDK's PackageHelper (cn.jpush.android.helpers).
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageHelper {

    /** Whether the package is installed in at least the given version. */
    public static boolean isInstalled(String packageName, int version, Context context) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode >= version;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
