/*
 * Blurs a bitmap and optionally darkens it and boosts its saturation, either as an AsyncTask or as
 * an Observable that runs the same steps. The image is first shrunk to 30% size and blurred with
 * RenderScript's intrinsic blur. It is then drawn through a translucent-black DARKEN filter, and
 * finally each pixel's HSV saturation is multiplied by five and capped at one. Each step returns a
 * new bitmap, and a null input passes through every step as null. A RenderScript context is
 * created and destroyed for each blur.
 */
package me.dwnld.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import java.util.concurrent.Callable;

import me.dwnld.App;

import rx.Observable;

public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
    /**
     * The output is smaller than the input: 1000×600 becomes 300×180, so callers that need the
     * original size must scale it back up.
     */
    private static final float SCALE = 0.3f;
    /**
     * Black at alpha 90 out of 255, used as the DARKEN colour.
     */
    private static final int DIM_COLOR = Color.argb(90, 0, 0, 0);
    private static final int SATURATION_LEVEL = 5;
    private final boolean dim;
    private final boolean saturation_filter;

    /**
     * The no-argument task applies both the dimming and the saturation step.
     */
    public BlurTask() {
        this.dim = true;
        this.saturation_filter = true;
    }

    public BlurTask(boolean dim, boolean saturation_filter) {
        this.dim = dim;
        this.saturation_filter = saturation_filter;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        // Only the first bitmap passed to execute is processed.
        Bitmap source = blurImage(params[0]);
        // Dimming always comes before the saturation boost, so saturation is raised on the already
        // darkened pixels.
        if (dim || saturation_filter) {
            Bitmap dimedBitmap = source;
            if (dim) {
                dimedBitmap = dimBitmap(source, DIM_COLOR);
            }
            Bitmap edited = dimedBitmap;
            if (saturation_filter) {
                edited = applySaturationFilter(dimedBitmap, SATURATION_LEVEL);
            }
            source = edited;
        }
        return source;
    }

    /**
     * Nothing runs until subscription; the blur then runs on whatever scheduler the subscriber
     * chooses and emits one bitmap.
     */
    public static Observable<Bitmap> blurImage(final Bitmap input, final boolean dim, final boolean saturation_filter) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                Bitmap source = blurImage(input);
                if (dim || saturation_filter) {
                    Bitmap dimedBitmap = source;
                    if (dim) {
                        dimedBitmap = dimBitmap(source, DIM_COLOR);
                    }
                    Bitmap edited = dimedBitmap;
                    if (saturation_filter) {
                        edited = applySaturationFilter(dimedBitmap, SATURATION_LEVEL);
                    }
                    source = edited;
                }
                return source;
            }
        });
    }

    private static Bitmap blurImage(Bitmap input) {
        if (input != null) {
            // The finally block destroys the RenderScript context even if the blur throws.
            RenderScript rsScript = RenderScript.create(App.getInstance());
            try {
                input = blurBitmap(input, rsScript);
            } finally {
                rsScript.destroy();
            }
        }
        return input;
    }

    private static Bitmap blurBitmap(Bitmap src, RenderScript rsScript) {
        Bitmap resultBitmap = src;
        if (src != null) {
            final int w = (int) (src.getWidth() * SCALE);
            final int h = (int) (src.getHeight() * SCALE);
            final Bitmap input = Bitmap.createScaledBitmap(src, w, h, true);
            final Bitmap source = input;
            final Allocation tmpIn = Allocation.createFromBitmap(rsScript, source);
            final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rsScript, tmpIn.getElement());
            // 25 is the largest radius ScriptIntrinsicBlur accepts; blurring the 30% copy makes
            // the blur look wider once the image is scaled back up.
            theIntrinsic.setRadius(25f);
            theIntrinsic.setInput(tmpIn);
            final Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());

            final Allocation tmpOut = Allocation.createFromBitmap(rsScript, output);
            theIntrinsic.forEach(tmpOut);
            // The blurred pixels sit in the output allocation until copyTo writes them into the
            // bitmap.
            tmpOut.copyTo(output);
            resultBitmap = output;
        }
        return resultBitmap;
    }

    private static Bitmap dimBitmap(final Bitmap input, final int dimColor) {
        Bitmap resultBitmap = input;
        if (input != null) {
            final Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
            final Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            // DARKEN blends each pixel with the translucent black, so every pixel comes out
            // darker.
            paint.setColorFilter(new PorterDuffColorFilter(dimColor, PorterDuff.Mode.DARKEN));
            canvas.drawBitmap(input, 0f, 0f, paint);
            resultBitmap = output;
        }
        return resultBitmap;
    }

    private static Bitmap applySaturationFilter(Bitmap source, int level) {
        Bitmap resultBitmap = source;
        if (source != null) {
            int width, height;

            width = source.getWidth();
            height = source.getHeight();
            // One int per pixel; a 300×180 bitmap needs 54,000 entries.
            int[] pixels = new int[width * height];
            float[] HSV = new float[3];

            source.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    // get current index in 2D-matrix
                    int index = y * width + x;
                    // Convert to HSV
                    Color.colorToHSV(pixels[index], HSV);
                    // increase Saturation level
                    HSV[1] *= level;
                    // Saturation is capped at 1, so 0.3 × 5 = 1.5 becomes 1.0 while 0.1 becomes
                    // 0.5; grey pixels stay grey.
                    HSV[1] = (float) Math.max(0.0, Math.min(HSV[1], 1.0));
                    // take color back
                    pixels[index] = Color.HSVToColor(HSV);
                }
            }
            Bitmap newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            newbmp.setPixels(pixels, 0, width, 0, 0, width, height);
            resultBitmap = newbmp;
        }

        return resultBitmap;
    }
}
