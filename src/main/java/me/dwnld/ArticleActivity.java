/*
 * Shows a swipeable pager of article fragments, keeps the action-bar bookmark icon in step with
 * whichever article is on screen, and hosts a settings panel whose save button publishes the
 * current style. onCreate reads the intent extras, builds the pager and its page listener, moves
 * to the requested article and marks it read; each later page selection repeats the read marking
 * and bookmark lookup through the listener. Bookmark lookups are tied to a PublishSubject of
 * scroll events, so a lookup still running when the user swipes on is cut off and cannot paint the
 * previous article's state. The isBookmarked flag is shared by the lookup, the icon and the click
 * handler, and the handler changes it only after the file operation reports back.
 */
package me.dwnld;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.articles.ArticleStateManager;
import me.dwnld.articles.ConstructedArticleBin;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.NavBarStyleEnum;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.fragments.ArticleFragment;
import me.dwnld.fragments.BannerAdFragment;
import me.dwnld.fragments.IControlsHandler;
import me.dwnld.fragments.ParallaxArticleTransformer;
import me.dwnld.premium_content.PremiumContent;
import me.dwnld.toc.views.SettingsView;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.BookmarksFileHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.NavigationUtils;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.UIHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ArticleActivity extends AbstractArticleOwnerActivity implements IControlsHandler {
    public static final int PLAN_PURCHASE_REQUEST_CODE = NavigationUtils.getFreshRequestCode();


    /**
     * Intent extra keys read in onCreate: ARTICLE is the article to open, IS_FROM_PUSH limits the
     * pager to that one article, and IS_STATIC stops comment updates from rebuilding the action
     * bar.
     */
    public static final String ARTICLE = "article";
    public static final String IS_FROM_PUSH = "is from push";
    public static final String IS_STATIC = "is static";
    /**
     * The article on screen; page selection replaces it, and the static checks, the controls and
     * push-mode page building read it.
     */
    protected Article article;
    /**
     * Pages of the pager; when the intent carries no list it holds only the opened article.
     */
    protected ArrayList<Article> articleList;
    protected ArticlesPagerAdapter adapter;
    @BindView(R.id.settingsView) public SettingsView mSettingsView;
    @BindView(R.id.activityArticlesViewPager) public ViewPager vpArticles;
    @BindView(R.id.progress_publish) ProgressBar pbPublishProgress;
    protected ImageView bookMark;
    public final static String ARTICLE_LIST_KEY = "article list";

    /**
     * When true the adapter reports a single page and builds it from article rather than from
     * articleList.
     */
    protected boolean isFromPush;
    protected Drawable bookMarkSelectedDrawable;
    protected Drawable bookMarkDrawable;
    private boolean isStatic;
    /**
     * Bookmark state of the current article as last reported by the file helper; the bookmark
     * click handler chooses between removing and saving from it.
     */
    private boolean isBookmarked = false;
    /**
     * Emits on each page selection and on each drag past half a page; bindUntilScrollEvent ends a
     * bookmark lookup at its next emission.
     */
    private final PublishSubject<ScrollEvent> scrollEventPublishSubject = PublishSubject.create();

    @Override
    public void finish() {
        super.finish();
        // Runs after finish so the closing transition uses these slide animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_article_content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        article = getIntent().getParcelableExtra(ARTICLE);
        isFromPush = getIntent().getBooleanExtra(IS_FROM_PUSH, false);
        articleList = getIntent().getParcelableArrayListExtra(ARTICLE_LIST_KEY);
        // With no list extra the pager has exactly one page, so findArticlePosition below resolves
        // to 0.
        if (articleList == null) {
            articleList = new ArrayList<>();
            articleList.add(article);
        }
        isStatic = getIntent().getBooleanExtra(IS_STATIC, false);

        // Only non-static articles get a banner ad in the fl_ad_banner container.
        if (!ChannelManager.getInstance().isArticleStatic(article)) {
            Fragment bannerAdFragment = new BannerAdFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_ad_banner, bannerAdFragment).commit();
        }

        // This first call runs for static and non-static articles alike, so bookMark and both
        // drawables exist before any bookmark lookup reports back; non-static articles get a
        // second call further down.
        initActionBarForArticle();
        updateTopOffset();

        vpArticles.setBackgroundColor(StyleInfo.getBGColor());
        adapter = new ArticlesPagerAdapter(getFragmentManager());
        vpArticles.setAdapter(adapter);
        vpArticles.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // position equal to the current item with an offset above 0.5 means the
                        // user has dragged more than half way toward the next page, so the current
                        // article's pending bookmark lookup is cut off.
                        if (positionOffset > .5f && position == vpArticles.getCurrentItem()) {
                            scrollEventPublishSubject.onNext(ScrollEvent.SCROLL_EVENT);
                        }
                        // Every scroll callback re-shows the action bar unless the article is
                        // static or the style pins the bar.
                        if (!ChannelManager.getInstance().isArticleStatic(article) && !StyleInfo.isDefaultActionBarStatic()) {
                            getActionBarController().show();
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeping the field on the selected page makes later static checks and
                        // show or hide calls act on the article now on screen.
                        article = articleList.get(position);
                        // Emitting before the new lookup starts ends the previous article's
                        // lookup; the new one subscribes after this emission, so it is not cut off
                        // by it.
                        scrollEventPublishSubject.onNext(ScrollEvent.SCROLL_EVENT);
                        updateBookMark(article);
                        DLog.d(TAG, "ArticleState before read: " + ArticleStateManager.getInstance().stateForArticle(article));
                        ArticleStateManager.getInstance().onArticleRead(article);
                        DLog.d(TAG, "ArticleState now: " + ArticleStateManager.getInstance().stateForArticle(article));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }
        );

        // Falls back to page 0 when the requested article is not in the list.
        final int articlePosition = findArticlePosition(article);
        vpArticles.setCurrentItem(articlePosition);
        vpArticles.setPageTransformer(false, new ParallaxArticleTransformer());

        if (!ChannelManager.getInstance().isArticleStatic(article)) {
            initActionBarForArticle();
        } else {
            // Static articles lose the right action-bar button, which is the bookmark button, and
            // the settings panel.
            actionBarController.getRightButton().setVisibility(View.GONE);
            mSettingsView.setVisibility(View.GONE);

            // Replaces the padding set by updateTopOffset, reserving the action-bar height above
            // static articles.
            vpArticles.setPadding(0, UIHelper.getActionBarHeight(), 0, 0);
        }

        // This local shadows the field, which still holds the intent's article; when that article
        // is missing from the list, the first list entry is the one marked read here.
        Article article = articleList.get(articlePosition);
        updateBookMark(article);
        DLog.d(TAG, "ArticleState before read: " + ArticleStateManager.getInstance().stateForArticle(article));
        ArticleStateManager.getInstance().onArticleRead(article);
        DLog.d(TAG, "ArticleState now: " + ArticleStateManager.getInstance().stateForArticle(article));

        // Stays hidden until publish shows it.
        pbPublishProgress.setVisibility(View.GONE);
        mSettingsView.getCustomizeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeClicked();
                AnimationHelper.viewClickedAnimation(v);
            }
        });
        mSettingsView.getLeftMenuButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftMenuClicked(mSettingsView.getLeftMenuButton());
            }
        });
        mSettingsView.getSaveAndContinueButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPublishFlow();
            }
        });
        // Brings the settings panel up to date once its buttons are wired.
        mSettingsView.update();
    }

    private Observable<ScrollEvent> scrollEventObservable() {
        return scrollEventPublishSubject;
    }

    /**
     * Completes the source without error at the next matching scroll event, subscribes on the io
     * scheduler and delivers results on the main thread, so subscribers may touch views.
     */
    private final <T> Observable<T> bindUntilScrollEvent(Observable<T> observable, ScrollEvent event) {
        return observable.compose(RxLifecycle.bindUntilEvent(scrollEventObservable(), event))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Moves the view pager down by the height of the action bar if the action bar is STANDARD
     * Otherwise moves the view pager up to the top of the screen
     */
    private void updateTopOffset() {
        // With no style info yet the padding is left unchanged.
        if (Gateway.content().styleInfoGet() != null) {
            if (Gateway.content().styleInfoGet().getNavigationBarStyle() == NavBarStyleEnum.standard) {
                vpArticles.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.top_action_bar_height), 0, 0);
            } else {
                vpArticles.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        DLog.d(TAG, "onBackPressed");
        // The activity closes only when tryPopFragment reports nothing was popped.
        if (!tryPopFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCustomizeDialogClosed() {
        // Looked up by id with a null check instead of the bound field; automated builds skip the
        // refresh.
        SettingsView settingsView = (SettingsView)findViewById(R.id.settingsView);
        if (settingsView != null && !PropertyManager.getInstance().isAutomatedBuild()) {
            settingsView.update();
        }
    }

    @Override
    public void showLeftMenu() {
        // The left-menu button on this screen closes the activity rather than opening a menu.
        finish();
    }

    @Override
    protected void popFragment() {
        getFragmentManager().popBackStack();
    }

    @Override
    public int getActionBarHeight() {
        return actionBarController.getHeight();
    }

    @Override
    public void initActionBarForArticle() {
        super.initActionBarForArticle();
        // The right action-bar button serves as the bookmark toggle.
        bookMark = getRightButtonFromActionBar();

        bookMarkSelectedDrawable = getResources().getDrawable(R.drawable.icon_bookmark_selected);
        // SRC_ATOP tints only the drawn pixels of the icon with the nav-bar button color, leaving
        // transparent areas clear.
        bookMarkSelectedDrawable.setColorFilter(new PorterDuffColorFilter(StyleInfo.getNavBarButtonColor(), PorterDuff.Mode.SRC_ATOP));

        bookMarkDrawable = getResources().getDrawable(R.drawable.icon_bookmark);
        bookMarkDrawable.setColorFilter(new PorterDuffColorFilter(StyleInfo.getNavBarButtonColor(), PorterDuff.Mode.SRC_ATOP));

        // Starts in the unbookmarked look; changeIconBookmark repaints it once a lookup reports.
        bookMark.setImageDrawable(bookMarkDrawable);
        getLeftButtonFromActionBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Because getItemPosition answers POSITION_NONE, notifyDataSetChanged makes the pager
     * re-instantiate every page, rebuilding the fragments' views.
     */
    public void update() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdateArticleComments() {
        // Static articles keep their trimmed action bar; pages are refreshed either way.
        if (!isStatic) {
            initActionBarForArticle();
        }
        update();
    }

    @Override
    public void onUpdateFonts() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateActionBar() {
        super.updateActionBar();
        // Reapplies the pager offset, since a change of nav-bar style changes whether the pager
        // sits below the bar.
        updateTopOffset();
    }

    @Override
    public void showControls() {
        View decorView = getWindow().getDecorView();

        // Clears only the low-profile and sticky-immersive bits and keeps every other flag;
        // IMMERSIVE_STICKY exists only from KitKat, so older versions clear low profile alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }

        // Static articles never had their controls hidden, so there is nothing to bring back.
        if (!ChannelManager.getInstance().isArticleStatic(article)) {
            if (!StyleInfo.isDefaultActionBarStatic()) {
                getActionBarController().show();
            }

            mSettingsView.showControls();
        }
    }

    /**
     * Set while a hide is in progress; further hideControls calls within the next 300 ms only
     * reset the system UI flags.
     */
    protected boolean isFadingOut = false;

    @Override
    public void hideControls() {
        View decorView = getWindow().getDecorView();

        int uiOptions;
        // Unlike showControls, this replaces the whole flag set rather than masking bits into the
        // existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decorView.setSystemUiVisibility(uiOptions);
        if (!ChannelManager.getInstance().isArticleStatic(article) && !isFadingOut) {
            isFadingOut = true;
            mSettingsView.hideControls();
            if (!StyleInfo.isDefaultActionBarStatic()) {
                getActionBarController().hide();
            }

            // Clears the guard 300 ms after the hide starts, via the settings panel's message
            // queue.
            mSettingsView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFadingOut = false;
                }
            }, 300);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity lifecycle so the settings panel can pause and resume its own work.
        mSettingsView.activityOrFragmentOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSettingsView.activityOrFragmentOnResume();
    }

    class ArticlesPagerAdapter extends FragmentPagerAdapter {
        public ArticlesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public ArticleFragment getItem(int pos) {
            // In push mode the count is 1, so only position 0 is requested and it is built from
            // the current article.
            ArticleFragment articleFragment = ArticleFragment.newInstance(isFromPush ? article : articleList.get(pos), isFromPush);

            return articleFragment;
        }

        @Override
        public int getCount() {
            return isFromPush ? 1 : articleList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // force refresh of all fragments when notifyDataSetChanged is called
            return POSITION_NONE;
        }
    }

    /**
     * Linear scan by entity id returning the first match, or 0 when nothing matches or the list is
     * empty; for ids 7, 12, 30 a target id of 12 gives 1 and a target id of 99 gives 0.
     */
    protected int findArticlePosition(Article targetArticle) {
        int pos = 0;
        for(int i = 0; i < articleList.size(); i++) {
            Article article = articleList.get(i);
            if(article.getEntityId() == targetArticle.getEntityId()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private void updateBookMark(Article currentArticle) {
        // The lookup ends early if a scroll event arrives first, in which case isBookmarked and
        // the icon keep their previous values.
        Observable<Boolean> bookmarkedObservable = bindUntilScrollEvent(BookmarksFileHelper.isBookmarked(currentArticle.getEntityId()), ScrollEvent.SCROLL_EVENT);

        bookmarkedObservable.subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                Log.e(BookmarksFileHelper.TAG, String.valueOf(e.getMessage()));
                DLog.logException(BookmarksFileHelper.TAG, e);
            }

            @Override
            public void onNext(Boolean isABookmarkedArticle) {
                Log.d(BookmarksFileHelper.TAG, "is bookmark =" + isABookmarkedArticle);
                // Stores the answer, then repaints the icon and rebinds the click handler to this
                // article's id.
                isBookmarked = isABookmarkedArticle;
                changeIconBookmark(currentArticle.getEntityId());
            }
        });
    }

    /**
     * Installs a fresh click listener on each call so the handler captures the entity id of the
     * article whose state was just loaded.
     */
    public void changeIconBookmark(final int entityId) {
        setBookmarkIcon(isBookmarked);
        bookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetched before branching, but only the save branch uses it, and it is keyed by
                // the captured entity id.
                ConstructedArticle constructedArticle = ConstructedArticleBin.getInstance().get(entityId);
                // Remove path: isBookmarked is cleared only when deletion reports true, and an
                // error sets it back to true.
                if (isBookmarked) {
                    Observable<Boolean> fileObservable = BookmarksFileHelper.removeBookmark(entityId);
                    bind(fileObservable).subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onError(Throwable e) {
                            isBookmarked = true;
                            Log.e(BookmarksFileHelper.TAG, String.valueOf(e.getMessage()));
                            DLog.logException(BookmarksFileHelper.TAG, e);
                        }

                        @Override
                        public void onNext(Boolean isDeleted) {
                            // A false result leaves the flag and the icon as they were, with no
                            // message shown.
                            if (isDeleted) {
                                isBookmarked = false;
                                Log.d(BookmarksFileHelper.TAG, "File deleted = " + isDeleted);
                                PopupMessage.showMessage(App.getInstance().getString(R.string.bookmark_removed));
                                setBookmarkIcon(false);
                            }
                        }
                    });
                } else {
                    // Save path: stores the constructed article fetched above for the captured id.
                    Observable<File> bookmarkFile = BookmarksFileHelper.saveArticleBookMark(constructedArticle);
                    bind(bookmarkFile).subscribe(new SimpleSubscriber<File>() {
                        @Override
                        public void onError(Throwable e) {
                            isBookmarked = false;
                            setBookmarkIcon(false);
                            PopupMessage.showMessage(App.getInstance().getString(R.string.failed_bookmark_save));
                            Log.e(BookmarksFileHelper.TAG, String.valueOf(e.getMessage()));
                            DLog.logException(BookmarksFileHelper.TAG, e);
                        }

                        @Override
                        public void onNext(File file) {
                            // An emitted file that does not exist on disk counts as a failed save;
                            // the flag and icon are reset to unbookmarked.
                            if (file.exists()) {
                                PopupMessage.showMessage(App.getInstance().getString(R.string.bookmark_added));
                                isBookmarked = true;
                                setBookmarkIcon(true);
                                Log.d(BookmarksFileHelper.TAG, "File Added= " + file.getAbsolutePath());
                            } else {
                                isBookmarked = false;
                                PopupMessage.showMessage(App.getInstance().getString(R.string.failed_bookmark_save));
                                DLog.logException(BookmarksFileHelper.TAG, new FileNotFoundException("Check this device's internal memory stats using fabric"));
                                setBookmarkIcon(false);
                            }
                        }
                    });
                }
            }
        });
    }

    private void setBookmarkIcon(boolean isBookmark) {
        // Null guard for the case where the action bar has not yet supplied the bookmark button.
        if (bookMark != null) {
            if (isBookmark) {
                bookMark.setImageDrawable(bookMarkSelectedDrawable);
            } else {
                bookMark.setImageDrawable(bookMarkDrawable);
            }
        }
    }

    protected void onLeftMenuClicked(View view) {
        // Routes through showLeftMenu, which finishes this activity.
        showLeftMenu();
    }

    protected void launchPublishFlow() {
        // Both branches publish; only when in-app payment is off is the save button also hidden,
        // and it is hidden right away rather than after the publish succeeds.
        if (Gateway.content().previewInfoGet().isShowInAppPayment()) {
            publish();
        } else {
            publish();
            mSettingsView.getSaveAndContinueButton().setVisibility(View.GONE);
        }
    }

    protected void publish() {
        // Shown until either callback hides it.
        pbPublishProgress.setVisibility(View.VISIBLE);

        final Context context = App.getInstance();
        final StyleInfo styleInfo = Gateway.content().styleInfoGet();
        // The timestamp is whole seconds as a string; for example 1234567 ms becomes "1234"
        // through integer division before concatenation.
        ApiHelper.getApi().postPublish(Gateway.content().previewInfoGet().getPartnerApiId(), "" + System.currentTimeMillis() / 1000, styleInfo, new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement response) {
                // On success the posted style becomes both the current style and the saved
                // original, then the settings panel is refreshed to match.
                Gateway.content().styleInfoUpdate(styleInfo);
                PropertyManager.getInstance().saveOriginalStyleInfo(styleInfo);
                mSettingsView.update();
                if (pbPublishProgress != null) {
                    pbPublishProgress.setVisibility(View.GONE);
                }
                Toast.makeText(context, context.getString(R.string.customize_settings_saved), Toast.LENGTH_SHORT).show();
                AnalyticsApp.getInstance().partnerAppChangesPublished(true);
            }

            @Override
            public void onFailure(Throwable error) {
                // Failure hides the spinner too, but leaves the stored style untouched.
                if (pbPublishProgress != null) {
                    pbPublishProgress.setVisibility(View.GONE);
                }
                PopupMessage.showMessage(context.getString(R.string.error));
                AnalyticsApp.getInstance().partnerAppChangesPublished(false);
            }
        });
    }

    @Override
    public void onPremiumContentSubscribeClick(Channel premiumChannel) {
        // Both subscription and delivery use the main thread; a successful purchase rebuilds every
        // page through update so premium content can appear.
        Observable<Void> purchaseResultObservable =
                PremiumContent.getInstance().launchPurchaseFlow(this, premiumChannel);

        bind(purchaseResultObservable, AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>() {

                    @Override
                    public void onError(Throwable e) {
                        DLog.logException(TAG, e);
                        PopupMessage.showMessage(R.string.error);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        PopupMessage.showMessage(R.string.success);
                        update();
                    }
                });
    }
}
