/*
 * Touch is cut off by returning false from both touch callbacks, so pages change only through
 * gotoNext, gotoPrevious or setCurrentItem. Automatic swiping is a Runnable on a main-thread
 * Handler that turns to the next page and reposts itself every SWIPE_INTERVAL_MS. It runs only
 * while the view is attached: onAttachedToWindow restarts it from the stored flag and
 * onDetachedFromWindow stops it.
 */
package me.dwnld.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that the finger does not move: it turns with gotoNext and gotoPrevious (wrapping
 * around), and by itself every few seconds while automatic swiping is on.
 */
public class NonswipableViewPager extends ViewPager {
    private static final long SWIPE_INTERVAL_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean automaticSwipe;
    private final Runnable swipe = new Runnable() {
        @Override
        public void run() {
            gotoNext();
            handler.postDelayed(this, SWIPE_INTERVAL_MS);
        }
    };

    public NonswipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutomaticSwipe(boolean automaticSwipe) {
        this.automaticSwipe = automaticSwipe;
        // Removing the callback before posting means repeated calls never queue two copies of the
        // swipe.
        handler.removeCallbacks(swipe);
        if (automaticSwipe && isAttachedToWindow()) {
            handler.postDelayed(swipe, SWIPE_INTERVAL_MS);
        }
    }

    private int count() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void gotoNext() {
        if (count() > 0) {
            // This wraps to the first page. For example, with 4 pages, page 3 goes to (3 + 1) % 4
            // = 0.
            setCurrentItem((getCurrentItem() + 1) % count(), true);
        }
    }

    public void gotoPrevious() {
        if (count() > 0) {
            // Adding count keeps the remainder non-negative. For example, with 4 pages, page 0
            // goes to (0 - 1 + 4) % 4 = 3.
            setCurrentItem((getCurrentItem() - 1 + count()) % count(), true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutomaticSwipe(automaticSwipe);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(swipe);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
