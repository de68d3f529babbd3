/*
 * Full-screen, swipeable image gallery built on the single-image fragment. Its arguments add the
 * gallery block and a start position to the active image's arguments. On view creation it installs
 * a pager adapter over the gallery's blocks, moves to the start page and sets the indicator text.
 * The pager stays hidden until the appearing animation finishes and then replaces the static
 * ivImage. From then on, page changes keep imageBlock and the title in step. On back, the current
 * page's image is loaded into ivImage before the parent's close runs, and onDisappearingStarted
 * swaps the pager back out.
 */
package me.dwnld.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import me.dwnld.AbstractArticleOwnerActivity;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.view.article.ImageBlock;
import me.dwnld.core.view.article.ImageGalleryBlock;
import me.dwnld.utils.SimpleSubscriber;

public class FragmentArticleAnimatedImageGallery extends FragmentArticleAnimatedImage {
    @BindView(R.id.vp_gallery)
    ViewPager vpGallery;
    @BindView(R.id.tv_indicator)
    TextView cpGalleryPagerIndicator;

    private enum ConcreteArguments {IMAGE_GALLERY_BLOCK, CURRENT_POSITION}

    /**
     * Kept in a final field so the same instance can be removed in onDestroyView.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // One-based; position 2 in a gallery of 5 passes 3 and 5 to the page_index_count
            // format.
            cpGalleryPagerIndicator.setText(getString(R.string.page_index_count, position + 1, imageGalleryBlock.size()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private ImageGalleryBlock imageGalleryBlock;

    public static NavFragment instance(ImageGalleryBlock imageGalleryBlock,
                                       ImageBlock activeImageBlock,
                                       int position,
                                       int measuredWidth,
                                       int measuredHeight,
                                       int width,
                                       int height,
                                       int offsetX,
                                       int offsetY) {
        final NavFragment fragment = new FragmentArticleAnimatedImageGallery();
        fragment.setArguments(
                initImageGalleryArguments(imageGalleryBlock, activeImageBlock, position, measuredWidth, measuredHeight, width, height, offsetX, offsetY));
        return fragment;
    }

    protected static Bundle initImageGalleryArguments(ImageGalleryBlock imageGalleryBlock,
                                                      ImageBlock activeImageBlock,
                                                      int position,
                                                      int measuredWidth,
                                                      int measuredHeight,
                                                      int width,
                                                      int height,
                                                      int offsetX,
                                                      int offsetY) {
        // The active block goes under the parent's key, so the parent's onCreate sets imageUrl and
        // title from it.
        Bundle args = initImageBlockArguments(activeImageBlock, measuredWidth, measuredHeight, width, height, offsetX, offsetY);
        args.putSerializable(ConcreteArguments.IMAGE_GALLERY_BLOCK.toString(), imageGalleryBlock);
        args.putInt(ConcreteArguments.CURRENT_POSITION.toString(), position);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super, so imageBlock already holds the active block.
        imageGalleryBlock = (ImageGalleryBlock) getArguments().getSerializable(ConcreteArguments.IMAGE_GALLERY_BLOCK.toString());
    }

    @Override
    protected void initOnCreateView(View view) {
        super.initOnCreateView(view);
        vpGallery.setAdapter(new GalleryAdapter());
        vpGallery.addOnPageChangeListener(onPageChangeListener);
        // getInt yields 0 when the key is absent, so the gallery then opens on its first page.
        vpGallery.setCurrentItem(getArguments().getInt(ConcreteArguments.CURRENT_POSITION.toString()));
        // Calling the listener directly sets the indicator for the start page whether or not
        // setCurrentItem dispatched onPageSelected.
        onPageChangeListener.onPageSelected(vpGallery.getCurrentItem());
    }

    @Override
    public void onDestroyView() {
        // Views may already be unbound here, hence the null check.
        if (vpGallery != null)
            vpGallery.removeOnPageChangeListener(onPageChangeListener);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_article_image_gallery;
    }

    @Override
    protected void onAppearingFinished() {
        super.onAppearingFinished();
        ViewGroup.LayoutParams laParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        laParams.width = factWidth;
        laParams.height = factHeight;
        // The pager replaces the static image only now, so the appearing animation runs on
        // ivImage.
        cpGalleryPagerIndicator.setVisibility(View.VISIBLE);
        vpGallery.setVisibility(View.VISIBLE);
        ivImage.setVisibility(View.INVISIBLE);
        // This listener is registered each time appearing finishes and tracks the page the user
        // swipes to.
        vpGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // onBackPressed loads this block's image, so the closing animation shows the page
                // the user was on.
                imageBlock = imageGalleryBlock.get(position);
                tvTitle.setText(imageGalleryBlock.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reports the current page to the host, which must be an AbstractArticleOwnerActivity, then loads that
     * page's image before running the parent's close.
     */
    @Override
    public boolean onBackPressed() {
        ((AbstractArticleOwnerActivity) getActivity()).onGalleryFullScreenFragmentClosed(vpGallery.getCurrentItem());
        // The indicator is hidden at once; the close itself waits until the image load succeeds or
        // fails.
        cpGalleryPagerIndicator.setVisibility(View.INVISIBLE);
        ImageFetcher.loadImage(imageBlock.getImageUrl(),
                imageBlock.getRecommendedWidth(),
                imageBlock.getRecommendedHeight()).subscribe(new SimpleSubscriber<Bitmap>() {
            @Override
            public void onError(Throwable e) {
                // On a failed load the close still runs, with whatever ivImage already shows.
                FragmentArticleAnimatedImageGallery.super.onBackPressed();
            }

            @Override
            public void onNext(Bitmap bitmap) {
                // The parent's close starts before the bitmap is set; isPresent skips the set if
                // the fragment has lost its activity by then.
                FragmentArticleAnimatedImageGallery.super.onBackPressed();
                if (isPresent())
                    ivImage.setImageBitmap(bitmap);
            }
        });


        // The press is always consumed, even though closing finishes asynchronously.
        return true;
    }

    @Override
    protected void onDisappearingStarted() {
        super.onDisappearingStarted();
        // Swaps back so the disappearing animation runs on the single ivImage.
        vpGallery.setVisibility(View.INVISIBLE);
        ivImage.setVisibility(View.VISIBLE);
    }

    /**
     * One page per block in imageGalleryBlock; each page's root view serves as its own key.
     */
    class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageGalleryBlock.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated against the container for its layout params but not attached; it is added
            // explicitly below.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_article_block_gallery_item, container, false);
            ImageBlock imageBlock = imageGalleryBlock.get(position);
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_pager_image);

            // Both the pager container and each page's image are sized to the parent's factWidth
            // and factHeight each time a page is created.
            ViewGroup.LayoutParams laParams = container.getLayoutParams();
            laParams.width = factWidth;
            laParams.height = factHeight;

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = factWidth;
            lp.height = factHeight;

            // Each page loads its own image asynchronously; on error the page is left without a
            // bitmap.
            ImageFetcher.loadImage(imageBlock.getImageUrl(),
                    imageBlock.getRecommendedWidth(),
                    imageBlock.getRecommendedHeight()).subscribe(new SimpleSubscriber<Bitmap>() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Bitmap bitmap) {
                    if (imageView != null)
                        imageView.setImageBitmap(bitmap);
                }
            });
            // Added to the pager and returned as the key that isViewFromObject matches.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }
}
