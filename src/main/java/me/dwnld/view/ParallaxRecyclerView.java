package me.dwnld.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that, while parallax scrolling is on, tells its adapter how far it has scrolled so the
 * adapter can move its parallaxed item (the article's head image) at its own speed.
 */
public class ParallaxRecyclerView extends RecyclerView {

    /** An adapter with an item that moves with the scroll. */
    public interface ParallaxableRecyclerViewAdapter {
        void vParallaxItem(int yOffset, LinearLayoutManager layoutManager);

        void hParallaxItem(int xOffset, RecyclerView.LayoutManager layoutManager);
    }

    private boolean parallaxScrollEnabled;

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!parallaxScrollEnabled || !(getAdapter() instanceof ParallaxableRecyclerViewAdapter)) {
                    return;
                }
                ParallaxableRecyclerViewAdapter adapter = (ParallaxableRecyclerViewAdapter) getAdapter();
                if (getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                    adapter.vParallaxItem(computeVerticalScrollOffset(), (LinearLayoutManager) getLayoutManager());
                } else if (getLayoutManager() != null) {
                    adapter.hParallaxItem(computeHorizontalScrollOffset(), getLayoutManager());
                }
            }
        });
    }

    public void setParallaxScrollEnabled(boolean enabled) {
        parallaxScrollEnabled = enabled;
    }
}
