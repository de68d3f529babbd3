/*
 * Shows the app's discussion topics as a paged, pull-to-refresh list with Recent and Popular tabs,
 * styled from StyleInfo. onFragmentInit sets up the views and tabs. onResume requests page one
 * through ParseHelper with this fragment as the FindCallback, and done fills the list or shows the
 * no-topics text. TopicPaginator fetches later pages with its own callback, which appends instead
 * of replacing. The static popularSelected flag holds the tab state read by every request. Topic
 * taps and add-topic requests go to the host activity through DiscussionFragmentCallbacks, which
 * onAttach requires.
 */
package me.dwnld.comments_discussions;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.ActivityLoginFromSocial;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.AppText;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.utils.DividerItemDecoration;
import me.dwnld.utils.PagingScrollListener;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.FABBehaviour;
import me.dwnld.view.RoundedImageView;

public class DiscussionFragment extends AbstractNavFragment implements SwipeRefreshLayout.OnRefreshListener,
        FindCallback<Topic>, TopicsRecyclerAdapter.TopicsRecyclerItemClickCallback {
    /**
     * Created once with an empty list and reused across loads: done replaces its contents, the tab
     * listener clears it, and TopicPaginator appends to it.
     */
    private final TopicsRecyclerAdapter mTopicsRecyclerAdapter = new TopicsRecyclerAdapter(new ArrayList<>(), this);
    @BindView(R.id.tv_no_topics_view)
    AutoLoadTextView mNoTopicsTextView;
    @BindView(R.id.topicsRecyclerView)
    RecyclerView mTopicsRecyclerView;
    @BindView(R.id.discussionSwipeToUpdateLayout)
    SwipeRefreshLayout mTopicsSwipeLayout;
    @BindView(R.id.discussionToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.discussionToolbar)
    Toolbar mDiscussionToolbar;
    @BindView(R.id.addTopicButton)
    FloatingActionButton mAddTopic;
    @BindView(R.id.discussionLoadingPb)
    ProgressBar mDiscussionProgressBar;
    @BindView(R.id.discussion_toolbar_logo)
    RoundedImageView mDiscussionToolbarLogo;
    @BindView(R.id.discussionTabLayout)
    TabLayout mTabLayout;
    /**
     * Static, so the chosen tab carries over to any new instance; every fetch passes its negation,
     * which is true while Recent is shown.
     */
    static boolean popularSelected;
    /**
     * Index 0 is the Recent tab and index 1 is Popular, matching tab positions 0 and 1 as read by
     * the selection listener.
     */
    private static final int[] imageResId = new int[]
            {
                    R.drawable.recent_discussion_icon,
                    R.drawable.analytics_popular_icon,
            };
    private static final int[] tabTitles = new int[]
            {
                    R.string.recent,
                    R.string.popular,
            };
    private TabBarVH mRecentTabBarView;
    private TabBarVH mPopularTabBarView;
    private DiscussionFragmentCallbacks mDiscussionFragmentCallbacks;

    /**
     * Page size for every fetch; page one starts at offset 0 and later pages start at the count
     * already loaded.
     */
    private static final int LIMIT = 30;

    public static DiscussionFragment newInstance() {
        return new DiscussionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsApp.getInstance().trackEvent("Discussion.Presented");
    }

    @Override
    public void onFragmentInit(View view, Bundle savedInstanceState) {
        // From Lollipop on, the toolbar's top padding is set to the status bar height while its
        // other padding is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDiscussionToolbar.setPadding(mDiscussionToolbar.getPaddingLeft(),
                    UIHelper.getStatusBarHeight(),
                    mDiscussionToolbar.getPaddingRight(),
                    mDiscussionToolbar.getPaddingBottom());
        }

        StyleInfo styleInfo = Gateway.content().styleInfoGet();
        final boolean allowUserTopics = styleInfo.isAllowUserTopics();
        mAddTopic.setVisibility(allowUserTopics ? View.VISIBLE : View.GONE);
        // A white tint is applied first and replaced by black below when the toolbar background
        // colour is white.
        mAddTopic.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
        // The behaviour is attached only when the button is shown, and this cast requires the
        // button's parent to be a CoordinatorLayout.
        if (allowUserTopics) {
            CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) mAddTopic.getLayoutParams();
            p.setBehavior(new FABBehaviour());
            mAddTopic.setLayoutParams(p);
        }

        final int navBarButtonBGColor = StyleInfo.getNavBarButtonBGColor();
        mDiscussionToolbar.setBackgroundColor(navBarButtonBGColor);
        mDiscussionToolbar.setNavigationIcon(createNavIcon());
        mDiscussionToolbar.setNavigationOnClickListener(getNavigationOnClickListener());

        mAddTopic.setBackgroundTintList(ColorStateList.valueOf(StyleInfo.getLinkColor()));
        if (navBarButtonBGColor == Color.WHITE) {
            mAddTopic.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }

        mTopicsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mTopicsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTopicsRecyclerView.setBackgroundColor(StyleInfo.getBGColor());
        // Scrolling near the end makes TopicPaginator load the next page.
        mTopicsRecyclerView.addOnScrollListener(new TopicPaginator());

        mTopicsSwipeLayout.setOnRefreshListener(this);

        mTabLayout.setBackgroundColor(StyleInfo.getSecondaryBackgroundColor());
        mTabLayout.setTabTextColors(getResources().getColor(R.color.light_gray_text), StyleInfo.getLinkColor());
        mTabLayout.setSelectedTabIndicatorColor(StyleInfo.getLinkColor());

        // Each TabBarVH inflates its view through getActivity, so the tab views are built here,
        // while the fragment is attached, not in field initializers.
        mRecentTabBarView = new TabBarVH();
        mRecentTabBarView.setImage(imageResId[0]);
        mRecentTabBarView.setText(tabTitles[0]);
        mPopularTabBarView = new TabBarVH();
        mPopularTabBarView.setImage(imageResId[1]);
        mPopularTabBarView.setText(tabTitles[1]);

        mPopularTabBarView.setSelected(popularSelected);
        mRecentTabBarView.setSelected(!popularSelected);

        TabLayout.Tab recentTab = mTabLayout.newTab();
        recentTab.setCustomView(mRecentTabBarView.mView);
        TabLayout.Tab popularTab = mTabLayout.newTab();
        popularTab.setCustomView(mPopularTabBarView.mView);

        mTabLayout.addTab(recentTab);
        mTabLayout.addTab(popularTab);

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the Popular tab.
                boolean selected = (tab.getPosition() == 1);
                // Only a real change of tab reloads. Selecting the already active tab, including
                // the select call below, fetches nothing, so the first load is left to onResume.
                if (popularSelected != selected) {
                    popularSelected = selected;
                    mPopularTabBarView.setSelected(popularSelected);
                    mRecentTabBarView.setSelected(!popularSelected);
                    // The list is cleared and the spinner shown before page one of the new
                    // ordering is requested; done fills the list when the result arrives.
                    mTopicsRecyclerAdapter.clear();
                    mDiscussionProgressBar.setVisibility(View.VISIBLE);
                    ParseHelper.getInstance().getAllTopicsForApp(DiscussionFragment.this, !popularSelected, LIMIT, 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (popularSelected) {
            popularTab.select();
        } else {
            recentTab.select();
        }

        UIHelper.setPullToRefreshStyle(mTopicsSwipeLayout);

        AppText appText = ChannelManager.getInstance().getAppText();
        if (appText != null) {
            mToolbarTitle.setText(appText.getDiscussionTitle());
        }
    }

    private void updateToolbarUserIcon() {
        // A logged-in user gets their profile photo in an oval, with the logged-out tint removed;
        // if the user has no photo URL, the previous image stays. A logged-out user gets the
        // generic profile icon tinted with the nav bar button colour.
        if (isUserLoggedIn()) {
            mDiscussionToolbarLogo.clearColorFilter();
            mDiscussionToolbarLogo.setOval(true);
            if (ParseHelper.getCurrentUser().getProfilePhotoURL() != null) {
                ImageFetcher.displayImage(ParseHelper.getCurrentUser().getProfilePhotoURL(), mDiscussionToolbarLogo);
            }
        } else {
            mDiscussionToolbarLogo.setImageResource(R.drawable.ic_profile);
            mDiscussionToolbarLogo.setColorFilter(StyleInfo.getNavBarButtonColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.discussion_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbarUserIcon();
        mDiscussionProgressBar.setVisibility(View.VISIBLE);
        ParseHelper.getInstance().getAllTopicsForApp(this, !popularSelected, LIMIT, 0);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement DiscussionFragmentCallbacks; otherwise attaching fails
        // with a ClassCastException naming the activity.
        try {
            mDiscussionFragmentCallbacks = (DiscussionFragmentCallbacks) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString()
                    + " must implement DiscussionFragmentCallbacks");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onAddTopicClicked and onTopicClicked use this field, so they rely on being called only
        // while the fragment is attached.
        mDiscussionFragmentCallbacks = null;
    }

    /**
     * Pull-to-refresh reloads page one. The refresh spinner is stopped in done() when a result
     * arrives without error.
     */
    @Override
    public void onRefresh() {
        ParseHelper.getInstance().getAllTopicsForApp(this, !popularSelected, LIMIT, 0);
    }

    @Override
    public void done(List<Topic> objects, ParseException e) {
        // A result can arrive after the fragment's views are gone, so nothing is touched unless
        // isPresent returns true.
        if (isPresent()) {
            // On error the message is shown, the spinner hidden and pull-to-refresh disabled; the
            // next successful load enables it again.
            if (e != null) {
                PopupMessage.showMessage(R.string.error);
                mTopicsSwipeLayout.setEnabled(false);
                mDiscussionProgressBar.setVisibility(View.GONE);
            } else {
                mTopicsSwipeLayout.setEnabled(true);
                // A non-empty result replaces the adapter's topics and sets the adapter on the
                // list again. An empty result only shows the no-topics text and leaves the current
                // items in place.
                if (objects.size() > 0) {
                    mTopicsRecyclerAdapter.resetTopics(objects);
                    mTopicsRecyclerView.setAdapter(mTopicsRecyclerAdapter);
                    mDiscussionProgressBar.setVisibility(View.GONE);
                    mTopicsSwipeLayout.setRefreshing(false);
                    mNoTopicsTextView.setVisibility(View.GONE);
                } else {
                    mNoTopicsTextView.setVisibility(View.VISIBLE);
                    mDiscussionProgressBar.setVisibility(View.GONE);
                    mTopicsSwipeLayout.setRefreshing(false);
                }
            }
        }
    }

    @OnClick(R.id.addTopicButton)
    void onAddTopicClicked() {
        // Logged-out users are sent to the login screen instead of starting the add-topic flow.
        if (isUserLoggedIn()) {
            mDiscussionFragmentCallbacks.startAddTopicSequence();
        } else {
            startActivity(new Intent(getActivity(), ActivityLoginFromSocial.class));
        }
    }

    @OnClick(R.id.discussion_toolbar_logo)
    void onToolBarLogoClicked() {
        startActivity(new Intent(getActivity(), ActivityLoginFromSocial.class));
    }

    @Override
    public void onTopicClicked(Topic clickedTopic, boolean isTopicCreatedByAdmin) {
        // Forwarded to the host activity, which requires the fragment to be attached because the
        // callbacks field is null after onDetach.
        mDiscussionFragmentCallbacks.openCommentsForCurrentTopic(clickedTopic, isTopicCreatedByAdmin);
    }

    /**
     * A non-static inner class, so it can use popularSelected, the adapter and isPresent of the
     * enclosing fragment.
     */
    private class TopicPaginator extends PagingScrollListener implements
            PagingScrollListener.OnLoadMoreListener {
        TopicPaginator() {
            setOnLoadMoreListener(this);
        }

        /**
         * Loads the next page of topics and appends it to the list.
         *
         * @param pageNumber       page number
         * @param totalItemsLoaded number of items loaded
         */
        @Override
        public void onLoadMore(int pageNumber, int totalItemsLoaded) {
            FindCallback<Topic> findCallback = new FindCallback<Topic>() {
                @Override
                public void done(List<Topic> objects, ParseException e) {
                    if (isPresent()) {
                        if (e != null) {
                            PopupMessage.showMessage(R.string.error);
                        } else {
                            if (objects.size() > 0) {
                                mTopicsRecyclerAdapter.addTopics(objects);
                            }
                        }
                    }
                }
            };
            // totalItemsLoaded serves as the offset: with 30 topics shown, the request asks for 30
            // more starting at 30. The separate callback appends rather than resetting, and an
            // empty page adds nothing.
            ParseHelper.getInstance().getAllTopicsForApp(findCallback, !popularSelected, LIMIT, totalItemsLoaded);
        }
    }


    /**
     * Implemented by the host activity; onAttach checks for it.
     */
    public interface DiscussionFragmentCallbacks {
        void startAddTopicSequence();

        void openCommentsForCurrentTopic(Topic topic, boolean isTopicCreatedByAdmin);
    }

    /**
     * Wraps one tab's custom view; it is non-static because it uses the fragment's activity and
     * resources.
     */
    class TabBarVH {
        final View mView;

        @BindView(R.id.tabImage)
        ImageView mTabImage;

        @BindView(R.id.tabText)
        TextView mTabText;


        TabBarVH() {
            // Inflated with no parent because the view is handed to TabLayout as a tab's custom
            // view; getActivity must be non-null at this point.
            mView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.tabbar_view, null);
            ButterKnife.bind(this, mView);

        }

        void setText(int resId) {
            mTabText.setText(resId);
        }

        void setImage(int resId) {
            mTabImage.setImageResource(resId);
        }

        /**
         * A selected tab shows its icon and label in the link colour and an unselected one in
         * medium grey; the fragment always gives the two tabs opposite states.
         */
        void setSelected(boolean selected) {
            if (selected) {
                mTabImage.setColorFilter(StyleInfo.getLinkColor(), PorterDuff.Mode.SRC_IN);
                mTabText.setTextColor(StyleInfo.getLinkColor());
            } else {
                mTabImage.setColorFilter(getResources().getColor(R.color.medium_gray_text), PorterDuff.Mode.SRC_IN);
                mTabText.setTextColor(getResources().getColor(R.color.medium_gray_text));
            }
        }

    }
}
