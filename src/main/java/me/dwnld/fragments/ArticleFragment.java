/*
 * Shows one article as a list of blocks in a ParallaxRecyclerView, with an engagement bar for
 * comments, likes and sharing. The Article comes from the arguments set by newInstance, and the
 * host activity must implement the three callback interfaces cast in onAttach. Each onResume
 * registers the style receiver and calls updateContent, which loads a ConstructedArticle from the
 * network or, when offline, from bookmarks. onArticleFetched stores and caches the result and
 * calls refreshArticle, which rebuilds the blocks and the bar's visibility. The same refresh runs
 * when a style broadcast arrives, and scrolling tells the host to hide or show its controls.
 */
package me.dwnld.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.AbstractArticleOwnerActivity;
import me.dwnld.App;
import me.dwnld.ArticleShareLikeUtils;
import me.dwnld.ChannelManager;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.articles.ConstructedArticleBin;
import me.dwnld.articles.detail.ArticleBlocksAdapter;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.comments_discussions.CommentsActivity;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.gateway.content.ArticleContent;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.ArticleControlsStyle;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.AudioElement;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.core.view.article.ArticleBlockBuilder;
import me.dwnld.core.view.article.ImageBlock;
import me.dwnld.core.view.article.ImageGalleryBlock;
import me.dwnld.core.view.article.VideoBlock;
import me.dwnld.utils.BookmarksFileHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.view.EngagementBarLayout;
import me.dwnld.view.ParallaxRecyclerView;

public class ArticleFragment extends AbstractNavFragment implements ArticleBlocksAdapter.BlocksAdapterAudioPlayerCallback {

    private static final String ARTICLE_KEY = "article";
    private static final String IS_FROM_PUSH = "is from push";

    private Article article;

    /**
     * Action of the broadcasts that trigger refreshArticle; the receiver only listens between
     * onResume and onPause.
     */
    public static final String ARTICLE_STYLE_FILTER = "com.dwnld.me.customize.article.style";
    /**
     * A single final instance, so the receiver registered in onResume is the same object that
     * onPause unregisters.
     */
    private final ArticleStyleReceiver mArticleStyleReceiver = new ArticleStyleReceiver();

    private boolean isFromPush;
    private ArticleFragmentCallback mArticleFragmentImageClickListener;
    private BlocksAdapterFragmentAudioItemCallback mBlocksAdapterFragmentAudioItemCallback;
    @BindView(R.id.rv_article_blocks)
    ParallaxRecyclerView rvArticleBlocks;
    @BindView(R.id.articleProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.engagementBar)
    EngagementBarLayout mEngagementBarLayout;
    private ArticleBlocksAdapter articleBlocksAdapter;

    private ConstructedArticle constructedArticle;
    /**
     * Set from the host in onAttach and cleared in onDetach; the scroll listener checks for null
     * before using it.
     */
    private IControlsHandler controlsHandler;

    /**
     * Passed along in the gallery onClick of ArticleFragmentCallback; onChanged takes the index of
     * an image within the gallery.
     */
    public interface ArticleGalleryBlockObserver {
        void onChanged(int imageIndex);
    }

    //It is used as a callback from the adapter to activity and Fragment.
    public interface BlocksAdapterFragmentAudioItemCallback {
        void onAudioItemClicked(AudioElement clickedAudioItem, ArrayList<AudioElement> audioItemsList);
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type; it receives taps on
     * images, videos and galleries, and the premium subscribe action.
     */
    public interface ArticleFragmentCallback {
        void onClick(final ImageBlock image, final int left, final int top, final int width, final int height, final int currentLeft, final int currentTop, ImageView reBlocksImage);
        void onPremiumContentSubscribeClick(Channel pva);
        void onClick(final VideoBlock video, final int left, final int top, final int currentLeft, final int currentTop);

        void onClick(final ArticleGalleryBlockObserver observer, final ImageGalleryBlock imageGallery, final ImageBlock image, final int left, final int top, final int width, final int height, final int currentLeft, final int currentTop, final int position);
    }

    /**
     * The article and the push flag travel in the arguments bundle, which onCreate reads back, so
     * they survive the fragment being recreated by the system.
     */
    public static ArticleFragment newInstance(Article article, boolean isFromPush) {
        ArticleFragment articleFragment = new ArticleFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARTICLE_KEY, article);
        bundle.putBoolean(IS_FROM_PUSH, isFromPush);

        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the value is already in place during the
        // parent's creation.
        mRetainInstance = false;
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        // getArguments is non-null only when arguments were set, as newInstance does; a fragment
        // built any other way fails here.
        this.article = getArguments().getParcelable(ARTICLE_KEY);
        this.isFromPush = getArguments().getBoolean(IS_FROM_PUSH);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Each cast throws ClassCastException when the host activity does not implement that
        // interface.
        controlsHandler = (IControlsHandler) activity;

        mArticleFragmentImageClickListener = (ArticleFragmentCallback) activity;
        mBlocksAdapterFragmentAudioItemCallback = (BlocksAdapterFragmentAudioItemCallback) activity;
    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {

        rvArticleBlocks.setBackgroundColor(StyleInfo.getArticleBackgroundColor());

        int type = Gateway.content().styleInfoGet().getArticleViewStyleType();
        // Parallax scrolling is on only for view style type 0; every other type turns it off.
        boolean pEnabled = (type == 0);
        rvArticleBlocks.setParallaxScrollEnabled(pEnabled);

        // The adapter starts without a constructed article; its blocks arrive later through
        // setData in refreshArticle.
        articleBlocksAdapter = new ArticleBlocksAdapter(article, null, mArticleFragmentImageClickListener, this);
        rvArticleBlocks.setAdapter(articleBlocksAdapter);

        rvArticleBlocks.addOnScrollListener(new ArticleScrollListener());

        // The bar shows only for a non-static article whose controls style is defaultControls. A
        // static article, for example, hides it whatever the style.
        final boolean isStatic = ChannelManager.getInstance().isArticleStatic(article);
        final boolean concreteStyle = Gateway.content().styleInfoGet().getArticleControlsStyle() == ArticleControlsStyle.defaultControls;
        if (!isStatic && concreteStyle) {
            mEngagementBarLayout.setVisibility(View.VISIBLE);
        } else {
            mEngagementBarLayout.setVisibility(View.GONE);
        }

        mEngagementBarLayout.setArticle(article);

        // One listener serves both the comments icon and the count text, opening CommentsActivity
        // with the article's entity id under article_id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getInstance(), CommentsActivity.class);
                intent.putExtra("article_id", article.getEntityId());
                ArticleFragment.this.startActivity(intent);
            }
        };

        mEngagementBarLayout.getCommentsIcon().setOnClickListener(onClickListener);
        mEngagementBarLayout.getLikesCommentsTextView().setOnClickListener(onClickListener);

        mEngagementBarLayout.getLikeIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // likeClick changes the like state first, so the counts are refreshed after the
                // change.
                likeClick();
                mEngagementBarLayout.updateLikesAndComments();
            }
        });

        mEngagementBarLayout.getShareIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // constructedArticle stays null until the first fetch completes, and that value is
                // what gets shared.
                ArticleShareLikeUtils.shareClick(constructedArticle, getActivity());
            }
        });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_article_constructed;
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter(ARTICLE_STYLE_FILTER);
        // Registered on the application instance; onPause unregisters it on the same instance, so
        // each register is paired with one unregister.
        App.getInstance().registerReceiver(mArticleStyleReceiver, intentFilter);

        // Content is fetched again on every resume, not only on first display.
        updateContent();

        if (null != article) {

            // Analytics record a presentation on each resume, so returning to the fragment counts
            // again.
            AnalyticsApp.getInstance().articlePresented(article);

            mEngagementBarLayout.setArticle(article);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        App.getInstance().unregisterReceiver(mArticleStyleReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing controlsHandler stops the scroll listener from calling into a detached host.
        controlsHandler = null;

        mArticleFragmentImageClickListener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs when the fragment becomes the visible page, letting the host react to a newly shown
        // article.
        if (isVisibleToUser) {
            // The host must also be an AbstractArticleOwnerActivity, or this cast throws.
            AbstractArticleOwnerActivity activity = (AbstractArticleOwnerActivity) getActivity();
            activity.onNewArticleShown();
        }
    }

    @Override
    public void onAudioItemClicked(AudioElement clickedAudioItem, ArrayList<AudioElement> audioItemsList) {
        // Forwards the adapter's audio click unchanged to the host activity's callback.
        mBlocksAdapterFragmentAudioItemCallback.onAudioItemClicked(clickedAudioItem, audioItemsList);
    }

    /**
     * Rebuilds the blocks from the article and the latest constructedArticle, then re-applies the
     * parallax and engagement-bar rules that onFragmentInit first set, so a style broadcast or a
     * new fetch is reflected. When those views are null, the matching steps are skipped; the block
     * rebuild also relies on articleBlocksAdapter being set whenever rvArticleBlocks is.
     */
    private void refreshArticle() {
        if (null != rvArticleBlocks) {
            int type = Gateway.content().styleInfoGet().getArticleViewStyleType();
            boolean pEnabled = (type == 0);
            rvArticleBlocks.setParallaxScrollEnabled(pEnabled);

            // notifyDataSetChanged redraws every row, because the whole block list is replaced
            // rather than edited.
            articleBlocksAdapter.setData(ArticleBlockBuilder.buildFromConstructedArticle(App.getInstance(), article, constructedArticle), constructedArticle, this);
            articleBlocksAdapter.notifyDataSetChanged();
        }

        if (mEngagementBarLayout != null) {
            final boolean isStatic = ChannelManager.getInstance().isArticleStatic(article);
            final boolean concreteStyle = Gateway.content().styleInfoGet().getArticleControlsStyle() == ArticleControlsStyle.defaultControls;
            if (!isStatic && concreteStyle) {
                mEngagementBarLayout.setVisibility(View.VISIBLE);
            } else {
                mEngagementBarLayout.setVisibility(View.GONE);
            }
        }
    }

    private class ArticleStyleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check ignores any intent that does not carry ARTICLE_STYLE_FILTER.
            if (null != intent && ARTICLE_STYLE_FILTER.equals(intent.getAction())) {
               refreshArticle();
            }
        }
    }

    /**
     * Toggles the like for the article. The id comes from constructedArticle once it has been
     * fetched, otherwise from the argument article. Liking switches the icon to its set state,
     * plays like_anim and records true in analytics; unliking switches the icon back and records
     * false.
     */
    private void likeClick() {
        int articleEntityId;

        if (null != constructedArticle) {
            articleEntityId = constructedArticle.getEntityId();
        } else {
            articleEntityId = article.getEntityId();
        }

        if (!ArticleShareLikeUtils.isArticleLiked(articleEntityId)) {
            ArticleShareLikeUtils.changeLikeDrawableToSetOrUnset(mEngagementBarLayout.getLikeIcon(), true, false);

            mEngagementBarLayout.getLikeIcon().startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.like_anim));

            ArticleShareLikeUtils.triggerArticleLike(articleEntityId);

            AnalyticsApp.getInstance().articleLikedUnliked(article, true);

        } else if (ArticleShareLikeUtils.isArticleLiked(articleEntityId)) {
            ArticleShareLikeUtils.changeLikeDrawableToSetOrUnset(mEngagementBarLayout.getLikeIcon(), false, false);

            ArticleShareLikeUtils.triggerArticleUnlike(articleEntityId);

            AnalyticsApp.getInstance().articleLikedUnliked(article, false);
        }
    }

    /**
     * Shows the progress bar, then loads the constructed article. When online it comes from
     * ArticleContent; when offline it loads only if BookmarksFileHelper reports the article
     * bookmarked, in which case the stored copy is read. Each error path and the not-bookmarked
     * path hide the bar; a network error also shows an error popup, while bookmark errors are only
     * logged.
     */
    public void updateContent() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);

        if (App.getInstance().hasNetworkConnection()) {
                bind(ArticleContent.constructedArticleGet(article)).subscribe(new SimpleSubscriber<ConstructedArticle>() {
                @Override
                public void onError(Throwable e) {

                    if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                    PopupMessage.showMessage(R.string.error);
                }

                @Override
                public void onNext(ConstructedArticle constructedArticle) {
                    onArticleFetched(constructedArticle);
                }
            });
        } else {
            bind(BookmarksFileHelper.isBookmarked(article.getEntityId())).subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable e) {
                    if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                    DLog.logException(BookmarksFileHelper.TAG, e);
                }

                @Override
                public void onNext(Boolean result) {
                    // A bookmarked article is read back from storage by a second request chained
                    // inside this one.
                    if (result) {

                        bind(BookmarksFileHelper.getStoredConstructedArticle(article.getEntityId())).subscribe(new SimpleSubscriber<ConstructedArticle>() {
                            @Override
                            public void onError(Throwable e) {
                                if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                                DLog.logException(BookmarksFileHelper.TAG, e);
                            }

                            @Override
                            public void onNext(ConstructedArticle article) {

                                onArticleFetched(article);
                            }
                        });

                    } else {
                        // Offline and not bookmarked: nothing is shown beyond the blocks that were
                        // already there.
                        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Creates the adapter if none exists yet and keeps the result for likes, sharing and rebuilds.
     * It then caches the result and redraws through refreshArticle.
     */
    protected void onArticleFetched(ConstructedArticle constructedArticle) {
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);

        if (null == articleBlocksAdapter) {
            articleBlocksAdapter = new ArticleBlocksAdapter(article, null, mArticleFragmentImageClickListener, this);
            rvArticleBlocks.setAdapter(articleBlocksAdapter);
        }

        this.constructedArticle = constructedArticle;
        // Cached under the argument article's entity id, not under the id inside
        // constructedArticle.
        ConstructedArticleBin.getInstance().put(article.getEntityId(), constructedArticle);

        refreshArticle();
    }

    public Article getArticle() {
        return article;
    }

    /**
     * Compares the first visible row with the one from the previous scroll event: a higher index
     * means scrolling down the article and hides the host controls, and a lower one shows them.
     * For example, going from 3 to 5 hides them, from 5 to 4 shows them, and from 4 to 4 calls
     * nothing.
     */
    private class ArticleScrollListener extends RecyclerView.OnScrollListener {

        private int oldFirstVisibleItem = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Assumes a LinearLayoutManager; any other layout manager makes this cast throw.
            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (controlsHandler != null && oldFirstVisibleItem != firstVisibleItem) {
                if (firstVisibleItem > oldFirstVisibleItem) {
                    controlsHandler.hideControls();
                } else {
                    controlsHandler.showControls();
                }
            }

            // Updated even when no handler is attached, so the next comparison uses the latest
            // position.
            oldFirstVisibleItem = firstVisibleItem;
        }
    }
}
