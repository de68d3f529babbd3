package me.dwnld.core;

import android.animation.Animator;

/**
 * Told when an animation has finished.
 */
public interface OnAnimationEnd {
    void onAnimationEnd(Animator animation);
}
