/*
 * Shows an article as a RecyclerView list of typed blocks. getItemViewType returns each block's
 * getType(), onCreateViewHolder turns that number into a layout and a holder class, and
 * onBindViewHolder calls the holder's setupViewsWith before fixing the row's top padding. Every
 * holder is an inner class that reads the adapter's shared articleBlockList, article,
 * constructedArticle and callbacks at bind or click time, so replacing them through setData
 * affects existing holders. When a row is recycled, its parallax translation is reset and the
 * holder releases the image loads, listeners or subscriptions it started.
 */
package me.dwnld.articles.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.AbstractArticleOwnerActivity;
import me.dwnld.App;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.controllers.AudioWidgetController;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.NavBarStyleEnum;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.AudioElement;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.core.view.article.ArticleBlock;
import me.dwnld.core.view.article.AudioBlock;
import me.dwnld.core.view.article.ButtonBlock;
import me.dwnld.core.view.article.HeadImageBlock;
import me.dwnld.core.view.article.HeadImageWithTextBlock;
import me.dwnld.core.view.article.HeadTextBlock;
import me.dwnld.core.view.article.ImageBlock;
import me.dwnld.core.view.article.ImageGalleryBlock;
import me.dwnld.core.view.article.PremiumBlock;
import me.dwnld.core.view.article.RelatedListBlock;
import me.dwnld.core.view.article.RelatedListItemBlock;
import me.dwnld.core.view.article.RuleBlock;
import me.dwnld.core.view.article.TextBlock;
import me.dwnld.core.view.article.VideoBlock;
import me.dwnld.fragments.ArticleFragment;
import me.dwnld.utils.BlurTask;
import me.dwnld.utils.DLog;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.TextSizeCalculator;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;
import me.dwnld.view.AccordianTransformer;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.ParallaxRecyclerView;
import me.dwnld.view.PremiumBadgeView;
import me.dwnld.view.ScaleBitmapDrawable;
import me.dwnld.view.WrappingViewPager;
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArticleBlocksAdapter extends RecyclerView.Adapter<ArticleBlocksAdapter.CommonHolder> implements ParallaxRecyclerView.ParallaxableRecyclerViewAdapter {
    /**
     * Log tag for the padding messages written by CommonHolder.
     */
    private static final String TAG = Utils.createLogTag(ArticleBlocksAdapter.class);
    /**
     * The article being shown. Only updateExclusiveBadge reads it, to decide whether header rows
     * show the exclusive badge.
     */
    Article article;
    /**
     * Blocks in display order. May be null, which getItemCount reports as zero rows.
     */
    List<ArticleBlock> articleBlockList;
    /**
     * Not set by the constructor, so it stays null until setData. Holders pass it on unchanged to
     * analytics calls, the carousel adapter and the audio controller.
     */
    ConstructedArticle constructedArticle;
    private BlocksAdapterAudioPlayerCallback blocksAdapterAudioPlayerCallback;
    /**
     * Receives image, video, gallery and premium subscribe clicks from the holders.
     */
    private ArticleFragment.ArticleFragmentCallback articleFragmentImageClickListener;

    /**
     * constructedArticle stays null here; only setData assigns it.
     */
    public ArticleBlocksAdapter(Article article, List<ArticleBlock> articleBlockList, ArticleFragment.ArticleFragmentCallback articleFragmentImageClickListener,
                                BlocksAdapterAudioPlayerCallback blocksAdapterAudioPlayerCallback) {
        this.article = article;
        this.articleBlockList = articleBlockList;
        this.articleFragmentImageClickListener = articleFragmentImageClickListener;
        this.blocksAdapterAudioPlayerCallback = blocksAdapterAudioPlayerCallback;
    }

    /**
     * Swaps the block list, the constructed article and the audio callback without notifying
     * RecyclerView, so rows only redraw after the caller sends a data change notification.
     */
    public void setData(final List<ArticleBlock> articleBlocks,
                        ConstructedArticle constructedArticle,
                        BlocksAdapterAudioPlayerCallback blocksAdapterAudioPlayerCallback
    ) {
        articleBlockList = articleBlocks;
        this.constructedArticle = constructedArticle;
        this.blocksAdapterAudioPlayerCallback = blocksAdapterAudioPlayerCallback;
    }

    /**
     * Opens a related article by wrapping the block's title, getUrl(), web URL, id and data path
     * in a new Article and starting the article pager at index 0 with that single item. The
     * context must be an AbstractArticleOwnerActivity, or the cast throws ClassCastException.
     * Analytics records the web URL when the block has one and the data path otherwise.
     */
    private void performRelatedArticleClick(RelatedListItemBlock relatedListItemBlock, Context context) {
        final Article article = new Article(relatedListItemBlock.getArticleTitle(), "", relatedListItemBlock.getUrl());
        final ArrayList<Article> articles = new ArrayList<>();
        article.setWebUrl(relatedListItemBlock.getWebContentUrl());
        article.setEntityId(relatedListItemBlock.getArticleId());
        article.setDataPath(relatedListItemBlock.getDataPath());
        articles.add(article);
        ((AbstractArticleOwnerActivity) context).startArticlesFragment(0, articles);
        if (!TextUtils.isEmpty(relatedListItemBlock.getWebContentUrl())) {
            AnalyticsApp.getInstance().trackWebRelatedArticle(constructedArticle, relatedListItemBlock.getWebContentUrl());
        } else {
            AnalyticsApp.getInstance().trackRelatedArticle(constructedArticle, relatedListItemBlock.getDataPath());
        }

    }

    /**
     * Shows the badge only when ChannelManager places the adapter's article (not the block) in a
     * premium channel. Otherwise the badge is set to GONE, so it takes no space.
     */
    private void updateExclusiveBadge(TextView exclusiveBadge) {
        ChannelManager channelManager = ChannelManager.getInstance();
        if (channelManager.isArticleFromPremiumChannel(article)) {
            exclusiveBadge.setVisibility(View.VISIBLE);
        } else {
            exclusiveBadge.setVisibility(View.GONE);
        }
    }

    /**
     * viewType is the value from ArticleBlock.getType(). For example, 2 inflates the text block
     * layout into a TextHolder and 12 the image list item. Only the related image item also
     * receives parent, so it can size its image from the list width. Layouts are inflated with
     * attachToRoot false because RecyclerView adds the item view itself.
     */
    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        CommonHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new HeadImageHolder(inflater.inflate(R.layout.layout_article_block_head_image, parent, false));
                break;
            case 1:
                viewHolder = new HeadTextHolder(inflater.inflate(R.layout.layout_article_block_head_text, parent, false));
                break;
            case 2:
                viewHolder = new TextHolder(inflater.inflate(R.layout.layout_article_block_text, parent, false));
                break;
            case 3:
                viewHolder = new ImageHolder(inflater.inflate(R.layout.layout_article_block_image, parent, false));
                break;
            case 4:
                viewHolder = new CarouselHolder(inflater.inflate(R.layout.layout_article_blocks_related_new, parent, false));
                break;
            case 5:
                viewHolder = new VideoHolder(inflater.inflate(R.layout.layout_article_block_video, parent, false));
                break;
            case 6:
                viewHolder = new ImageGalleryHolder(inflater.inflate(R.layout.layout_article_block_gallery, parent, false));
                break;
            case 7:
                viewHolder = new AudioHolder(inflater.inflate(R.layout.audio_widget, parent, false));
                break;
            case 8:
                viewHolder = new HeadTextWithImageHolder(inflater.inflate(R.layout.layout_article_block_head_image_text, parent, false));
                break;
            case 9:
                viewHolder = new ButtonHolder(inflater.inflate(R.layout.layout_article_block_button, parent, false));
                break;
            case 10:
                viewHolder = new RuleHolder(inflater.inflate(R.layout.layout_article_block_rule, parent, false));
                break;

            case 11:
                viewHolder = new RelatedListItemHolder(inflater.inflate(R.layout.layout_article_block_list_item, parent, false));
                break;

            case 12:
                viewHolder = new RelatedImageListItemHolder(inflater.inflate(R.layout.layout_article_block_list_image_item, parent, false), parent);
                break;

            case 14:
                viewHolder = new ReadMoreListItemHolder(inflater.inflate(R.layout.layout_article_read_more, parent, false));
                break;
            case 15:
                viewHolder = new PremiumHolder(inflater.inflate(R.layout.layout_article_block_premium, parent, false));
                break;
            case 16:
                viewHolder = new SmallHeadImageWithTextHolder(inflater.inflate(R.layout.layout_article_block_small_head_image_text, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Fills the row first, then sets its padding. The first row gets a top padding equal to the
     * action bar height when the article style is 1 or 4 and the navigation bar style is not
     * standard; its left, right and bottom padding are kept. Every other row goes back to
     * setDefaultPadding, which undoes that enlarged top padding on a holder recycled from position
     * 0.
     */
    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        holder.setupViewsWith(position);
        final View itemView = holder.itemView;
        if (position == 0 &&
                (StyleInfo.getArticleStyle() == 1
                        || StyleInfo.getArticleStyle() == 4) &&
                Gateway.content().styleInfoGet().getNavigationBarStyle() != NavBarStyleEnum.standard) {
            itemView.setPadding(itemView.getPaddingLeft(), UIHelper.getActionBarHeight(), itemView.getPaddingRight(), itemView.getPaddingBottom());
        } else {
            holder.setDefaultPadding();
        }
    }

    @Override
    public int getItemCount() {
        return articleBlockList != null ? articleBlockList.size() : 0;
    }

    /**
     * Moves only the row at adapter position 0, and only while it is the first visible item, by
     * half the scroll offset using integer division: a yOffset of 301 gives a translationY of 150.
     */
    @Override
    public void vParallaxItem(int yOffset, LinearLayoutManager layoutManager) {
        final int firstVisible = layoutManager.findFirstVisibleItemPosition();
        if (firstVisible == 0) {
            View parallaxableView = layoutManager.findViewByPosition(firstVisible);
            parallaxableView.setTranslationY(yOffset / 2);
        }
    }

    @Override
    public void hParallaxItem(int xOffset, RecyclerView.LayoutManager layoutManager) {

    }

    /**
     * Clears any parallax translation before the view is reused, because a row leaving position 0
     * would otherwise keep its offset at its next position. Then lets the holder release its own
     * resources.
     */
    @Override
    public void onViewRecycled(CommonHolder holder) {
        if (holder.itemView.getTranslationY() != 0) {
            holder.itemView.setTranslationY(0);
        }
        holder.onRecycle();
    }

    /**
     * Requires a non-null list. RecyclerView only asks for positions below getItemCount, which is
     * zero when the list is null.
     */
    @Override
    public int getItemViewType(int position) {
        return articleBlockList.get(position).getType();
    }

    abstract class CommonHolder extends RecyclerView.ViewHolder {
        /**
         * Read once from UIHelper when the holder is created and reused by every setDefaultPadding
         * call, so later style changes do not reach existing holders.
         */
        protected final int horizontalPadding;
        protected final int verticalPadding;

        public CommonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row background comes from the article style; AudioHolder overwrites it after
            // this call.
            itemView.setBackgroundColor(StyleInfo.getArticleBackgroundColor());

            horizontalPadding = (int) UIHelper.calculateHorizontalPadding();
            verticalPadding = (int) UIHelper.calculateVerticalPadding();

            DLog.d(TAG, "paddingHorizontal: " + horizontalPadding);
            DLog.d(TAG, "paddingVertical: " + verticalPadding);

            setDefaultPadding();
        }

        protected void setDefaultPadding() {
            itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }

        /**
         * Run from onViewRecycled. The overrides in this file call super first so the parent's
         * cleanup still runs.
         */
        void onRecycle() {
        }

        /**
         * Called on each bind with the adapter position. Implementations cast the block at that
         * position to their block type, so the mapping in onCreateViewHolder must match getType()
         * or the cast throws.
         */
        abstract void setupViewsWith(int position);
    }

    abstract class CommonHolderWithImage extends CommonHolder {
        @BindView(R.id.iv_image)
        protected ImageView ivImage;

        public CommonHolderWithImage(View itemView) {
            super(itemView);
        }

        /**
         * Asks ImageFetcher to cancel its display task for ivImage when the row is recycled.
         */
        @Override
        void onRecycle() {
            ImageFetcher.cancelDisplayTask(ivImage);
        }
    }

    class RelatedListItemHolder extends CommonHolder {
        @BindView(R.id.article_related_list_item_image)
        ImageView articleImage;

        @BindView(R.id.article_related_list_item_title)
        AutoLoadTextView articleTitle;

        @BindView(R.id.article_lock)
        PremiumBadgeView premiumBadgeView;

        @BindView(R.id.relatedListItemRoot)
        RelativeLayout root;

        public RelatedListItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Rebinds the title, image and premium badge from the block at this position. The click
         * listener is replaced on every bind and captures this block, so a reused row opens the
         * article it currently shows.
         */
        @Override
        void setupViewsWith(final int position) {
            final RelatedListItemBlock relatedListItemBlock = (RelatedListItemBlock) articleBlockList.get(position);
            articleTitle.setText(relatedListItemBlock.getArticleTitle());

            ImageFetcher.displayImage(relatedListItemBlock.getUrl(), articleImage);

            if (ChannelManager.getInstance().isPremiumArticle(relatedListItemBlock.getArticleId())) {
                premiumBadgeView.setVisibility(View.VISIBLE);
            } else {
                premiumBadgeView.setVisibility(View.GONE);
            }

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performRelatedArticleClick(relatedListItemBlock, v.getContext());
                }
            });
        }
    }

    class RelatedImageListItemHolder extends CommonHolder {
        @BindView(R.id.article_related_list_item_image_image)
        ImageView articleImage;

        @BindView(R.id.article_related_list_item_image_title)
        AutoLoadTextView articleTitle;

        @BindView(R.id.article_lock)
        PremiumBadgeView premiumBadgeView;

        @BindView(R.id.relatedImageListItemRoot)
        LinearLayout root;

        /**
         * List width in pixels when the holder is built; it is not updated if the list is resized
         * later.
         */
        int parentWidth = 0;

        public RelatedImageListItemHolder(View itemView, View parent) {
            super(itemView);

            parentWidth = parent.getWidth();
            // The image height is fixed once per holder at the parent width minus 40 px: a 1080 px
            // wide list gives 1040 px tall images.
            articleImage.getLayoutParams().height = parentWidth - 40;
        }

        /**
         * Same as the plain related row: title, image, premium badge and a click listener tied to
         * the current block.
         */
        @Override
        void setupViewsWith(final int position) {
            final RelatedListItemBlock relatedListItemBlock = (RelatedListItemBlock) articleBlockList.get(position);
            articleTitle.setText(relatedListItemBlock.getArticleTitle());

            ImageFetcher.displayImage(relatedListItemBlock.getUrl(), articleImage);

            if (ChannelManager.getInstance().isPremiumArticle(relatedListItemBlock.getArticleId())) {
                premiumBadgeView.setVisibility(View.VISIBLE);
            } else {
                premiumBadgeView.setVisibility(View.GONE);
            }

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performRelatedArticleClick(relatedListItemBlock, v.getContext());
                }
            });
        }
    }

    class ReadMoreListItemHolder extends CommonHolder {
        @BindView(R.id.read_more)
        TextView readMoreTextView;
        @BindView(R.id.viewDivider)
        View viewDivider;

        public ReadMoreListItemHolder(View itemView) {
            super(itemView);
            setColors();
        }

        /**
         * The read-more row shows no block data, so nothing changes per position.
         */
        @Override
        void setupViewsWith(int position) {

        }

        /**
         * Applies theme 1's white divider and label once, at construction. Other themes keep the
         * layout's colors.
         */
        private void setColors() {
            if (StyleInfo.getColorThemeStatic() == 1) {
                viewDivider.setBackgroundColor(Color.WHITE);
                readMoreTextView.setTextColor(Color.WHITE);
            }
        }
    }

    class CarouselHolder extends CommonHolder {
        @BindView(R.id.related_articles_view_pager)
        WrappingViewPager viewPager;

        @BindView(R.id.related_articles_pager_indicator)
        DwnldCirclePageIndicator viewPagerIndicator;

        RelatedArticlesViewPagerAdapter relatedArticlesViewPagerAdapter;

        public CarouselHolder(View itemView) {
            super(itemView);
            // Set once per holder; setupViewsWith replaces the adapter but not the page
            // transformer.
            viewPager.setPageTransformer(false, new AccordianTransformer());
        }

        /**
         * Builds a new pager adapter from the block and constructedArticle on every bind,
         * replacing the previous one. Then attaches the indicator to the pager and colors its dots
         * from the style.
         */
        @Override
        void setupViewsWith(int position) {
            final RelatedListBlock relatedListBlock = (RelatedListBlock) articleBlockList.get(position);

            relatedArticlesViewPagerAdapter = new RelatedArticlesViewPagerAdapter(relatedListBlock, constructedArticle);
            viewPager.setAdapter(relatedArticlesViewPagerAdapter);
            viewPagerIndicator.setViewPager(viewPager);
            viewPagerIndicator.setPageColor(StyleInfo.getSecondaryBackgroundColor());
            viewPagerIndicator.setFillColor(StyleInfo.getLinkColor());
        }
    }

    class VideoHolder extends CommonHolderWithImage implements View.OnClickListener {
        private String imageUrl;
        private String videoUrl;
        private VideoBlock videoBlock;

        public VideoHolder(View itemView) {
            super(itemView);
        }

        /**
         * Video rows get double vertical padding: with a verticalPadding of 16, the top and bottom
         * padding are 32 each.
         */
        @Override
        protected void setDefaultPadding() {
            itemView.setPadding(horizontalPadding, verticalPadding * 2, horizontalPadding, verticalPadding * 2);
        }

        /**
         * Falls back to a thumbnail URL computed by Utils from the video URL when the block has no
         * image. The row is made as wide as the screen minus its horizontal margins, and its
         * height follows the aspect ratio: 1080 px wide, no margins and a ratio of 1.6 give a
         * height of 675. A ratio of 0 leaves the height from the layout. The gray placeholder
         * replaces any image left from an earlier block before the new load starts.
         */
        @Override
        void setupViewsWith(int position) {
            videoBlock = (VideoBlock) articleBlockList.get(position);
            imageUrl = videoBlock.getImageUrl();
            videoUrl = videoBlock.getVideoUrl();

            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = Utils.getYoutubeVideoThumbnailUrl(videoUrl);
            }

            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            final int screenWidth = App.getInstance().getScreenWidth();
            final int totalWidthMargin = lp.leftMargin + lp.rightMargin;
            final int width = screenWidth - totalWidthMargin;
            lp.width = width;
            if (videoBlock.getAspectRatio() != 0.0) {
                lp.height = (int) (width / videoBlock.getAspectRatio());
            }
            lp.topMargin = UIHelper.dpToPx(20);
            itemView.setLayoutParams(lp);

            ivImage.setImageResource(R.color.gray);

            ImageFetcher.displayImage(imageUrl, ivImage);
            ivImage.setOnClickListener(this);
        }

        @Override
        void onRecycle() {
            super.onRecycle();
            ivImage.setOnClickListener(null);
        }

        /**
         * Reports the video block, the image's current size, the clicked view's left padding and
         * its top y position on screen to the fragment callback, then tracks the click.
         */
        @Override
        public void onClick(View v) {
            int location[] = new int[2];
            v.getLocationOnScreen(location);
            articleFragmentImageClickListener.onClick(videoBlock, ivImage.getWidth(), ivImage.getHeight(),
                    v.getPaddingLeft(), location[1]);
            AnalyticsApp.getInstance().trackVideoArticleClick(constructedArticle);
        }
    }

    class ImageGalleryHolder extends CommonHolderWithImage {
        @BindView(R.id.vp_gallery)
        ViewPager viewPager;

        @BindView(R.id.tv_indicator)
        AutoLoadTextView pageIndicator;

        private ArticleImageGalleryAdapter adapter;

        private ImageGalleryBlock imageGalleryBlock;


        /**
         * Passed to the fragment with each gallery click. When the fragment reports a page through
         * onChanged, the inline pager jumps to it.
         */
        private final ArticleFragment.ArticleGalleryBlockObserver articleGalleryBlockObserver =
                new ArticleFragment.ArticleGalleryBlockObserver() {

                    @Override
                    public void onChanged(int currentPosition) {
                        ImageGalleryHolder.this.viewPager
                                .setCurrentItem(currentPosition);
                    }
                };

        public ImageGalleryHolder(View itemView) {
            super(itemView);
        }

        /**
         * Created once per holder; it is added on bind and removed in onRecycle, so the same
         * instance can be detached again.
         */
        private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the 1-based page number and the gallery size: selecting index 2 of a
                // 5-image gallery formats page_index_count with 3 and 5.
                pageIndicator.setText(pageIndicator.getResources().getString(R.string.page_index_count, position + 1, imageGalleryBlock.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        /**
         * Each bind builds a new gallery adapter for this block. A click on a gallery image passes
         * the observer and the pager's current page to the fragment, together with the sizes and
         * position, then tracks the click. The indicator starts at page 1 because setting a fresh
         * adapter puts the pager on its first page.
         */
        @Override
        void setupViewsWith(int position) {
            imageGalleryBlock = (ImageGalleryBlock) articleBlockList.get(position);

            adapter = new ArticleImageGalleryAdapter(imageGalleryBlock, new OnImageGalleryClick() {
                @Override
                public void onClick(ImageGalleryBlock imageGalleryBlock, ImageBlock imageBlock, int imageWidth, int imageHeight,
                                    int viewWidth, int viewHeight, int currentLeft, int currentTop) {
                    articleFragmentImageClickListener.onClick(articleGalleryBlockObserver, imageGalleryBlock, imageBlock, viewPager.getCurrentItem(),
                            imageWidth, imageHeight, viewWidth, viewHeight, currentLeft, currentTop);
                    AnalyticsApp.getInstance().trackImageArticleClick(constructedArticle);
                }
            });
            viewPager.setAdapter(adapter);
            pageIndicator.setTextColor(StyleInfo.getTextColor());
            pageIndicator.setText(pageIndicator.getResources().getString(R.string.page_index_count, 1, imageGalleryBlock.size()));
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }

        /**
         * Releases the gallery adapter through recycle() and detaches the page listener that
         * setupViewsWith added.
         */
        @Override
        void onRecycle() {
            super.onRecycle();
            adapter.recycle();
            viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    class ImageHolder extends CommonHolderWithImage implements View.OnClickListener {
        private ImageBlock imageBlock;
        private String imageUrl;
        private String imageTitle;

        public ImageHolder(View itemView) {
            super(itemView);
        }

        /**
         * The full-screen image style drops the horizontal padding so the image spans the row's
         * width; the vertical padding is kept.
         */
        @Override
        protected void setDefaultPadding() {
            if (StyleInfo.isFullScreenArticleImages()) {
                itemView.setPadding(0, verticalPadding, 0, verticalPadding);
            } else {
                itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            }
        }

        /**
         * When the block gives a recommended size, the image gets a minimum height that keeps its
         * aspect ratio at the available width: a 1600 px screen, no margins and a recommended 800
         * x 600 scale by 2 to a 1200 px minimum height. Without a size, no minimum is set here.
         * The gray placeholder replaces any image left from an earlier block before the new load
         * starts.
         */
        @Override
        void setupViewsWith(int position) {
            imageBlock = (ImageBlock) articleBlockList.get(position);
            imageUrl = imageBlock.getImageUrl();
            imageTitle = imageBlock.getTitle();

            final int screenWidth = App.getInstance().getScreenWidth();
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ivImage.getLayoutParams();
            final int totalWidthMargin = lp.leftMargin + lp.rightMargin;
            if (imageBlock.getRecommendedWidth() > 0 && imageBlock.getRecommendedHeight() > 0) {
                final float scaleFactor = (screenWidth - totalWidthMargin) / imageBlock.getRecommendedWidth();
                final int heightForCurrentPhotoWithAspectRatio = Math.round((float) imageBlock.getRecommendedHeight() * scaleFactor);
                ivImage.setMinimumHeight(heightForCurrentPhotoWithAspectRatio);
            }
            ivImage.setImageResource(R.color.gray);
            if (imageBlock.getRecommendedWidth() > 0 && imageBlock.getRecommendedHeight() > 0) {
                ImageFetcher.displayImage(imageBlock.getImageUrl(), ivImage);
            } else {
                ImageFetcher.displayImage(imageBlock.getImageUrl(), ivImage);
            }
            ivImage.setOnClickListener(this);
        }

        @Override
        void onRecycle() {
            super.onRecycle();
            ivImage.setOnClickListener(null);
        }

        /**
         * Sends the block, its recommended size, the view's current size, the left padding, the
         * on-screen top y and the ImageView itself to the fragment callback, then tracks the
         * click.
         */
        @Override
        public void onClick(View v) {
            int location[] = new int[2];
            v.getLocationOnScreen(location);
            articleFragmentImageClickListener.onClick(imageBlock, imageBlock.getRecommendedWidth(),
                    imageBlock.getRecommendedHeight(), ivImage.getWidth(), ivImage.getHeight(),
                    v.getPaddingLeft(), location[1], ivImage);
            AnalyticsApp.getInstance().trackImageArticleClick(constructedArticle);
        }
    }

    class PremiumHolder extends CommonHolder implements View.OnClickListener {
        @BindView(R.id.subscribeHolder) View subscribeHolder;
        @BindView(R.id.subscribeButton) View subscribeButton;
        @BindView(R.id.premiumLock) ImageView premiumLock;

        private PremiumBlock premiumBlock;

        /**
         * Tints the subscribe button, its container and the lock from the style once per holder.
         * The click listener is also registered here and reads whichever block was bound last.
         */
        public PremiumHolder(View itemView) {
            super(itemView);
            subscribeButton.getBackground().setColorFilter(StyleInfo.getLinkColor(), PorterDuff.Mode.SRC_IN);
            subscribeHolder.getBackground().setColorFilter(StyleInfo.getSecondaryBackgroundColor(), PorterDuff.Mode.SRC_IN);
            premiumLock.getBackground().setColorFilter(StyleInfo.getLinkColor(), PorterDuff.Mode.SRC_IN);
            premiumLock.setColorFilter(StyleInfo.getTextColor(), PorterDuff.Mode.SRC_IN);
            subscribeButton.setOnClickListener(this);
        }

        @Override
        void setupViewsWith(int position) {
            premiumBlock = (PremiumBlock) articleBlockList.get(position);
        }

        /**
         * Ignores clicks before the first bind, when no block is stored yet. Otherwise it passes
         * the block's channel to onPremiumContentSubscribeClick.
         */
        @Override
        public void onClick(View v) {
            if (premiumBlock != null) {
                articleFragmentImageClickListener.onPremiumContentSubscribeClick(premiumBlock.getChannel());
            }
        }
    }

    class TextHolder extends CommonHolder {
        @BindView(R.id.tv_body)
        AutoLoadTextView tvBody;

        public TextHolder(View itemView) {
            super(itemView);
        }

        /**
         * Takes all text styling from the block itself and adds 10 dp of extra line spacing.
         * LinkMovementMethod makes links in the body respond to taps.
         */
        @Override
        void setupViewsWith(int position) {
            final TextBlock articleBlock = (TextBlock) articleBlockList.get(position);
            tvBody.setText(articleBlock.getBody());
            tvBody.setMovementMethod(LinkMovementMethod.getInstance());
            tvBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, articleBlock.getTextSize());
            tvBody.setTypeface(articleBlock.getTextFont());
            tvBody.setLinkTextColor(articleBlock.getLinkColor());
            tvBody.setTextColor(articleBlock.getTextColor());
            tvBody.setLineSpacing(UIHelper.dpToPx(10), 1.0f);
        }
    }

    class ButtonHolder extends CommonHolder {
        @BindView(R.id.tv_body)
        AutoLoadTextView tvBody;

        public ButtonHolder(View itemView) {
            super(itemView);
        }

        /**
         * Unlike TextHolder, the size and font come from the global body text style, and the body
         * is parsed as HTML. Tapping the text opens the block's URL with an ACTION_VIEW intent and
         * records the click in analytics. The row width is forced to MATCH_PARENT on each bind,
         * and a layout pass is requested so the change takes effect.
         */
        @Override
        void setupViewsWith(int position) {
            final ButtonBlock buttonBlock = (ButtonBlock) articleBlockList.get(position);
            final float textSize = TextSizeCalculator.getArticleBodyTextSize();
            final String fontName = Gateway.content().styleInfoGet().getTextStyles().getBody().getFontName();
            final Typeface typeface = TypefaceHelper.getFontByName(fontName);
            tvBody.setText(Html.fromHtml(buttonBlock.getBody()));
            tvBody.setMovementMethod(LinkMovementMethod.getInstance());
            tvBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvBody.setTypeface(typeface);
            tvBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(buttonBlock.getUrl()));
                    itemView.getContext().startActivity(intent);
                    AnalyticsApp.getInstance().trackButtonArticleClick(constructedArticle, buttonBlock.getUrl());
                }
            });
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.requestLayout();
        }

        /**
         * Drops the per-bind click listener so a recycled row keeps no reference to its old block.
         */
        @Override
        void onRecycle() {
            super.onRecycle();
            tvBody.setOnClickListener(null);
        }
    }

    class AudioHolder extends CommonHolder implements AudioWidgetController.AudioWidgetControllerCallback {
        private AudioWidgetController audioWidgetController;

        /**
         * The sound_gray background replaces the style background set by CommonHolder because it
         * runs afterwards. One controller per holder is reused across binds and reinitialised in
         * setupViewsWith.
         */
        public AudioHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.sound_gray));
            audioWidgetController = new AudioWidgetController(itemView, this);
        }

        @Override
        void setupViewsWith(int position) {
            audioWidgetController.init(((AudioBlock) articleBlockList.get(position)).getAudioElement(), constructedArticle);
        }

        /**
         * Forwards to the callback stored on the adapter at click time, so a callback replaced
         * through setData is also used by existing holders.
         */
        @Override
        public void onAudioItemPlayClicked(AudioElement audioElement, ArrayList<AudioElement> audioElements) {
            blocksAdapterAudioPlayerCallback.onAudioItemClicked(audioElement, audioElements);
        }
    }

    class HeadTextHolder extends CommonHolder {
        @BindView(R.id.tv_title)
        AutoLoadTextView tvTitle;
        @BindView(R.id.tv_author)
        AutoLoadTextView tvAuthor;
        @BindView(R.id.exclusive_badge)
        TextView exclusiveBadge;

        /**
         * Style-wide settings are applied once per holder: centered or left gravity for the title
         * and author, author visibility, 7 dp of extra line spacing, and horizontal padding from
         * UIHelper that keeps each view's top and bottom padding.
         */
        public HeadTextHolder(View itemView) {
            super(itemView);
            if (StyleInfo.centerArticleTitle()) {
                tvTitle.setGravity(Gravity.CENTER);
                tvAuthor.setGravity(Gravity.CENTER);
            } else {
                tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tvAuthor.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            if (StyleInfo.hideArticleAuthor()) {
                tvAuthor.setVisibility(View.GONE);
            } else {
                tvAuthor.setVisibility(View.VISIBLE);
            }

            tvAuthor.setLineSpacing(UIHelper.dpToPx(7), 1f);
            tvTitle.setLineSpacing(UIHelper.dpToPx(7), 1f);

            final int padding = (int) UIHelper.getArticleTitlePadding();
            tvAuthor.setPadding(padding, tvAuthor.getPaddingTop(), padding, tvAuthor.getPaddingBottom());
            tvTitle.setPadding(padding, tvTitle.getPaddingTop(), padding, tvTitle.getPaddingBottom());
        }

        /**
         * Header rows span the full width with no padding; onBindViewHolder can still add a top
         * padding at position 0.
         */
        @Override
        protected void setDefaultPadding() {
            itemView.setPadding(0, 0, 0, 0);
        }

        /**
         * The author is shown only when the block has one and the style does not hide it, so this
         * overrides the constructor's visibility on every bind. The exclusive badge can appear
         * only at position 0; any other position hides it.
         */
        @Override
        void setupViewsWith(int position) {
            final HeadTextBlock headTextBlock = (HeadTextBlock) articleBlockList.get(position);
            tvTitle.setText(Html.fromHtml(headTextBlock.getTitle()));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, headTextBlock.getTitleTextSize());
            tvTitle.setTypeface(headTextBlock.getTitleFont());

            if (headTextBlock.isAuthorPresent() && !StyleInfo.hideArticleAuthor()) {
                tvAuthor.setVisibility(View.VISIBLE);
                tvAuthor.setText(headTextBlock.getAuthor());
                tvAuthor.setTextSize(TypedValue.COMPLEX_UNIT_SP, headTextBlock.getAuthorTextSize());
                tvAuthor.setTypeface(headTextBlock.getAuthorFont());
                tvAuthor.setTextColor(headTextBlock.getTextColor());
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
            tvTitle.setTextColor(headTextBlock.getTextColor());
            if (position == 0) {
                updateExclusiveBadge(exclusiveBadge);
            } else {
                exclusiveBadge.setVisibility(View.GONE);
            }
        }

    }

    class HeadTextWithImageHolder extends CommonHolderWithImage {
        @BindView(R.id.tv_title)
        AutoLoadTextView tvTitle;
        @BindView(R.id.tv_author)
        AutoLoadTextView tvAuthor;
        @BindView(R.id.exclusive_badge)
        TextView exclusiveBadge;

        /**
         * The bound layout may omit titleHolder, so every use checks it for null.
         */
        @Nullable
        @BindView(R.id.titleHolder)
        LinearLayout titleHolder;

        /**
         * Same style setup as HeadTextHolder, plus the title container's gravity (centered, or
         * bottom when titles are left-aligned). The container also gets a bottom padding equal to
         * the action bar height when comments are allowed, and zero otherwise.
         */
        public HeadTextWithImageHolder(View itemView) {
            super(itemView);
            if (StyleInfo.centerArticleTitle()) {
                tvTitle.setGravity(Gravity.CENTER);
                tvAuthor.setGravity(Gravity.CENTER);

                if (titleHolder != null) {
                    titleHolder.setGravity(Gravity.CENTER);
                }
            } else {
                tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tvAuthor.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                if (titleHolder != null) {
                    titleHolder.setGravity(Gravity.BOTTOM);
                }
            }

            if (titleHolder != null) {
                if (Gateway.content().styleInfoGet().isAllowComments()) {
                    titleHolder.setPadding(titleHolder.getPaddingLeft(), titleHolder.getPaddingTop(), titleHolder.getPaddingRight(), UIHelper.getActionBarHeight());
                } else {
                    titleHolder.setPadding(titleHolder.getPaddingLeft(), titleHolder.getPaddingTop(), titleHolder.getPaddingRight(), 0);
                }
            }
            tvAuthor.setLineSpacing(UIHelper.dpToPx(7), 1f);
            tvTitle.setLineSpacing(UIHelper.dpToPx(7), 1f);
            if (StyleInfo.hideArticleAuthor()) {
                tvAuthor.setVisibility(View.GONE);
            } else {
                tvAuthor.setVisibility(View.VISIBLE);
            }

            final int padding = (int) UIHelper.getArticleTitlePadding();
            tvAuthor.setPadding(padding, tvAuthor.getPaddingTop(), padding, tvAuthor.getPaddingBottom());
            tvTitle.setPadding(padding, tvTitle.getPaddingTop(), padding, tvTitle.getPaddingBottom());

        }

        @Override
        protected void setDefaultPadding() {
            itemView.setPadding(0, 0, 0, 0);
        }

        /**
         * The title and author follow the same rules as HeadTextHolder, but the exclusive badge is
         * updated at any position. Image loading and row sizing go through displayImage and
         * setLayoutParams, which SmallHeadImageWithTextHolder overrides.
         */
        @Override
        void setupViewsWith(int position) {
            final HeadImageWithTextBlock headTextBlock = (HeadImageWithTextBlock) articleBlockList.get(position);
            tvTitle.setText(Html.fromHtml(headTextBlock.getTitle()));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, headTextBlock.getTitleTextSize());
            tvTitle.setTypeface(headTextBlock.getTitleFont());

            if (headTextBlock.isAuthorPresent() && !StyleInfo.hideArticleAuthor()) {
                tvAuthor.setVisibility(View.VISIBLE);
                tvAuthor.setText(headTextBlock.getAuthor());
                tvAuthor.setTextSize(TypedValue.COMPLEX_UNIT_SP, headTextBlock.getAuthorTextSize());
                tvAuthor.setTypeface(headTextBlock.getAuthorFont());
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
            displayImage(headTextBlock);
            setLayoutParams();

            updateExclusiveBadge(exclusiveBadge);

        }

        protected void displayImage(HeadImageWithTextBlock headTextBlock) {
            ImageFetcher.displayImage(headTextBlock.getImageUrl(), ivImage);
        }

        /**
         * Fills the screen height minus the action bar: a 1920 px screen with a 168 px bar gives a
         * 1752 px tall row. A new LayoutParams object replaces the old one on every bind.
         */
        protected void setLayoutParams() {
            final ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    App.getInstance().getScreenHeight() - UIHelper.getActionBarHeight());
            itemView.setLayoutParams(layoutParams);
        }
    }

    class HeadImageHolder extends CommonHolderWithImage {
        @BindView(R.id.exclusive_badge)
        TextView exclusiveBadge;

        /**
         * Pushes the badge down by the action bar height. The constructor runs once per inflated
         * view, so the margin does not grow on rebinding.
         */
        public HeadImageHolder(View itemView) {
            super(itemView);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) exclusiveBadge.getLayoutParams();
            layoutParams.topMargin += UIHelper.getActionBarHeight();
        }

        @Override
        protected void setDefaultPadding() {
            itemView.setPadding(0, 0, 0, 0);
        }

        /**
         * Row height is 70% of the screen below the status bar, truncated, minus the action bar
         * for the standard navigation style: a 1920 px screen and a 72 px status bar give 1293,
         * then 1125 with a 168 px bar. An empty image URL collapses the row to height 0. Existing
         * layout params are reused when present, and the badge is shown only at position 0.
         */
        @Override
        void setupViewsWith(int position) {
            ivImage.setImageResource(R.color.gray);
            String imageUrl = ((HeadImageBlock) articleBlockList.get(position)).getImageUrl();
            ImageFetcher.displayImage(imageUrl, ivImage);
            int height = (int) ((App.getInstance().getScreenHeight() - UIHelper.getStatusBarHeight()) * 0.70f);
            if (Gateway.content().styleInfoGet().getNavigationBarStyle() == NavBarStyleEnum.standard) {
                height -= UIHelper.getActionBarHeight();
            }

            if (TextUtils.isEmpty(imageUrl)) {
                height = 0;
            }

            ViewGroup.LayoutParams layoutParams;
            if (itemView.getLayoutParams() == null) {
                layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams = itemView.getLayoutParams();
                layoutParams.height = height;
            }
            itemView.setLayoutParams(layoutParams);
            if (position == 0) {
                updateExclusiveBadge(exclusiveBadge);
            } else {
                exclusiveBadge.setVisibility(View.GONE);
            }
        }
    }

    class SmallHeadImageWithTextHolder extends HeadTextWithImageHolder {

        /**
         * Holds the pending blur load so that onRecycle can cancel it.
         */
        private Subscription subscription;

        /**
         * Pushes the badge below the action bar once per holder, as HeadImageHolder does.
         */
        public SmallHeadImageWithTextHolder(View itemView) {
            super(itemView);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) exclusiveBadge.getLayoutParams();
            layoutParams.topMargin += UIHelper.getActionBarHeight();
        }

        /**
         * Keeps the padding the row already has instead of resetting it.
         */
        @Override
        protected void setDefaultPadding() {

        }

        /**
         * Instead of putting the image in ivImage, fetches it as a Bitmap subscribed on the IO
         * scheduler and delivered on the main thread. It blurs the bitmap through BlurTask and
         * sets the result as the row's background, scaled to the row's size at that moment. Errors
         * are ignored, so the current background stays.
         */
        @Override
        protected void displayImage(HeadImageWithTextBlock headTextBlock) {
            subscription = ImageFetcher.displayImage(headTextBlock.getImageUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<Bitmap, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Bitmap bitmap) {
                            return BlurTask.blurImage(bitmap, true, false);
                        }
                    }).subscribe(new SimpleSubscriber<Bitmap>() {
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Bitmap blurred) {
                            if (itemView != null) {
                                itemView.setBackground(new ScaleBitmapDrawable(itemView.getResources(), blurred,
                                        itemView.getWidth(), itemView.getHeight()));
                            }
                        }
                    });
        }

        /**
         * The small header wraps its content instead of filling the screen.
         */
        @Override
        protected void setLayoutParams() {
            final ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }

        /**
         * Runs the parent cleanup, then cancels a blur load still in progress so its result cannot
         * reach the row after it is reused.
         */
        @Override
        void onRecycle() {
            super.onRecycle();
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
            }
        }
    }

    class RuleHolder extends CommonHolder {
        @BindView(R.id.rule)
        View mRuleView;

        public RuleHolder(View itemView) {
            super(itemView);
        }

        /**
         * Applies the block's color, alignment and width on each bind; the rule's parent must be a
         * FrameLayout for the cast. Centered rules use CENTER; the others use CENTER_VERTICAL,
         * which leaves them at the frame's start edge. The width is a percentage of the screen
         * minus two base indents: 1080 px, a 48 px indent and 50% give 492 px.
         */
        @Override
        void setupViewsWith(int position) {
            final RuleBlock ruleBlock = (RuleBlock) articleBlockList.get(position);
            mRuleView.setBackgroundColor(ruleBlock.bgColor);
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRuleView.getLayoutParams();

            if (ruleBlock.isCentered) {
                layoutParams.gravity = Gravity.CENTER;
            } else {
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            }

            final int parentWidth = App.getInstance().getScreenWidth() - itemView.getResources().getDimensionPixelSize(R.dimen.base_indent) * 2;

            layoutParams.width = (int) (parentWidth * ruleBlock.widthPercentage / 100.0f);

            mRuleView.setLayoutParams(layoutParams);
        }
    }

    /**
     * AudioHolder passes the clicked audio element and the list from the audio widget to this
     * callback.
     */
    public interface BlocksAdapterAudioPlayerCallback {
        void onAudioItemClicked(AudioElement audioElement, ArrayList<AudioElement> audioElements);
    }

    /**
     * Passed to ArticleImageGalleryAdapter. It reports the gallery, the clicked image, the image's
     * and view's sizes, and the view's left and top position.
     */
    public interface OnImageGalleryClick {
        void onClick(ImageGalleryBlock imageGalleryBlock, ImageBlock imageBlock, int imageWidth, int imageHeight,
                     int viewWidth, int viewHeight, int currentLeft, int currentTop);
    }
}
