/*
 * Drives the table of contents screen: article lists for one channel or for all channels, an
 * optional categories list, a top-articles pager header, a blurred image background and publish
 * and customize controls. onFragmentInit builds the helper and header views, then loadIssues
 * either rebuilds from channels ChannelManager already holds plus a saved scroll state, or fetches
 * app content over the network. Both paths end in setLayout, which picks a channel, merges and
 * sorts articles, and calls updateLayout to choose the layout type, background, header and scroll
 * listener. The host activity must implement FragmentTableOfContentsCallback and
 * ICustomizeCallback.
 */
package me.dwnld.toc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.dwnld.ActivityMain;
import me.dwnld.App;
import me.dwnld.ChannelManager;
import me.dwnld.ICustomizeCallback;
import me.dwnld.ImageFetcher;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.RxBus;
import me.dwnld.TopicCache;
import me.dwnld.adapters.AdapterCategories;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.controllers.ActionBarController;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.NetworkSubscriber;
import me.dwnld.core.network.objects.AppContentResponse;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.ContentResponse;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.events.NoNetworkEvent;
import me.dwnld.toc.tocadapters.TopThreeArticlesViewPagerAdapter;
import me.dwnld.toc.views.BaseTocView;
import me.dwnld.toc.views.SettingsView;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.BlurScrollListener;
import me.dwnld.utils.BlurTask;
import me.dwnld.utils.DLog;
import me.dwnld.utils.NavigationUtils;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;
import me.dwnld.view.AccordianTransformer;
import me.dwnld.view.NonswipableViewPager;
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FragmentTableOfContent extends AbstractNavFragment implements BlurScrollListener.IBlurControl, ChannelManager.ChannelSelectedCallback {

    /**
     * Obtained from NavigationUtils once, when the class loads, so its value stays fixed for the
     * life of the process.
     */
    public static final int PLAN_PURCHASE_REQUEST_CODE = NavigationUtils.getFreshRequestCode();

    /**
     * Bundle key that onActivityCreated checks for a Serializable channel.
     */
    private static final String CURRENT_CHANNEL = "CURRENT_CHANNEL";

    /**
     * Passed to updateLayout to mean no forced layout type, so StyleInfo's configured type is
     * used.
     */
    public static final int NO_UPDATE_LAYOUT_TYPE = -1;

    /**
     * Valid only between onAttach, which sets it from the activity, and onDetach, which clears it.
     */
    private FragmentTableOfContentsCallback mFragmentTableOfContentsCallback;

    /**
     * Channel whose articles are shown; null means the merged articles of all channels, as
     * getCachedArticles shows. Restored by the Icepick injector and also overwritten by
     * onChannelSelected.
     */
    @State
    Channel mCurrentChannel;
    /**
     * Starts true so the first network load opens the categories list when the style allows it;
     * setLayout clears it whenever categories are not shown.
     */
    @State
    boolean isCategoriesShowing = true;
    /**
     * Scroll state of the current list, from an AbsListView or from a RecyclerView layout manager;
     * non-null together with known channels lets loadIssues skip the network fetch.
     */
    @State
    Parcelable mListState;

    @BindView(R.id.lv_categories)
    ListView mCategoriesListView;

    TopThreeArticlesViewPagerAdapter mTopArticlesPagerAdapter;

    @BindView(R.id.container_for_lists)
    FrameLayout mListsContainer;

    /**
     * Arrows over the top-articles pager; onPageSelected fades them so the left one is hidden on
     * the first page and the right one on the last.
     */
    View mTopThreeLeftArrow;
    View mTopThreeRightArrow;

    /**
     * Two headers inflated from the same layout: the simple one is used for Simple and Header
     * lists, the parallax one for ParallaxHeader lists, and setHeadersHeight sizes both to the
     * container height.
     */
    LinearLayout mTransparentHeaderSimpleList;
    LinearLayout mTransparentHeaderParallaxList;

    /**
     * Copied from StyleInfo in updateLayout and used by setContentViewBackGround for layout types
     * 0, 1, 5 and 6.
     */
    private int mBackGroundColor;
    private BlurScrollListener mBlurListener;
    private int mIssueIndex;
    /**
     * Header holding the top-articles pager, its indicator and arrows; attached to the list when
     * the branded header does not apply.
     */
    private ViewGroup mParallaxHeaderView;

    @BindView(R.id.iv_blured_image)
    ImageView mBlurredImage;
    @BindView(R.id.iv_latest_image)
    ImageView mContentLatestImage;

    @BindView(R.id.settingsView)
    SettingsView mSettingsView;

    /**
     * Latest channel list from the server or ChannelManager; null until the first load completes.
     */
    private ArrayList<Channel> mChannels;
    /**
     * Articles of all channels merged and sorted by publish time, rebuilt by
     * getArticlesFromChannels.
     */
    private ArrayList<Article> mArticles;
    Channel mStaticChannel;
    String mIssueName;
    private String mTitleText;

    DwnldCirclePageIndicator mContentPagerIndicator;
    NonswipableViewPager mContentViewPager;
    /**
     * Built in loadViews around the lists container; the current list, its swipe layout and the
     * list background are all reached through it.
     */
    TableOfContentHelper mTableOfContentHelper;
    /**
     * Last layout type chosen by updateLayout; hideControls leaves the action bar alone when it is
     * 2.
     */
    int mLayoutType;

    @BindView(R.id.progress_publish)
    ProgressBar mPbPublishProgress;
    @BindView(me.dwnld.publisher.R.id.progressBar)
    View mPbContentProgress;

    /**
     * Cached from StyleInfo in updateLayout; the restore path in loadIssues reads it to decide
     * whether the blurred image becomes fully opaque.
     */
    private boolean mIsBlurBg;
    private ICustomizeCallback mCustomizeCallback;

    @BindView(R.id.no_articles_error_layout)
    View mNoArticlesErrorLayout;

    /**
     * Pull-to-refresh reloads everything from the server, the same path as the reload button.
     */
    private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            fetchIssuesFromCMS();
        }
    };

    /**
     * Layout type for social channels; updateLayout forces it whenever the current channel is
     * social.
     */
    public static final int TYPE_SOCIAL = 100;

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        // Order matters: loadViews creates the helper and headers that loadIssues and setLayout
        // use, and mLayoutType must be read before loadIssues passes it on.
        loadViews(rootView);
        mLayoutType = StyleInfo.getTOCLayoutType(getActivity());
        mNoArticlesErrorLayout.setVisibility(View.GONE);
        loadIssues();
        // The welcome dialog is shown until PropertyManager reports it as shown for this partner
        // id.
        if (!PropertyManager.getInstance().isWelcomeDialogShowed(
                Gateway.content().previewInfoGet().getPartnerApiId())) {
            mFragmentTableOfContentsCallback.showWelcomeDialog();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException unless the activity implements both callback
        // interfaces, so only such an activity can host this fragment.
        mFragmentTableOfContentsCallback = (FragmentTableOfContentsCallback) activity;
        mCustomizeCallback = (ICustomizeCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentTableOfContentsCallback = null;
        mCustomizeCallback = null;
    }

    @Override
    public void onResume() {
        processActionBar();
        super.onResume();
        // On a NoNetworkEvent the pull-to-refresh spinner is stopped on the main thread, so it
        // does not keep spinning when no request can go out; both helper and swipe layout may
        // still be null here.
        bind(RxBus.getInstance().forEventType(NoNetworkEvent.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoNetworkEvent>() {
                    @Override
                    public void call(NoNetworkEvent noNetworkEvent) {
                        if (mTableOfContentHelper != null && mTableOfContentHelper.getSwipeRefreshLayout() != null)
                            mTableOfContentHelper.getSwipeRefreshLayout().setRefreshing(false);
                    }
                });
        mSettingsView.activityOrFragmentOnResume();
        // Registered here and unregistered in onPause, so channel selections reach this fragment
        // only while it is resumed.
        ChannelManager.getInstance().registerChannelSelectedCallback(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.t_o_c;
    }

    /**
     * Creates the views not inflated with the root layout: the list helper, two transparent
     * headers and the pager header; setHeadersHeight at the end sizes the headers once the
     * container has been laid out.
     */
    private void loadViews(View rootView) {
        PropertyManager pm = PropertyManager.getInstance();
        ViewGroup containerForLists = (ViewGroup) rootView.findViewById(R.id.container_for_lists);
        mTableOfContentHelper = new TableOfContentHelper(containerForLists, mOnRefreshListener, mFragmentTableOfContentsCallback);
        mTransparentHeaderSimpleList = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.transparent_header, null);

        final TextView arrowDown = ((TextView) mTransparentHeaderSimpleList.findViewById(R.id.tv_arrow_down));
        // The arrow label is drawn with the icon font from assets, so its text renders as an icon
        // glyph.
        arrowDown.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf"));

        mPbPublishProgress.setVisibility(View.GONE);
        // The save-and-continue button is hidden in demo mode and when a plan exists; only a
        // non-demo partner without a plan lets SettingsView.update decide its state.
        if (!pm.isDemo()) {
            if (Gateway.content().previewInfoGet().getCurrentPlan() == null) {
                mSettingsView.update();
            } else {
                mSettingsView.getSaveAndContinueButton().setVisibility(View.GONE);
            }
        } else {
            mSettingsView.getSaveAndContinueButton().setVisibility(View.GONE);
        }

        // Lists start visible and categories hidden; setLayout or fetchIssuesFromCMS switch them
        // afterwards.
        mListsContainer.setVisibility(View.VISIBLE);
        mCategoriesListView.setVisibility(View.GONE);

        mTransparentHeaderParallaxList = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.transparent_header, null);

        final TextView arrowDown2 = ((TextView) mTransparentHeaderParallaxList.findViewById(R.id.tv_arrow_down));
        arrowDown2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf"));

        mParallaxHeaderView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.top_view_pager, null);
        mContentViewPager = (NonswipableViewPager) mParallaxHeaderView.findViewById(R.id.pager);
        mContentViewPager.setAutomaticSwipe(true);
        mContentViewPager.setPageTransformer(false, new AccordianTransformer());
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Left arrow hides on the first page and right arrow on the last; fadeIn runs only
                // from GONE so repeated selections do not restart it. With three pages, position 0
                // hides the left arrow and position 2 (count minus 1) hides the right one.
                if (position == 0) {
                    AnimationHelper.fadeOutGone(mTopThreeLeftArrow);
                } else {
                    if (mTopThreeLeftArrow.getVisibility() == View.GONE)
                        AnimationHelper.fadeIn(mTopThreeLeftArrow);
                }

                if (position >= mContentViewPager.getAdapter().getCount() - 1) {
                    AnimationHelper.fadeOutGone(mTopThreeRightArrow);
                } else {
                    if (mTopThreeRightArrow.getVisibility() == View.GONE)
                        AnimationHelper.fadeIn(mTopThreeRightArrow);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mContentPagerIndicator = (DwnldCirclePageIndicator) mParallaxHeaderView.findViewById(R.id.indicator);
        mTopThreeRightArrow = mParallaxHeaderView.findViewById(R.id.rightArrow);
        mTopThreeLeftArrow = mParallaxHeaderView.findViewById(R.id.leftArrow);
        // Hidden at start because the pager opens on page 0.
        mTopThreeLeftArrow.setVisibility(View.GONE);
        mTopThreeRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentViewPager.gotoNext();
            }
        });
        mTopThreeLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentViewPager.gotoPrevious();
            }
        });

        setHeadersHeight();
    }

    private void loadIssues() {
        // The restore path needs both known channels and a saved list state; otherwise all content
        // is fetched again.
        if (!ChannelManager.getInstance().getAllChannels().isEmpty() && mListState != null) {
            mChannels = ChannelManager.getInstance().getAllChannels();
            mStaticChannel = ChannelManager.getInstance().getStaticChannel();
            // Categories flag passed as false, so a restored screen goes straight to the lists.
            setLayout(mChannels, mLayoutType, false);
            if (mListState != null) {
                final View list = mTableOfContentHelper.getCurrentList().getMainView();
                try {
                    if (list instanceof AbsListView) {
                        final AbsListView listView = ((AbsListView) list);
                        listView.onRestoreInstanceState(mListState);
                        // After 700 ms, if the first visible row is past index 1, the blurred
                        // image is darkened fully and, with blur on, made opaque, as for a list
                        // scrolled down.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mBlurListener != null && listView != null && mBlurredImage != null && listView.getFirstVisiblePosition() > 1) {
                                    mBlurredImage.setColorFilter(Utils.darkenColor(1.0f));
                                    if (mIsBlurBg) {
                                        mBlurredImage.setAlpha(1.0f);
                                    }
                                }
                            }
                        }, 700);
                    } else if (list instanceof RecyclerView) {
                        // RecyclerView scroll state lives in its layout manager, so it is restored
                        // there rather than on the view.
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) list).getLayoutManager();
                        layoutManager.onRestoreInstanceState(mListState);
                    }
                } catch (Exception e) {
                    // Any failure while restoring the scroll state is logged and ignored so the
                    // screen still shows.
                    DLog.logException(TAG, e);
                }
            }
        } else {
            fetchIssuesFromCMS();
        }
    }

    /**
     * Hides lists and categories behind the progress bar, requests app content for the partner id,
     * updates ChannelManager in the map step, then rebuilds the layout on success or brings back
     * the earlier view on failure.
     */
    private void fetchIssuesFromCMS() {
        AnimationHelper.fadeOutGone(mListsContainer);
        AnimationHelper.fadeOutGone(mCategoriesListView);
        AnimationHelper.fadeIn(mPbContentProgress);

        String partnerId = PropertyManager.getInstance().getPartnerApiId();
        final Observable<AppContentResponse> appContentObservable = ApiHelper.getApi().getAppContent(partnerId);

        bind(appContentObservable.map(new Func1<AppContentResponse, AppContentResponse>() {
            @Override
            public AppContentResponse call(AppContentResponse appContentResponse) {
                // Updating ChannelManager inside map makes its issue title current by the time
                // onNext reads getIssueTitle.
                ChannelManager.getInstance().update(appContentResponse.getContentResponse());
                return appContentResponse;
            }
        }))
                .subscribe(new NetworkSubscriber<AppContentResponse>() {
                    @Override
                    public void onFailure(Throwable error) {
                        PopupMessage.showMessage(getString(R.string.error));
                        AnimationHelper.fadeOut(mPbContentProgress);
                        SwipeRefreshLayout swipeRefreshLayout = mTableOfContentHelper.getSwipeRefreshLayout();
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);

                        // With nothing loaded before, the no-articles layout appears; with earlier
                        // channels, categories or lists come back as the style decides.
                        if (mChannels == null || mChannels.isEmpty())
                            mNoArticlesErrorLayout.setVisibility(View.VISIBLE);
                        else {
                            if (StyleInfo.isShowCategories()) {
                                showCategories();
                            } else {
                                AnimationHelper.fadeIn(mListsContainer);
                            }
                        }
                        mFragmentTableOfContentsCallback.inflateRightMenu();
                    }

                    @Override
                    public void onNext(AppContentResponse appContentResponse) {
                        AnimationHelper.fadeOut(mPbContentProgress);
                        if (StyleInfo.isBlurBG()) {
                            mTableOfContentHelper.setBackgroundColor(Color.TRANSPARENT);
                        }

                        mIssueName = ChannelManager.getInstance().getIssueTitle();
                        mTitleText = mIssueName;

                        ContentResponse response = appContentResponse.getContentResponse();
                        mStaticChannel = response.getStaticChannel();
                        // Copied into a new ArrayList so this fragment's list is separate from the
                        // response object's list.
                        mChannels = new ArrayList<>(response.getChannels());

                        mFragmentTableOfContentsCallback.inflateRightMenu();
                        // Passing isCategoriesShowing opens categories on a first load, where it
                        // is still true, and keeps them closed once setLayout has cleared it.
                        setLayout(mChannels, mLayoutType, isCategoriesShowing);

                        SwipeRefreshLayout swipeRefreshLayout = mTableOfContentHelper.getSwipeRefreshLayout();
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);

                        // An empty channel list shows the no-articles layout even though the
                        // request succeeded.
                        if (mChannels.isEmpty()) {
                            mNoArticlesErrorLayout.setVisibility(View.VISIBLE);
                        }

                        // After the layout is built, topics download in the background; each
                        // emitted item refreshes the current list and errors are ignored.
                        bind(TopicCache.getInstance().silentlyDownloadAllTopics())
                                .subscribe(new SimpleSubscriber<Void>() {
                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        refresh();
                                    }
                                });
                    }
                });
    }

    private void refresh() {
        // Nothing happens before loadViews has created the helper or before it has a current list.
        if (mTableOfContentHelper != null && mTableOfContentHelper.getCurrentList() != null) {
            mTableOfContentHelper.getCurrentList().refresh();
        }
    }

    /**
     * Blurs the bitmap with BlurTask and sets the result on mBlurredImage; isPresent is checked
     * before starting and again on completion, because the fragment may be gone when the task
     * finishes.
     */
    private void setBlurredBG(Bitmap bitmap) {
        if (isPresent() == false) {
            return;
        }
        new BlurTask() {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (isPresent() == false) {
                    return;
                }
                if (mBlurredImage != null) {
                    mBlurredImage.setImageBitmap(bitmap);
                    // In the branded merged or generated view the blur stays transparent so the
                    // sharp latest image shows instead.
                    if (StyleInfo.isShowBrandedHeader() && currentChannelNullOrLatest()) {
                        mBlurredImage.setAlpha(0.0f);
                    } else {
                        mBlurredImage.setAlpha(1.0f);
                    }
                }
            }
        }.execute(bitmap);
    }

    /**
     * True for the merged view without a channel and for generated channels; these cases get the
     * branded header and the issue image.
     */
    private boolean currentChannelNullOrLatest() {
        return (mCurrentChannel == null || mCurrentChannel.getType() == Channel.ChannelType.generated);
    }

    private void hideBlurredBG() {
        if (mBlurredImage.getAlpha() > 0) {
            mBlurredImage.setAlpha(0.0f);
        }
    }

    private void showBlurredBG() {
        if (mBlurredImage.getAlpha() < 1) {
            mBlurredImage.setAlpha(1.0f);
        }
    }

    @OnClick(R.id.publishButton)
    void publishOnClick() {
        launchPublishFlow();
    }

    private void launchPublishFlow() {
        // The application context is used for strings and toasts, and view fields are null-checked
        // in the callback, because the result can arrive after the fragment's views are gone.
        final Context context = App.getInstance();
        mPbPublishProgress.setVisibility(View.VISIBLE);
        final StyleInfo styleInfo = Gateway.content().styleInfoGet();

        // The timestamp is whole seconds as a decimal string, e.g. 5000 ms gives "5"; on success
        // the posted StyleInfo becomes both the current and the saved original style.
        ApiHelper.getApi().postPublish(Gateway.content().previewInfoGet().getPartnerApiId(),
                (System.currentTimeMillis() / 1000) + "", styleInfo,
                new ApiCallback<JsonElement>() {
                    @Override
                    public void onSuccess(final JsonElement response) {

                        Gateway.content().styleInfoUpdate(styleInfo);
                        PropertyManager.getInstance().saveOriginalStyleInfo(styleInfo);
                        if (mSettingsView != null)
                            mSettingsView.update();
                        if (mPbPublishProgress != null)
                            mPbPublishProgress.setVisibility(View.GONE);
                        Toast.makeText(context, context.getString(R.string.customize_settings_saved), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (mSettingsView != null)
                            mSettingsView.getSaveAndContinueButton().setVisibility(View.VISIBLE);
                        if (mPbPublishProgress != null)
                            mPbPublishProgress.setVisibility(View.GONE);
                        PopupMessage.showMessage(context.getString(R.string.error));
                        AnalyticsApp.getInstance().partnerAppChangesPublished(false);
                    }
                });
        // The button is hidden while the request is in flight; onFailure makes it visible again.
        mSettingsView.getSaveAndContinueButton().setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_customize)
    void onCustomizeClicked() {
        customizeClicked();
    }

    @OnClick(R.id.iv_left_menu)
    void leftMenuOnClick() {
        mFragmentTableOfContentsCallback.onLeftMenuClicked();
    }

    @OnClick(R.id.tvReloadContent)
    void onReloadContentClicked() {
        fetchIssuesFromCMS();
    }

    public void customizeClicked() {
        mCustomizeCallback.customizeClicked();
    }

    /**
     * Waits for the next global layout to read the container height, gives both transparent
     * headers that height and full width, then removes itself so each call acts once; a header
     * without layout params yet is skipped.
     */
    public void setHeadersHeight() {
        mListsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int listContainerHeight = mListsContainer.getHeight();
                final ViewGroup.LayoutParams simpleListParams = mTransparentHeaderSimpleList.getLayoutParams();
                if (simpleListParams != null) {
                    simpleListParams.height = listContainerHeight;
                    simpleListParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTransparentHeaderSimpleList.setLayoutParams(simpleListParams);
                }

                final ViewGroup.LayoutParams parallaxListParams = mTransparentHeaderParallaxList.getLayoutParams();
                if (parallaxListParams != null) {
                    parallaxListParams.height = listContainerHeight;
                    parallaxListParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTransparentHeaderParallaxList.setLayoutParams(parallaxListParams);
                }

                mListsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // From the lists, back returns to categories when the style enables them and consumes the
        // press; otherwise false lets the activity handle it.
        if (mCategoriesListView.getVisibility() != View.VISIBLE && StyleInfo.isShowCategories()) {
            fromTocTOCategoriesAnim();
            return true;
        }
        return false;
    }

    public ArrayList<Article> getMArticles() {
        return mArticles;
    }

    /**
     * Central rebuild: refreshes categories and settings, picks the layout type, asks the helper
     * to swap the list, sets background and blur, rebuilds the pager header and attaches a scroll
     * listener matching the list type. It returns the channel's articles, or all merged articles
     * when no channel is set, even when the fragment is no longer present and nothing is rebuilt.
     */
    public ArrayList<Article> updateLayout(int newLayoutType) {
        ArrayList<Article> channelArticles = getCachedArticles();
        if (isPresent() == false) {
            return channelArticles;
        }

        updateCategoriesList();

        mIsBlurBg = StyleInfo.isBlurBG();

        if (!PropertyManager.getInstance().isDemo()) {
            mSettingsView.update();
        }
        // A social channel forces TYPE_SOCIAL; otherwise the given type is used, or StyleInfo's
        // when NO_UPDATE_LAYOUT_TYPE. E.g. a non-social channel with newLayoutType -1 takes
        // StyleInfo.getTOCLayoutType().
        int layoutType = mCurrentChannel != null && mCurrentChannel.getType() == Channel.TYPE_SOCIAL ?
                TYPE_SOCIAL : newLayoutType != NO_UPDATE_LAYOUT_TYPE
                ? newLayoutType
                : StyleInfo.getTOCLayoutType();
        mLayoutType = layoutType;
        // A non-social channel with its own style info gets its own layout index for the helper,
        // while mLayoutType keeps layoutType.
        int tocLayoutType = mCurrentChannel != null && mCurrentChannel.getType() != Channel.TYPE_SOCIAL
                && mCurrentChannel.getStyleInfo() != null
                ? mCurrentChannel.getStyleInfo().getTocLayoutStyleIndex()
                : layoutType;
        mBackGroundColor = StyleInfo.getBGColor();

        processActionBar();

        mTableOfContentHelper.updateLayout(tocLayoutType, mCurrentChannel, mChannels);

        if (StyleInfo.isBlurBG()) {
            mTableOfContentHelper.setBackgroundColor(Color.TRANSPARENT);
            String imageUrl = null;
            // Branded header image: the issue image for the merged or generated view when one
            // exists, else the first article image that is non-null and not the literal text
            // "null".
            if (StyleInfo.isShowBrandedHeader()) {
                List<Article> articles = mCurrentChannel == null ? mArticles : mCurrentChannel.getArticles();
                if (ChannelManager.getInstance().getIssueImageUrl() != null && currentChannelNullOrLatest()) {
                    imageUrl = ChannelManager.getInstance().getIssueImageUrl();
                } else {
                    if (articles != null) {
                        for (Article article : articles) {
                            if (article.getImageUrl() != null && !article.getImageUrl().equals("null")) {
                                imageUrl = article.getImageUrl();
                                break;
                            }
                        }
                    }
                }
                loadLatestImage(imageUrl);
            }

            // The blurred background comes from the first usable article image; with none, the
            // blur is hidden and the list gets black for a social layout or the secondary
            // background colour.
            if (mCurrentChannel != null || !StyleInfo.isShowBrandedHeader()) {
                String imageUrlHolder = null;
                List<Article> articles = mCurrentChannel == null ? mArticles : mCurrentChannel.getArticles();
                if (articles != null) {
                    for (Article article : articles) {
                        if (article.getImageUrl() != null && !article.getImageUrl().equals("null")) {
                            imageUrlHolder = article.getImageUrl();
                            break;
                        }
                    }
                }
                if (imageUrlHolder != null) {
                    loadBlurBg(imageUrlHolder);
                } else {
                    mBlurredImage.setVisibility(View.INVISIBLE);
                    if (tocLayoutType == TYPE_SOCIAL && StyleInfo.isBlurBG()) {
                        mTableOfContentHelper.setBackgroundColor(Color.BLACK);
                    } else {
                        mTableOfContentHelper.setBackgroundColor(StyleInfo.getSecondaryBackgroundColor());
                    }
                }
            }
        } else {
            // Without blur the colour depends on the layout type, chosen in
            // setContentViewBackGround.
            mBlurredImage.setVisibility(View.INVISIBLE);
            setContentViewBackGround(tocLayoutType);
        }

        // The adapter is rebuilt with the current articles and set on the pager by
        // recreateParallaxedHeaderWithViewPager, which must run next.
        mTopArticlesPagerAdapter = new TopThreeArticlesViewPagerAdapter(channelArticles, mFragmentTableOfContentsCallback);

        recreateParallaxedHeaderWithViewPager();

        updateParallaxHeader();

        // The listener gets the header matching the list type: none for Simple, the simple
        // transparent header for Header, the parallax one for ParallaxHeader; any other type keeps
        // the previous listener.
        switch (mTableOfContentHelper.getCurrentList().getType()) {
            case Simple:
                mBlurListener = new BlurScrollListener(null, mListsContainer, mBlurredImage, this);
                mTableOfContentHelper.setBlurScrollListener(mBlurListener);
                break;
            case Header:
                mBlurListener = new BlurScrollListener(mTransparentHeaderSimpleList, mListsContainer, mBlurredImage, this);
                mTableOfContentHelper.setBlurScrollListener(mBlurListener);
                break;
            case ParallaxHeader:
                mBlurListener = new BlurScrollListener(mTransparentHeaderParallaxList, mListsContainer, mBlurredImage, this);
                mTableOfContentHelper.setBlurScrollListener(mBlurListener);
                break;
        }
        return channelArticles;
    }

    @NonNull
    public ArrayList<Article> getCachedArticles() {
        ArrayList<Article> channelArticles;
        if (mCurrentChannel != null) {
            channelArticles = mCurrentChannel.getArticles();
        } else {
            channelArticles = new ArrayList<>();
            if (mArticles != null) {
                channelArticles.addAll(mArticles);
            }
        }
        return channelArticles;
    }

    public View getCurrentView() {
        return mTableOfContentHelper.getCurrentList().getMainView();
    }

    /**
     * Shows the branded latest image; in the branded merged view it fades in over the blur, and
     * the same bitmap is blurred for the background. Errors are ignored and a null bitmap changes
     * nothing.
     */
    private void loadLatestImage(final String imageUrl) {
        ImageFetcher.displayImage(imageUrl).subscribe(new SimpleSubscriber<Bitmap>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (bitmap != null && mContentLatestImage != null) {
                    mContentLatestImage.setImageBitmap(bitmap);
                    if (StyleInfo.isShowBrandedHeader() && currentChannelNullOrLatest()) {
                        AnimationHelper.fadeIn(mContentLatestImage);
                        AnimationHelper.fadeOut(mBlurredImage);
                    }
                    setBlurredBG(bitmap);
                }
            }
        });
    }

    private void recreateParallaxedHeaderWithViewPager() {
        // All three possible headers are removed from the current list first, so
        // updateParallaxHeader can add the right one without stacking duplicates.
        if (mTableOfContentHelper.getCurrentList() != null) {
            mTableOfContentHelper.getCurrentList().removeHeaderView(mParallaxHeaderView);
            mTableOfContentHelper.getCurrentList().removeHeaderView(mTransparentHeaderParallaxList);
            mTableOfContentHelper.getCurrentList().removeHeaderView(mTransparentHeaderSimpleList);
        }

        mContentViewPager.setAdapter(mTopArticlesPagerAdapter);
        mTopThreeLeftArrow.setVisibility(View.GONE);
        mContentViewPager.setOffscreenPageLimit(2);
        // Pager height is three quarters of screen width with integer division, e.g. width 1080
        // gives 1080 / 4 = 270, times 3 = 810 px.
        mContentViewPager.getLayoutParams().height = (App.getInstance().getScreenWidth() / 4) * 3;
        mContentPagerIndicator.setViewPager(mContentViewPager);
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) mContentViewPager.getLayoutParams());
        // With a static action bar the pager is pushed down by the bar height so the bar does not
        // cover it.
        if (StyleInfo.isDefaultActionBarStatic()) {
            layoutParams.topMargin = UIHelper.getActionBarHeight();
        } else {
            layoutParams.topMargin = 0;
        }
        mContentViewPager.setLayoutParams(layoutParams);
    }

    /**
     * Types 0 and 6 use the secondary colour when colour theme is 1, else mBackGroundColor; 1 and
     * 5 always use mBackGroundColor; 9 is transparent with blur, else the style background; any
     * other type gets the secondary colour.
     */
    private void setContentViewBackGround(int layoutType) {
        int secondaryBackGroundColor = StyleInfo.getSecondaryBackgroundColor();
        switch (layoutType) {
            case 0:
            case 6:
                if (StyleInfo.getColorThemeStatic() == 1) {
                    mTableOfContentHelper.setBackgroundColor(secondaryBackGroundColor);
                } else {
                    mTableOfContentHelper.setBackgroundColor(mBackGroundColor);
                }
                break;
            case 1:
            case 5:
                mTableOfContentHelper.setBackgroundColor(mBackGroundColor);
                break;
            case 9:
                if (StyleInfo.isBlurBG()) {
                    mTableOfContentHelper.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    mTableOfContentHelper.setBackgroundColor(StyleInfo.getBGColor());
                }
                break;
            default:
                mTableOfContentHelper.setBackgroundColor(secondaryBackGroundColor);
        }
    }

    /**
     * Keeps the current channel or picks the first one; with no channels and no current channel
     * none is set. setChannel gets false so the single updateLayout call below does the rebuild.
     */
    private void setLayout(ArrayList<Channel> channels, int layoutType, boolean showCategories) {
        if (mCurrentChannel == null && !channels.isEmpty()) {
            setChannel(channels.get(0), false);
        } else if (mCurrentChannel != null) {
            setChannel(mCurrentChannel, false);
        }
        // Articles are merged first because updateLayout reads mArticles for the no-channel case
        // and the image search.
        getArticlesFromChannels(channels);
        updateLayout(layoutType);

        // Categories appear only if the style allows them and the caller asks; otherwise the flag
        // is cleared and the lists fade in.
        if (StyleInfo.isShowCategories() && showCategories) {
            showCategories();
        } else {
            isCategoriesShowing = false;
            AnimationHelper.fadeIn(mListsContainer);
        }
        AnimationHelper.fadeOut(mPbContentProgress);
    }

    private void showCategories() {
        if (mCategoriesListView != null) {
            // With a static action bar the top padding equals the bar height so the first category
            // is not covered.
            if (StyleInfo.isDefaultActionBarStatic()) {
                mCategoriesListView.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);
            } else {
                mCategoriesListView.setPadding(0, 0, 0, 0);
            }
            AnimationHelper.fadeIn(mCategoriesListView);
            isCategoriesShowing = true;
        }
    }

    /**
     * Lists each non-social channel that has at least one article; tapping one makes it current in
     * ChannelManager and asks the host, cast to ActivityMain, to filter by it. Nothing changes
     * while mChannels is null.
     */
    private void updateCategoriesList() {
        if (mChannels != null) {
            final ArrayList<AdapterCategories.CategoryItem> categories = new ArrayList<>();
            for (Channel channel : mChannels) {
                if (!Channel.TYPE_SOCIAL.equals(channel.getType())) {
                    if (channel.getArticles() != null && channel.getArticles().size() > 0) {
                        categories.add(new AdapterCategories.CategoryItem(channel));
                    }
                }
            }
            mCategoriesListView.setAdapter(new AdapterCategories(categories));
            mCategoriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Channel channel = categories.get(position).getChannel();
                    ChannelManager.getInstance().setCurrentChannel(channel);
                    ((ActivityMain) getActivity()).filterArticlesByChannel(channel);
                }
            });
        }
    }

    /**
     * Slides the lists in from the right edge while categories move left by half the width over
     * 350 ms; at the end categories hide and both X offsets reset to 0 so later layouts are not
     * shifted. With width 1080 the lists go 1080 to 0 and categories 0 to -540.
     */
    private void fromCategoriesToTocAnim() {
        isCategoriesShowing = false;
        AnimatorSet animatorSet = new AnimatorSet();
        mListsContainer.setVisibility(View.VISIBLE);
        animatorSet.play(ObjectAnimator.ofFloat(mListsContainer, View.X, mListsContainer.getWidth(), 0))
                .with(ObjectAnimator.ofFloat(mCategoriesListView, View.X, 0, -mListsContainer.getWidth() / 2));

        animatorSet.setDuration(350);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCategoriesListView.setVisibility(View.GONE);
                mCategoriesListView.setX(0);
                mListsContainer.setX(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        animatorSet.start();
    }

    /**
     * The reverse move: the lists slide from their current X to the right edge while categories
     * come in from minus half the width to 0; the end step checks isPresent because the fragment
     * may be gone after 350 ms.
     */
    private void fromTocTOCategoriesAnim() {
        isCategoriesShowing = true;
        AnimatorSet animatorSet = new AnimatorSet();
        mCategoriesListView.setVisibility(View.VISIBLE);
        animatorSet.play(ObjectAnimator.ofFloat(mListsContainer, View.X, mListsContainer.getWidth()))
                .with(ObjectAnimator.ofFloat(mCategoriesListView, View.X, -mListsContainer.getWidth() / 2, 0));
        animatorSet.setDuration(350);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isPresent() == false || mListsContainer == null) {
                    return;
                }
                mListsContainer.setVisibility(View.GONE);
                mListsContainer.setX(0);
                mCategoriesListView.setX(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Both transparent headers show the issue name. The branded merged or generated view gets the
     * transparent header matching the list type; any other view gets the pager header and a fully
     * visible blur image.
     */
    private void updateParallaxHeader() {
        boolean showBranding = StyleInfo.isShowBrandedHeader();

        ((TextView) mTransparentHeaderSimpleList.findViewById(R.id.tv_issue_in_header)).setText(mIssueName);
        ((TextView) mTransparentHeaderParallaxList.findViewById(R.id.tv_issue_in_header)).setText(mIssueName);

        if (showBranding && currentChannelNullOrLatest()) {
            if (mTableOfContentHelper.getCurrentList().getType() == BaseTocView.Type.ParallaxHeader) {
                mTableOfContentHelper.getCurrentList().setHeaderView(mTransparentHeaderParallaxList, showBranding);
            } else {
                mTableOfContentHelper.getCurrentList().setHeaderView(mTransparentHeaderSimpleList, showBranding);
            }
        } else {
            mTableOfContentHelper.getCurrentList().setHeaderView(mParallaxHeaderView, showBranding);
            if (mBlurredImage != null) {
                if (mBlurredImage.getVisibility() != View.VISIBLE) {
                    mBlurredImage.setVisibility(View.VISIBLE);
                }
                mBlurredImage.setAlpha(1.0f);
            }
        }
    }


    /**
     * Needs the host to be ActivityMain; the title is mTitleText, the channel or issue name, and
     * each call adds another one-shot layout listener through setHeadersHeight.
     */
    private void processActionBar() {
        ActionBarController actionBarController = ((ActivityMain) getActivity()).getActionBarController();
        actionBarController.initTocActionBar();
        actionBarController.initBrandingLogo(true);
        actionBarController.setTitle(mTitleText);

        setHeadersHeight();
    }

    /**
     * Records the channel here and in ChannelManager, titles the screen with its name, leaves the
     * categories screen if shown, optionally rebuilds the layout and loads a blurred background
     * from the first usable article image. The channel and its article list must be non-null,
     * since both are dereferenced.
     */
    public void setChannel(Channel channel, boolean updateLayout) {
        mCurrentChannel = channel;
        ChannelManager.getInstance().setCurrentChannel(mCurrentChannel);

        mTitleText = channel.getName();
        if (mCategoriesListView.getVisibility() == View.VISIBLE) {
            fromCategoriesToTocAnim();
        }

        if (updateLayout) {
            if (channel.getType() == Channel.TYPE_SOCIAL) {
                // Social channels rebuild after 200 ms through a post on the categories view;
                // other channels rebuild at once with StyleInfo's layout type.
                mCategoriesListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateLayout(TYPE_SOCIAL);
                    }
                }, 200);
            } else {
                mLayoutType = StyleInfo.getTOCLayoutType();
                updateLayout(mLayoutType);
            }
        }

        String imageUrl = null;

        for (Article article : channel.getArticles()) {
            if (article.getImageUrl() != null && !article.getImageUrl().equals("null")) {
                imageUrl = article.getImageUrl();
                break;
            }
        }


        // With no usable image the current blurred background is kept.
        if (imageUrl != null) {
            loadBlurBg(imageUrl);
        }

        if (StyleInfo.isBlurBG()) {
            showBlurredBG();
        }
    }

    public void updateActionBar() {
        processActionBar();
    }

    /**
     * Tags each article with its channel name, merges all into one list and sorts by publish time,
     * oldest first, e.g. 30, 10, 20 becomes 10, 20, 30; equal times keep their order because
     * Collections.sort is stable. An empty result shows the no-articles layout.
     */
    private ArrayList<Article> getArticlesFromChannels(ArrayList<Channel> channels) {
        ArrayList<Article> articles = new ArrayList<>();
        for (Channel channel : channels) {
            if (channel.getArticles() != null) {
                for (Article article : channel.getArticles()) {
                    article.setChannel(channel.getName());
                    articles.add(article);
                }
            }
        }
        Collections.sort(articles, new Comparator<Article>() {
            public int compare(Article article1, Article article2) {
                return article1.getPublishedAt() < article2.getPublishedAt() ? -1 : article1.getPublishedAt() == article2.getPublishedAt() ? 0 : 1;
            }
        });

        mArticles = articles;
        mNoArticlesErrorLayout.setVisibility(mArticles == null || mArticles.isEmpty() ? View.VISIBLE : View.GONE);
        return articles;
    }

    private void loadBlurBg(String finalUrl) {
        if (StyleInfo.isBlurBG()) {
            // Requests the image at one eighth of the container size, e.g. 1080 by 1920 asks for
            // 135 by 240; before layout the size is 0 by 0. Loading runs on an io thread and the
            // blur starts on the main thread.
            ImageSize imageSize = new ImageSize(mListsContainer.getWidth() / 8, mListsContainer.getHeight() / 8);
            bind(ImageFetcher.displayImageWithImageSize(finalUrl, imageSize))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Bitmap>() {
                        @Override
                        public void onError(Throwable e) {
                            // On error the container falls back to the style's secondary
                            // background colour.
                            mListsContainer.setBackgroundColor(Gateway.content().styleInfoGet()
                                    .getAppColors().getBackgroundSecondaryColor());
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            setBlurredBG(bitmap);
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        // Saves the scroll position for loadIssues to restore, and stops the channel callbacks
        // registered in onResume.
        super.onPause();
        mSettingsView.activityOrFragmentOnPause();
        setListState();
        ChannelManager.getInstance().unregisterChannelSelectedCallback(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Captured before the superclass handles the Bundle so mListState is current at that
        // point.
        setListState();
        super.onSaveInstanceState(outState);
    }

    /**
     * Leaves the previous mListState unchanged when there is no current list or its view is
     * neither an AbsListView nor a RecyclerView.
     */
    private void setListState() {
        if (mTableOfContentHelper != null && mTableOfContentHelper.getCurrentList() != null) {
            final View list = mTableOfContentHelper.getCurrentList().getMainView();
            if (list instanceof AbsListView) {
                mListState = ((AbsListView) list).onSaveInstanceState();
            } else if (list instanceof RecyclerView) {
                mListState = ((RecyclerView) list).getLayoutManager().onSaveInstanceState();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads a Serializable channel only when the Bundle holds the key, then makes it current
        // in ChannelManager.
        if (savedInstanceState != null && savedInstanceState.containsKey(CURRENT_CHANNEL)) {
            mCurrentChannel = (Channel) savedInstanceState.getSerializable(CURRENT_CHANNEL);
            ChannelManager.getInstance().setCurrentChannel(mCurrentChannel);
        }
    }

    @Override
    public void showControls() {
        if (isPresent() == false) {
            return;
        }
        if (StyleInfo.isDefaultActionBarStatic() == false) {
            mFragmentTableOfContentsCallback.blurListenerActionBarShow();
        }
        if (mSettingsView != null) {
            mSettingsView.showControls();
        }
    }

    @Override
    public void hideControls(boolean isFadingOut) {
        if (isPresent() == false) {
            return;
        }
        if (!isFadingOut) {
            mBlurListener.setFadingOut(true);
            mSettingsView.hideControls();
            if (StyleInfo.isDefaultActionBarStatic() == false && mLayoutType != 2) {
                mFragmentTableOfContentsCallback.blurListenerActionBarHide();
            }
            if (mSettingsView != null) {
                mSettingsView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBlurListener.setFadingOut(false);
                    }
                }, 300);
            }
        }
    }

    @OnClick(R.id.foreground_shadow)
    void foregroundShadowOnClick() {
        onBackPressed();
    }

    @OnClick(R.id.showBookmarksTextView)
    void onShowBookmarksClicked() {
        mFragmentTableOfContentsCallback.onShowBookmarksClicked();
    }

    @Override
    public void onChannelSelected(Channel channel) {
        mCurrentChannel = channel;
    }

    /**
     * Callbacks the host activity must provide; onAttach casts the activity to this type.
     */
    public interface FragmentTableOfContentsCallback {
        void onTableOfContentArticleClick(int index, ArrayList<Article> articles);

        void showWelcomeDialog();

        void onLeftMenuClicked();

        void onShowBookmarksClicked();

        void blurListenerActionBarHide();

        void blurListenerActionBarShow();

        void inflateRightMenu();
    }
}
