/*
 * Plain stand-in for the JPush SDK's AppEntity (cn.jpush.android.data): a pushed app download.
 */
package cn.jpush.android.data;

public class AppEntity extends Entity {
    public String packageName;
    public String apkPath;
    public boolean installed;
    public String targetPackage;
    public int targetVersion;
}
