/*
 * Builds gallery pages on demand from an image gallery block. Each page inflates an ImageView,
 * starts its image load and joins a list of live pages. destroyItem cancels that page's load and
 * drops it from the list, and recycle cancels the loads of every page still in it. A tap hands the
 * callback the block, the image, its recommended size, and the tapped view's size and screen
 * position, so the full-screen view can start from there.
 */
package me.dwnld.articles.detail;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.view.article.ImageBlock;
import me.dwnld.core.view.article.ImageGalleryBlock;

/**
 * The pages of an article's inline gallery, one image each; a tap opens the image full screen
 * from where it stands.
 */
class ArticleImageGalleryAdapter extends PagerAdapter {
    private final ImageGalleryBlock imageGalleryBlock;
    private final ArticleBlocksAdapter.OnImageGalleryClick onImageGalleryClick;
    /**
     * Holds the pages created and not yet destroyed. Only these can still have a load running, and
     * recycle cancels those loads.
     */
    private final List<ImageView> pages = new ArrayList<>();

    ArticleImageGalleryAdapter(ImageGalleryBlock imageGalleryBlock, ArticleBlocksAdapter.OnImageGalleryClick onImageGalleryClick) {
        this.imageGalleryBlock = imageGalleryBlock;
        this.onImageGalleryClick = onImageGalleryClick;
    }

    @Override
    public int getCount() {
        return imageGalleryBlock.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageBlock imageBlock = imageGalleryBlock.get(position);
        final ImageView image = (ImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_article_block_gallery_item, container, false);
        ImageFetcher.displayImage(imageBlock.getImageUrl(), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocationOnScreen fills x and then y, so location[0] and location[1] are the
                // view's left and top on screen.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                onImageGalleryClick.onClick(imageGalleryBlock, imageBlock, imageBlock.getRecommendedWidth(),
                        imageBlock.getRecommendedHeight(), v.getWidth(), v.getHeight(), location[0], location[1]);
            }
        });
        // The pager expects the page to be in its container once this returns. The view returned
        // here is also the key that isViewFromObject matches later.
        container.addView(image);
        pages.add(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cancels this page's load before removing the page, so the load stops together with it.
        ImageFetcher.cancelDisplayTask((ImageView) object);
        pages.remove(object);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is its own key, because instantiateItem returns the view itself.
        return view == object;
    }

    /** Stops the loads of the pages still shown, when the gallery's row is recycled. */
    void recycle() {
        for (ImageView page : pages) {
            ImageFetcher.cancelDisplayTask(page);
        }
    }
}
