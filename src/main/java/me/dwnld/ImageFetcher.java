/*
 * Wraps one shared image loader in static helpers that show remote images in ImageViews, load
 * bitmaps through listeners, or return them as RxJava Observables. init must run first: it sets
 * the default options (300 ms fade-in, gray placeholder while loading, memory and disk caching,
 * stretched scaling) that every call without its own options falls back on. The view helpers with
 * a listener or the TOC name hide the view for a null url and show it otherwise. The Observable
 * helpers load synchronously on the io scheduler and deliver on the Android main thread.
 */
package me.dwnld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Random;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ImageFetcher {

    public static final boolean TESTING = false;
    private static final ImageLoader sImageLoader = ImageLoader.getInstance();
    private static final Random sRandom = new Random();

    /**
     * Fade-in length in milliseconds, shared by the default options and the no-placeholder
     * options.
     */
    private static final int FADE_DURATION = 300;

    private ImageFetcher() {
    }

    /**
     * Called once at startup; calls made before it reach a loader with no configuration.
     */
    static void init(Context context) {

        // Placeholder colour is read through the passed context's resources;
        // resetViewBeforeLoading clears any earlier bitmap so a reused view doesn't briefly show
        // the old image.
        DisplayImageOptions defaultOptions =
                new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(FADE_DURATION))
                                                 .showImageOnLoading(new ColorDrawable(context.getResources()
                                                                                              .getColor(R.color.gray)))
                                                 .cacheInMemory(true).cacheOnDisk(true)
                                                 .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                                 .resetViewBeforeLoading(true).build();

        // The builder gets the application context, so the stored configuration doesn't hold on to
        // the passed context.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                        .defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);

    }

    public static void fetchImageInTOCLayout(String url, ImageView imageView) {
        if (url == null) {
            // GONE also frees the view's layout space, so a row without an image collapses.
            imageView.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE so a view hidden for an earlier null url is shown again.
            imageView.setVisibility(View.VISIBLE);
            sImageLoader.displayImage(url, imageView);
        }
    }

    public static void fetchImageInTOCLayout(String url, ImageView imageView,
                                             ImageLoadingListener loadingListener) {
        if (url == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            sImageLoader.displayImage(url, imageView, loadingListener);
        }
    }

    public static void displayImage(String url, ImageView imageView,
                                    ImageLoadingListener loadingListener, boolean showPlaceHolder) {
        if (url == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);

            // Without a placeholder the options match the defaults minus showImageOnLoading, so
            // the view stays empty until the fade-in starts.
            if (!showPlaceHolder) {
                DisplayImageOptions options =
                        new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(FADE_DURATION))
                                                         .cacheInMemory(true).cacheOnDisk(true)
                                                         .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                                         .resetViewBeforeLoading(true).build();
                sImageLoader.displayImage(url, imageView, options, loadingListener);
            } else {
                sImageLoader.displayImage(url, imageView, loadingListener);
            }
        }
    }

    public static void displayImage(String url, ImageView imageView) {
        // Uses the gray placeholder path, that is, plain default options.
        displayImage(url, imageView, true);
    }

    public static void displayRawImage(String uri, ImageView imageView) {

        // IN_SAMPLE_POWER_OF_2 lets the decoder subsample by powers of two, with no stretching,
        // fade or placeholder applied.
        DisplayImageOptions options =
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                                                 .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

        sImageLoader.displayImage(uri, imageView, options);
    }

    public static void loadBitmap(String url, ImageLoadingListener imageLoadingListener) {

        DisplayImageOptions options =
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                                                 .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

        // No view is involved; the decoded bitmap or failure only reaches the caller through the
        // listener.
        sImageLoader.loadImage(url, options, imageLoadingListener);
    }

    /**
     * Unlike the listener overloads, this one leaves visibility alone and hands a null url
     * straight to the loader.
     */
    public static void displayImage(String url, ImageView imageView, boolean showPlaceHolder) {

        if (!showPlaceHolder) {
            DisplayImageOptions options =
                    new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(FADE_DURATION))
                                                     .cacheInMemory(true).cacheOnDisk(true)
                                                     .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                                     .resetViewBeforeLoading(true).build();
            sImageLoader.displayImage(url, imageView, options);
        } else {
            sImageLoader.displayImage(url, imageView);
        }
    }

    /**
     * Nothing loads until the Observable is subscribed. The bitmap is decoded for the given width
     * and height and passed on as returned, with no null check.
     */
    public static Observable<Bitmap> loadImage(final String url, final int width, final int height) {

        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return sImageLoader.loadImageSync(url, new ImageSize(width, height));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Bitmap> displayImage(final String url) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                Bitmap bImage = sImageLoader.loadImageSync(url);
                // A null bitmap becomes an error, so subscribers get onError rather than a null
                // item.
                if (bImage == null) {
                    throw new NullPointerException("No bitmap");
                }
                return bImage;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as displayImage(url) but decoded for the given target size.
     */
    public static Observable<Bitmap> displayImageWithImageSize(final String url,
                                                               final ImageSize imageSize) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {

                Bitmap bImage = sImageLoader.loadImageSync(url, imageSize);
                if (bImage == null) {
                    throw new NullPointerException("No bitmap");
                }
                return bImage;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stops a pending load for this view, so a late result isn't drawn into a view that now shows
     * something else.
     */
    public static void cancelDisplayTask(ImageView imageView) {
        sImageLoader.cancelDisplayTask(imageView);
    }
}
