/*
 * Static helpers that run 300 ms ViewPropertyAnimator moves on a view. The fades change only
 * alpha, and only fadeIn touches visibility. The slides start a view a full screen width off one
 * side and animate translationX to 0, or move it left by its own width.
 */
package me.dwnld.fragments.welcome;

import android.animation.Animator;
import android.view.View;

/**
 * The welcome wizard's and the customise dialog's screen moves: fades and slides to and from the
 * left.
 */
public final class WelcomeAnimationHelper {
    public static final long DURATION = 300;

    private WelcomeAnimationHelper() {
    }

    public static void fadeIn(View view) {
        // Made visible first so the view can be seen while alpha rises from wherever it was.
        view.setVisibility(View.VISIBLE);
        // Clearing the listener drops one that an earlier move left on the view's reused animator.
        view.animate().alpha(1f).setDuration(DURATION).setListener(null).start();
    }

    public static void fadeOut(View view) {
        view.animate().alpha(0f).setDuration(DURATION).setListener(null).start();
    }

    public static void moveToLeft(View view, Animator.AnimatorListener listener) {
        // Moves by the view's own width, while the entering slides use the screen width.
        view.animate().translationX(-view.getWidth()).setDuration(DURATION).setListener(listener).start();
    }

    public static void moveFromLeft(View view) {
        view.setTranslationX(-view.getResources().getDisplayMetrics().widthPixels);
        view.animate().translationX(0).setDuration(DURATION).setListener(null).start();
    }

    public static void moveFromRight(View view, Animator.AnimatorListener listener) {
        view.setTranslationX(view.getResources().getDisplayMetrics().widthPixels);
        view.animate().translationX(0).setDuration(DURATION).setListener(listener).start();
    }
}
