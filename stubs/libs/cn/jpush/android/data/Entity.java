/*
 * Plain stand-in for the JPush SDK's pushed-content entity (cn.jpush.android.data), as the
 * first-commit files in cn/jpush/android/service use it.
 */
package cn.jpush.android.data;

public class Entity {
    public String messageId;
    public boolean downloadFailed;
    public boolean downloadEnded;
    public boolean downloadSucceeded;
    public String downloadedPath;

    public boolean isApp() {
        return this instanceof AppEntity;
    }

    public boolean isResource() {
        return this instanceof ResourceEntity;
    }

    public boolean isPlainFile() {
        return !isApp() && !isResource();
    }
}
