/*
 * Stands in for PictureMimeType of PictureSelector 2.x (com.luck.picture.lib), which no registry
 * serves: the kinds of media a PictureSelector picks.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
