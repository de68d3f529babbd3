package me.dwnld.fragments.welcome.data;

import android.view.View;

/**
 * A welcome page that tells about one part of the customisation and lets the publisher try it.
 */
public class WelcomeCustomizationInfoStep extends WelcomeStep {

    @Override
    public WelcomeCustomizationInfoStep initLayout(View layout) {
        super.initLayout(layout);
        return this;
    }
}
