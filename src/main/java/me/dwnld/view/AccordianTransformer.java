package me.dwnld.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages fold like an accordion: a page shrinks horizontally towards its outer edge as it leaves.
 */
public class AccordianTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
