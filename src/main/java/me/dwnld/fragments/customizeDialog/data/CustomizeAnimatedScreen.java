package me.dwnld.fragments.customizeDialog.data;

import android.content.Context;
import android.view.ViewGroup;

import me.dwnld.fragments.welcome.WelcomeAnimationHelper;

/**
 * A page of the customise dialog that slides in from the right when opened and back out to the
 * right when closed.
 */
public abstract class CustomizeAnimatedScreen extends CustomizeScreen {

    public CustomizeAnimatedScreen(Context context) {
        super(context);
    }

    @Override
    public void showFromRight(ViewGroup parent) {
        super.showFromRight(parent);
        WelcomeAnimationHelper.moveFromRight(mView, null);
    }

    @Override
    public void hideToRight(final ViewGroup parent) {
        mView.animate().translationX(parent.getWidth()).setDuration(WelcomeAnimationHelper.DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(mView);
                        mView.setTranslationX(0);
                    }
                }).start();
    }
}
