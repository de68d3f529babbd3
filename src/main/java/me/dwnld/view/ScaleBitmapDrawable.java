/*
 * Draws its bitmap to fill a fixed target size without distortion: it scales by the larger of the
 * two axis ratios and crops the overflow equally from both sides.
 */
package me.dwnld.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawn to cover a view of the given size, cropped at the centre (like centerCrop).
 */
public class ScaleBitmapDrawable extends BitmapDrawable {
    private final int width;
    private final int height;

    public ScaleBitmapDrawable(Resources res, Bitmap bitmap, int width, int height) {
        super(res, bitmap);
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        // For a 200x100 bitmap and a 100x100 target, scale is max(0.5, 1) = 1. The source rect is
        // then 100x100 at left 50, top 0, and it is drawn into the bounds.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        int srcWidth = Math.round(width / scale);
        int srcHeight = Math.round(height / scale);
        int left = (bitmap.getWidth() - srcWidth) / 2;
        int top = (bitmap.getHeight() - srcHeight) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + srcWidth, top + srcHeight), getBounds(), getPaint());
    }
}
