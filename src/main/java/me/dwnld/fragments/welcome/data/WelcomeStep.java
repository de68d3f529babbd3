package me.dwnld.fragments.welcome.data;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import me.dwnld.R;
import me.dwnld.fragments.welcome.WelcomeAnimationHelper;

/**
 * One page of the welcome wizard: its layout, shown in the board's container, and the toolbar's
 * negative button and the page's positive button, wired once the page has slid in.
 */
public abstract class WelcomeStep {
    protected View layout;
    protected View rlToolbar;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public WelcomeStep initLayout(View layout) {
        this.layout = layout;
        return this;
    }

    public WelcomeStep withToolbar(View toolbar) {
        this.rlToolbar = toolbar;
        return this;
    }

    public WelcomeStep withNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public WelcomeStep withPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public View getLayout() {
        return layout;
    }

    /** Called when the page has slid in; wires the two buttons by default. */
    protected Animator.AnimatorListener getAnimatorListenerForAppearingFromRight() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlToolbar.findViewById(R.id.btnNegative).setOnClickListener(negativeListener);
                layout.findViewById(R.id.btnPositive).setOnClickListener(positiveListener);
            }
        };
    }

    public void appearFromRight(ViewGroup container) {
        container.addView(layout);
        WelcomeAnimationHelper.moveFromRight(layout, getAnimatorListenerForAppearingFromRight());
    }

    public void disappearToLeft(final ViewGroup container) {
        rlToolbar.findViewById(R.id.btnNegative).setOnClickListener(null);
        WelcomeAnimationHelper.moveToLeft(layout, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(layout);
            }
        });
    }
}
