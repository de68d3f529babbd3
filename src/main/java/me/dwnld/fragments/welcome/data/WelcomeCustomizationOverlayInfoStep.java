/*
 * Adds a one-time spotlight overlay to a welcome step: a full-screen, transparent dialog holding a
 * GradientOverlay centred on the btnSee view. The constructor builds the dialog. When the step's
 * appear-from-right animation ends, the overlay is positioned from the anchor found in initLayout
 * and then shown. Tapping the overlay dismisses the dialog and drops it, and isShowed stops later
 * animation ends from showing it again. The negative and positive listeners reach their buttons
 * only when that animation ends.
 */
package me.dwnld.fragments.welcome.data;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import me.dwnld.R;
import me.dwnld.fragments.welcome.view.GradientOverlay;

public class WelcomeCustomizationOverlayInfoStep extends WelcomeCustomizationInfoStep {

    /**
     * Multiplies the anchor's width for the overlay's third parameter: a 90px-wide anchor gives
     * 60.
     */
    private static final float EYE_WINDOW_BY_VIEW_SIZE = 2f / 3;
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (dialog != null && !isShowed) {
                Context context = layout.getContext();
                // The centre is taken in screen coordinates, and the vertical value is shifted up
                // by the status bar height. That height is read from the platform dimen when it
                // exists and is 0 otherwise: an anchor at y=400 and 100 high, with a 72px bar,
                // gives 378.
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                int heightStatusBar = 0;
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    heightStatusBar = context.getResources().getDimensionPixelSize(resourceId);
                }
                overlay.setParameters(
                        location[0] + anchorView.getWidth() / 2,
                        location[1] + anchorView.getHeight() / 2 - heightStatusBar,
                        Math.round(anchorView.getWidth() * EYE_WINDOW_BY_VIEW_SIZE)
                );
                dialog.show();
                // Once shown, the window is stretched to match the parent, loses its dimming and
                // gets a transparent background around the overlay.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().getAttributes().windowAnimations = R.style.WelcomeOverlayAnimations;
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Set whether or not the dialog was shown, so any later animation end skips the
            // overlay.
            isShowed = true;
            // The negative button is looked up in rlToolbar while the positive one is looked up in
            // the step layout; neither responds until this animation ends.
            rlToolbar.findViewById(R.id.btnNegative).setOnClickListener(negativeListener);
            layout.findViewById(R.id.btnPositive).setOnClickListener(positiveListener);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Removes every listener on that animator, not only this one.
            animation.removeAllListeners();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    GradientOverlay overlay;
    Dialog dialog;
    View anchorView;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    boolean isShowed;

    public WelcomeCustomizationOverlayInfoStep(Context context) {
        // The overlay is inflated with no parent because it becomes the dialog's content view.
        overlay = (GradientOverlay) LayoutInflater.from(context).inflate(R.layout.layout_welcome_overlay, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        dialog = adb.setView(overlay).create();
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing the dialog makes onAnimationEnd skip it, so the overlay cannot be shown
                // again.
                dialog = null;
            }
        });
    }

    @Override
    public WelcomeCustomizationInfoStep initLayout(View layout) {
        super.initLayout(layout);
        // The anchor must be found here, before the appearing animation ends, because
        // onAnimationEnd measures it.
        this.anchorView = layout.findViewById(R.id.btnSee);

        return this;
    }

    @Override
    protected Animator.AnimatorListener getAnimatorListenerForAppearingFromRight() {
        return animatorListener;
    }

    @Override
    public WelcomeStep withNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    @Override
    public WelcomeStep withPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }
}
