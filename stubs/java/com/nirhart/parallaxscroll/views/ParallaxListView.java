/*
 * Stand-in for ParallaxScroll's ParallaxListView (not served): a ListView whose parallaxed
 * header scrolls at half the list's speed.
 */
package com.nirhart.parallaxscroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ParallaxListView extends ListView {
    private View parallaxedHeader;
    private OnScrollListener clientListener;

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (clientListener != null) {
                    clientListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (parallaxedHeader != null && first == 0 && getChildCount() > 0) {
                    // The header's translation here is a fixed half of the first row's offset,
                    // whatever the layout sets; ParallaxScroll takes its factor from a
                    // parallax_factor attribute.
                    parallaxedHeader.setTranslationY(-getChildAt(0).getTop() / 2f);
                }
                if (clientListener != null) {
                    clientListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    public void addParallaxedHeaderView(View view) {
        parallaxedHeader = view;
        addHeaderView(view);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        clientListener = listener;
    }
}
