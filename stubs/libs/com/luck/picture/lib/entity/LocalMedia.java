/*
 * Stands in for LocalMedia of PictureSelector 2.x (com.luck.picture.lib), which no registry serves:
 * one picked or taken picture, as a readable local file.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
