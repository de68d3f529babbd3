/*
 * Reads the image at uris[0] twice through the app's content resolver, off the main thread. The
 * first pass decodes only its bounds, and the second decodes the pixels at the sample size worked
 * out from those bounds.
 */
package me.dwnld.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;

import me.dwnld.App;

/**
 * Decodes a picked image, scaled down by powers of two until both sides fit within the given
 * size; gives null when it cannot be read.
 */
public class DecodeBitmapTask extends AsyncTask<Uri, Void, Bitmap> {
    private static final String TAG = "DecodeBitmapTask";
    private final int maxSize;

    public DecodeBitmapTask(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // This stream is closed once the bounds are read, so the pixel pass has to open a new
            // one.
            try (InputStream in = App.getInstance().getContentResolver().openInputStream(uris[0])) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int scale = 1;
            // Integer division is used. For example, a 3000x2000 image with maxSize 1000 goes
            // through scale 1, 2 and 4: 3000/2 = 1500 is still too large, and 3000/4 = 750 fits.
            while (bounds.outWidth / scale > maxSize || bounds.outHeight / scale > maxSize) {
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            try (InputStream in = App.getInstance().getContentResolver().openInputStream(uris[0])) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            DLog.logException(TAG, e);
            return null;
        }
    }
}
