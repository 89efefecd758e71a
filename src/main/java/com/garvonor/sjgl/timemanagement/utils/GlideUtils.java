/*
 * Wraps Glide so one call loads an image from any source Glide accepts into an ImageView, with a
 * fixed error placeholder. Each style comes as a Context overload and an Activity overload with
 * identical bodies. A null context or null source returns before Glide is touched, leaving the
 * view unchanged. The rounded and circle styles center-crop first and then apply
 * GlideCircleTransform, so that transform always gets a bitmap already cropped to the target size.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvonor.sjgl.timemanagement.R;

/**
 * 加载图片GlideUtils
 *
 */
public class GlideUtils {

    /**
     * Runs CenterCrop, then GlideCircleTransform built with 3, and shows morentu2 if the load
     * fails. Glide applies the transformations in the order given, so swapping them changes the
     * output.
     */
    public static void loadImageRound(Context mContext, Object uri, ImageView imageView) {
        if (mContext == null || uri == null) {
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext, 3))
                .error(R.mipmap.morentu2)
                .into(imageView);
    }

    /**
     * Same pipeline as the Context overload, but Glide.with(Activity) binds the request to that
     * activity's lifecycle.
     */
    public static void loadImageRound(Activity mContext, Object uri, ImageView imageView) {
        if (mContext == null || uri == null) {
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext, 3))
                .error(R.mipmap.morentu2)
                .into(imageView);
    }

    /**
     * Differs from loadImageRound only in also passing a resource id, colorPrimaryDark, to
     * GlideCircleTransform rather than a resolved color value.
     */
    public static void loadImageKuan(Activity mContext, Object uri, ImageView imageView) {

        if (mContext == null || uri == null) {
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext, 3.0F, R.color.colorPrimaryDark))
                .error(R.mipmap.morentu2)
                .into(imageView);
    }

    public static void loadImageKuan(Context mContext, Object uri, ImageView imageView) {

        if (mContext == null || uri == null) {
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext, 3.0F, R.color.colorPrimaryDark))
                .error(R.mipmap.morentu2)
                .into(imageView);
    }

    /**
     * Builds GlideCircleTransform from the context alone and falls back to morentouxiang instead
     * of morentu2 on failure.
     */
    public static void loadImageCircle(Context mContext, Object uri, ImageView imageView) {
        if (mContext == null || uri == null) {
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                .error(R.mipmap.morentouxiang)
                .into(imageView);
    }

    public static void loadImageCircle(Activity mContext, Object uri, ImageView imageView) {
        if (mContext == null || uri == null) {
            return;
        }

        Glide.with(mContext)
                .load(uri)
                .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                .error(R.mipmap.morentouxiang)
                .into(imageView);
    }

    /**
     * Plain center-crop with no extra transformation. Only the context and source are checked, so
     * a null imageView still reaches into.
     */
    public static void loadImage(Context mContext, Object uri, ImageView imageView) {
        if (mContext == null || uri == null) {
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .centerCrop()
                .error(R.mipmap.morentu2)
                .into(imageView);

    }

    public static void loadImage(Activity mContext, Object uri, ImageView imageView) {
        if (mContext == null || uri == null) {
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .centerCrop()
                .error(R.mipmap.morentu2)
                .into(imageView);

    }

    /**
     * Applies the caller's BitmapTransformation after CenterCrop. This form exists only as an
     * Activity overload, so a plain Context cannot use it.
     */
    public static void loadImage(Activity mContext, BitmapTransformation glideTransformation, Object uri, ImageView imageView) {
        if (mContext == null || uri == null) {
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .transform(new CenterCrop(mContext), glideTransformation)
                .error(R.mipmap.morentu2)
                .into(imageView);
    }
}
