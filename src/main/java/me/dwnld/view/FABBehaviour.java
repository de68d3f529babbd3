/*
 * Links the floating button to nested scrolling. onStartNestedScroll accepts only vertical
 * scrolls, so onNestedScroll is called just for them. There, the sign of the vertical distance the
 * scrolling view consumed chooses between hide and show.
 */
package me.dwnld.view;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * The add button hides while the list scrolls down and comes back when it scrolls up.
 */
public class FABBehaviour extends CoordinatorLayout.Behavior<FloatingActionButton> {

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View directTargetChild,
                                       View target, int axes, int type) {
        // axes is a bit mask, so a scroll reporting both axes is not followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // The button ends up INVISIBLE. Because the show branch only tests for not
                    // VISIBLE, the next upward scroll brings it back.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }
}
