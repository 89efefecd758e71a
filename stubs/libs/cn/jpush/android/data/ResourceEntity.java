/*
 * Plain stand-in for the JPush SDK's ResourceEntity (cn.jpush.android.data): a pushed resource.
 */
package cn.jpush.android.data;

public class ResourceEntity extends Entity {
    public String resourcePath;
}
