/*
 * Stands in for PictureSelectionModel of PictureSelector 2.x (com.luck.picture.lib), which no
 * registry serves: the options of one pick. Android's own picker and camera have no grid, preview,
 * crop, compression or sound to set, so those options change nothing; forResult starts them.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 1;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }

    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }

    public PictureSelectionModel selectionMode(int selectionMode) { return this; }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel previewVideo(boolean enable) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }

    public PictureSelectionModel isCamera(boolean isCamera) { return this; }

    public PictureSelectionModel enableCrop(boolean enable) { return this; }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }

    public PictureSelectionModel compress(boolean compress) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }

    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }

    public PictureSelectionModel isGif(boolean isGif) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel openClickSound(boolean sound) { return this; }

    public PictureSelectionModel previewEggs(boolean previewEggs) { return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) { return this; }

    /**
     * Starts the picker, or the camera writing a new picture in the media store. A camera still
     * lacking its permissions asks for them instead, and the user starts it again.
     */
    public void forResult(int requestCode) {
        if (!camera) {
            PictureSelector.cameraUri = null;
            // Any type other than images opens the picker on all files, where the real selector
            // offers only videos for ofVideo and images plus videos for ofAll. maxSelectNum only
            // turns on multiple selection, and the system picker does not cap the count as the
            // real selector does.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        List<String> missing = new ArrayList<>();
        missing.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        for (int i = missing.size() - 1; i >= 0; i--) {
            if (ContextCompat.checkSelfPermission(activity, missing.get(i)) == PackageManager.PERMISSION_GRANTED) {
                missing.remove(i);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
            return;
        }
        // The camera always takes a JPEG still, even for a video type, where the real selector
        // records a video for ofVideo.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        PictureSelector.cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, PictureSelector.cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), requestCode);
    }
}
