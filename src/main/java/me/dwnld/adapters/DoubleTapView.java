/*
 * A TextView that passes its touch events through a GestureDetector and forwards double taps to an
 * optional listener, whose return value says whether the tap was handled.
 */
package me.dwnld.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text that reports double taps to its listener.
 */
public class DoubleTapView extends TextView {

    public interface DoubleTapListener {
        boolean onDoubleTap(android.view.View view);
    }

    private DoubleTapListener listener;
    private final GestureDetector detector;

    public DoubleTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The down event must be claimed; otherwise the detector never sees the follow-up
                // events and cannot find a double tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With no listener set, a double tap is reported as not handled.
                return listener != null && listener.onDoubleTap(DoubleTapView.this);
            }
        });
    }

    public void setOnDoubleTapListener(DoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes skip the TextView's own handling; all others reach it as
        // usual.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
