/*
 * A Glide transformation that redraws the source through a bitmap shader, either as a centred
 * circle cut from the shorter side (optionally ringed) or as a rounded rectangle the size of the
 * source. The public constructors convert dp to pixels and pass a negative radius to mean circle
 * mode, and getId folds all three settings into the cache key.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Cuts an image round: a circle, a circle with a coloured border, or rounded corners.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private final float radius;
    private final float border;
    private final int borderColor;

    /** A circle. */
    public GlideCircleTransform(Context context) {
        this(context, -1f, 0f, 0);
    }

    /** Rounded corners of radius dp. */
    public GlideCircleTransform(Context context, int radius) {
        // Example: 8 dp at density 2 gives a 16 px corner radius.
        this(context, radius * context.getResources().getDisplayMetrics().density, 0f, 0);
    }

    /** A circle with a border width dp wide in the colour colorRes. */
    public GlideCircleTransform(Context context, float width, int colorRes) {
        this(context, -1f, width * context.getResources().getDisplayMetrics().density,
                ContextCompat.getColor(context, colorRes));
    }

    private GlideCircleTransform(Context context, float radius, float border, int borderColor) {
        super(context);
        this.radius = radius;
        this.border = border;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The result size comes from the source alone: a 200x100 source gives 100x100 as a circle
        // and 200x100 with rounded corners.
        boolean circle = radius < 0;
        int size = Math.min(source.getWidth(), source.getHeight());
        int width = circle ? size : source.getWidth();
        int height = circle ? size : source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        if (circle) {
            float r = size / 2f;
            // Shifts the canvas so the source's centre lands on the square's centre: for 200x100
            // the shift is -50,0, so the circle at 100,50 is drawn at 50,50.
            canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, r, paint);
            // Undoes the shift so the ring below is drawn in the square's own coordinates.
            canvas.translate((source.getWidth() - size) / 2f, (source.getHeight() - size) / 2f);
            if (border > 0) {
                Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
                ring.setStyle(Paint.Style.STROKE);
                ring.setStrokeWidth(border);
                ring.setColor(borderColor);
                // A stroke is centred on its path, so pulling the radius in by half the width
                // keeps it inside: r 50 and border 4 draw at 48, covering 46 to 50.
                canvas.drawCircle(r, r, r - border / 2, ring);
            }
        } else {
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // A different radius, border or colour gives a different id, so Glide does not serve one
        // shape's cached image for another.
        return getClass().getName() + radius + "," + border + "," + borderColor;
    }
}
