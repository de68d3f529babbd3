/*
 * Shows font combinations in a ViewPager with a circle indicator and reports the combination on
 * the selected page to CustomizationAction. The report runs 250 ms after a page is selected and is
 * dropped if the pager has left the window by then.
 */
package me.dwnld.fragments.welcome.data;

import android.app.FragmentManager;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import me.dwnld.R;
import me.dwnld.adapters.customize.FontsAdapter;
import me.dwnld.adapters.customize.FontsParameters;
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator;

public class WelcomeCustomizationFontsStep extends WelcomeCustomizationInfoStep {

    FragmentManager fragmentManager;

    CustomizationAction customizationAction;

    public WelcomeCustomizationFontsStep(CustomizationAction customizationAction, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.customizationAction = customizationAction;

    }

    @Override
    public WelcomeCustomizationFontsStep initLayout(View layout) {
        super.initLayout(layout);
        final ViewPager viewPager = this.layout.findViewById(R.id.vp_fonts);
        final FontsAdapter adapter = new FontsAdapter(fragmentManager);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        DwnldCirclePageIndicator pageIndicator = this.layout.findViewById(R.id.indicator);
        pageIndicator.setFillColor(Color.GRAY);
        pageIndicator.setStrokeColor(Color.GRAY);

        // The listener is placed on the indicator, which setViewPager links to the pager at the
        // end of this method.
        pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int i) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after the step's layout is gone; this check
                        // keeps a dismissed screen from reporting a font change.
                        if (!ViewCompat.isAttachedToWindow(viewPager)) {
                            return;
                        }
                        FontsParameters fontParameters = adapter.getFontParameters(i);
                        customizationAction.onFontsChanged(fontParameters.getBodyFontName(), fontParameters.getHeadLineFontName(), fontParameters.getSubHeadLineFontName());
                    }
                }, 250);
            }
        });

        // The adapter is set before the indicator is linked, so the pager already has its pages
        // when the indicator reads it.
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        return this;
    }


}
