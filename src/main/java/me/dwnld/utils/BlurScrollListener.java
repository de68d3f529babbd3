/*
 * Turns scrolling of either a RecyclerView or an AbsListView into one shared routine, keyed on the
 * first visible position. That routine hides the controls when the list moves forward and shows
 * them when it moves back. If a header is given, it then darkens and fades in a blurred background
 * image in proportion to how far the header has moved above the container. The previous
 * first-visible position is kept between calls, and setFadingOut sets the flag that is passed on
 * when the controls are hidden.
 */
package me.dwnld.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.dwnld.core.network.objects.StyleInfo;

public class BlurScrollListener extends ScrollListenerWrapper {

    private int oldFirstVisibleItem = 0;
    private final LinearLayout header;
    private final View listContainer;
    private final ImageView blurredImage;
    private final IBlurControl controlsHandler;
    private boolean isFadingOut = false;

    public BlurScrollListener(LinearLayout header, View listContainer, ImageView blurredImage, IBlurControl controlsHandler) {
        this.header = header;
        this.listContainer = listContainer;
        this.blurredImage = blurredImage;
        this.controlsHandler = controlsHandler;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The RecyclerView must use a LinearLayoutManager (or a subclass of it), or this cast
        // throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        scroll(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scroll(firstVisibleItem);
    }

    private void scroll(int firstVisibleItem) {
        // When the first visible item has not changed, the controls are left as they are.
        if (oldFirstVisibleItem != firstVisibleItem) {
            if (firstVisibleItem > oldFirstVisibleItem) {
                controlsHandler.hideControls(isFadingOut);
            } else {
                controlsHandler.showControls();
            }
        }
        oldFirstVisibleItem = firstVisibleItem;
        if (header != null) {

            // The header's top goes negative as it scrolls up. For example, a top of -300 over a
            // 1200 px container gives 0.25, and a header still at the top gives 0. Values above 1
            // are clamped.
            float alpha = (float) -header.getTop() / (float) listContainer.getHeight();

            if (alpha > 1)
                alpha = 1;

            blurredImage.setColorFilter(Utils.darkenColor(alpha));
            // The view alpha is twice the darkening amount, so 0.25 darkening shows the image at
            // 0.5. The image is only shown and faded when blur backgrounds are enabled in
            // StyleInfo.
            if (alpha != 0) {
                if (StyleInfo.isBlurBG()) {
                    if (blurredImage.getVisibility() != View.VISIBLE) {
                        blurredImage.setVisibility(View.VISIBLE);
                    }
                    blurredImage.setAlpha(alpha * 2); // double it in order to emphasize it on scrolling
                }
            }
        }

    }

    /**
     * The flag takes effect on the next forward scroll, when it is passed to hideControls as its
     * delay argument.
     */
    public void setFadingOut(boolean fadingOut) {
        isFadingOut = fadingOut;
    }

    public interface IBlurControl {

        void showControls();

        void hideControls(boolean delay);

    }
}
