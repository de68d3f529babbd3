/*
 * Most helpers drive view.animate(), which Android shares per view and which keeps its listener
 * between calls. Each call therefore sets a listener, either a new one or null, so a listener left
 * by an earlier call cannot act when this call's animation ends. Starting a new animation of the
 * same property cancels the running one. Durations are in milliseconds.
 */
package me.dwnld.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import me.dwnld.core.OnAnimationEnd;

/**
 * The app's view animations: fades, moves, scales, background colour changes and the tap pulse.
 */
public final class AnimationHelper {
    /**
     * In milliseconds; the tap pulse uses a third of it for each step.
     */
    public static final long DEFAULT_DURATION = 300;

    /** Told when fadeOutGone has hidden its view. */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /** Turns a view from one angle to another around its centre, keeping the end angle. */
    public static class RotateAnim extends RotateAnimation {
        public RotateAnim(View view, float fromDegrees, float toDegrees) {
            // Sweeps from 0 by the difference between the two angles, pivoting on the view's
            // centre. The end listener then sets the final angle. Example: 45 to 135 animates 0 to
            // 90 on top of the view's rotation and ends at rotation 135, so the view should start
            // at fromDegrees.
            super(0, toDegrees - fromDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            final View target = view;
            final float end = toDegrees;
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A view Animation only transforms the drawing, so without this the view would
                    // snap back to its old angle.
                    target.setRotation(end);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        public void setDuration(int durationMillis) {
            super.setDuration(durationMillis);
        }
    }

    private AnimationHelper() {
    }

    /**
     * A null onEnd is allowed. Animator also calls onAnimationEnd after a cancel, so onEnd runs
     * then too.
     */
    private static Animator.AnimatorListener endListener(final OnAnimationEnd onEnd) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.onAnimationEnd(animation);
                }
            }
        };
    }

    public static void fadeIn(View view) {
        fadeIn(view, DEFAULT_DURATION, null);
    }

    public static void fadeIn(View view, long duration, OnAnimationEnd onEnd) {
        // Alpha drops to 0 before the view is made visible, so it never flashes at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(endListener(onEnd)).start();
    }

    /** Fades to transparent; the view keeps its place. */
    public static void fadeOut(View view) {
        view.animate().alpha(0f).setDuration(DEFAULT_DURATION).setListener(null).start();
    }

    public static void fadeOutGone(View view) {
        // The default is narrowed to int for the overload's duration parameter.
        fadeOutGone(view, (int) DEFAULT_DURATION, null);
    }

    /** Fades out, then hides the view (GONE) and tells the listener. */
    public static void fadeOutGone(final View view, int duration, final AnimationEndListener listener) {
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            // One flag per call, since each call gets its own listener.
            private boolean cancelled;

            // A later animation of the view (a fade in) cancels this one, and then it is not hidden.
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                view.setVisibility(View.GONE);
                // Restores full alpha after hiding, so a later plain setVisibility(VISIBLE) shows
                // the view opaque.
                view.setAlpha(1f);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }).start();
    }

    public static void animateShowViewFromBottom(View view) {
        // Starts one view-height below its place. If the view has not been laid out yet, its
        // height is 0 and it simply appears.
        view.setTranslationY(view.getHeight());
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(DEFAULT_DURATION).setListener(null).start();
    }

    public static void animateHideViewToBottom(final View view) {
        // The view stays translated down after it is hidden; animateShowViewFromBottom resets that
        // offset.
        view.animate().translationY(view.getHeight()).setDuration(DEFAULT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                }).start();
    }

    public static void moveByY(View view, int offset, long duration) {
        // Relative to the current offset, so two calls of 50 move the view 100.
        view.animate().translationYBy(offset).setDuration(duration).setListener(null).start();
    }

    public static void animateToSize(View view, long duration, float scaleX, float scaleY, OnAnimationEnd onEnd) {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration).setListener(endListener(onEnd)).start();
    }

    public static void animateToBaseSize(View view, long duration, OnAnimationEnd onEnd) {
        animateToSize(view, duration, 1f, 1f, onEnd);
    }

    public static void animateToBasePosition(View view, long duration, OnAnimationEnd onEnd) {
        // Only the translations return to 0; scale and alpha are left as they are.
        view.animate().translationX(0).translationY(0).setDuration(duration).setListener(endListener(onEnd)).start();
    }

    public static void animateBackground(final View view, long duration, int fromColor, int toColor, OnAnimationEnd onEnd) {
        // ArgbEvaluator interpolates the whole ARGB value, so alpha changes along with the colour.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(endListener(onEnd));
        animator.start();
    }

    public static void animateBackgroundFromTransparentToBlack(View view, long duration, OnAnimationEnd onEnd) {
        animateBackground(view, duration, Color.TRANSPARENT, Color.BLACK, onEnd);
    }

    public static void animateBackgroundFromBlackToTransparent(View view, long duration, OnAnimationEnd onEnd) {
        animateBackground(view, duration, Color.BLACK, Color.TRANSPARENT, onEnd);
    }

    /** A short shrink and return, as feedback for a tap. */
    public static void viewClickedAnimation(final View view) {
        // Two steps of 100 ms each (300 / 3). The return step starts in the shrink's end callback,
        // which also runs if the shrink is cancelled.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(DEFAULT_DURATION / 3).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is cleared here, or this end callback would fire again when the
                // return ends and loop the pulse.
                view.animate().scaleX(1f).scaleY(1f).setDuration(DEFAULT_DURATION / 3).setListener(null).start();
            }
        }).start();
    }
}
