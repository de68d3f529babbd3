/*
 * Collects the current layout type and the accent colour through chained setters, then build
 * inflates the four wizard pages and hands them, in order, to a WelcomeBoard together with the
 * steps container and the fragment. The first page wraps a pager of layouts that starts at the
 * current type and reports each newly selected page to the fragment. The colours page gets the
 * accent colour, and every page shares the one toolbar. Call both setters before build, since a
 * field that is not set stays 0.
 */
package me.dwnld.fragments.welcome.dynamic;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.R;
import me.dwnld.adapters.customize.LayoutsAdapter;
import me.dwnld.fragments.welcome.data.WelcomeBoard;
import me.dwnld.fragments.welcome.data.WelcomeCustomizationColorsStep;
import me.dwnld.fragments.welcome.data.WelcomeCustomizationFontsStep;
import me.dwnld.fragments.welcome.data.WelcomeCustomizationInfoStep;
import me.dwnld.fragments.welcome.data.WelcomeCustomizationOverlayInfoStep;
import me.dwnld.fragments.welcome.data.WelcomeStep;
import me.dwnld.fragments.welcome.view.DialogFragmentWelcome;

/**
 * Builds the welcome wizard: choose a layout (starting at the current one), the colours, the
 * fonts, then a look at the result.
 */
public class WelcomeBoardBuilder {
    /**
     * Index of the layouts pager page that is shown first; it is 0 unless withCurrentLayoutType
     * ran.
     */
    private int currentLayoutType;
    private int accentColor;

    public WelcomeBoardBuilder withCurrentLayoutType(int layoutType) {
        this.currentLayoutType = layoutType;
        return this;
    }

    public WelcomeBoardBuilder withColors(int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    /**
     * Each page is inflated against the container with attachToRoot false, so nothing is added to
     * the container here; a step puts its own layout into the container when it appears.
     */
    public WelcomeBoard build(final DialogFragmentWelcome fragment, ViewGroup view, View toolbar) {
        ViewGroup container = (ViewGroup) view.findViewById(R.id.fl_welcome_steps);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        List<WelcomeStep> steps = new ArrayList<>();

        View layoutPage = inflater.inflate(R.layout.welcome_step_layout, container, false);
        final ViewPager layouts = (ViewPager) layoutPage.findViewById(R.id.vp_layouts);
        layouts.setAdapter(new LayoutsAdapter(fragment.getChildFragmentManager(), view.getContext()));
        // Jumps to the page without scrolling. The listener is added afterwards, so this starting
        // position is not reported to the fragment as a change.
        layouts.setCurrentItem(currentLayoutType, false);
        layouts.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragment.onLayoutTypeChanged(position);
            }
        });
        // The list order is the wizard's order: layout, colours, fonts, then the page that shows
        // the result.
        steps.add(new WelcomeCustomizationInfoStep().initLayout(layoutPage).withToolbar(toolbar));
        steps.add(new WelcomeCustomizationColorsStep(fragment, fragment.getChildFragmentManager(), accentColor)
                .initLayout(inflater.inflate(R.layout.welcome_step_colors, container, false)).withToolbar(toolbar));
        steps.add(new WelcomeCustomizationFontsStep(fragment, fragment.getChildFragmentManager())
                .initLayout(inflater.inflate(R.layout.welcome_step_fonts, container, false)).withToolbar(toolbar));
        steps.add(new WelcomeCustomizationOverlayInfoStep(view.getContext())
                .initLayout(inflater.inflate(R.layout.welcome_step_see, container, false)).withToolbar(toolbar));
        return new WelcomeBoard(steps, container, fragment);
    }
}
