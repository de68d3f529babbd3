/*
 * Stand-in for android.support.v8.renderscript.Allocation: holds a copy of a bitmap's pixels.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    final int width;
    final int height;
    final int[] pixels;

    private Allocation(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new Allocation(w, h, pixels);
    }

    /**
     * Fixed to RGBA_8888 here whatever the bitmap's config, unlike the library, which follows the
     * config.
     */
    public Element getElement() {
        return Element.RGBA_8888;
    }

    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
