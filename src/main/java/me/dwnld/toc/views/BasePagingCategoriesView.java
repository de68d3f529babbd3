/*
 * Pages through all channels in a ViewPager with a tab strip, one page per channel, each page
 * being its own table-of-contents view of the class passed in. The constructor inflates the paging
 * layout, binds the tabs and pager, and makes page selection set the ChannelManager's current
 * channel. initAdapter stores the channel list and current channel, then sets up the pager
 * adapter, the starting page and the tabs. For each page the adapter builds the inner view by
 * reflection, gives it that page's channel, a paging scroll listener and its own swipe-to-refresh
 * wrapper.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.ArticlesPagingScrollListener;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.DLog;
import me.dwnld.utils.PagingScrollListener;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.CenteredTabLayout;

abstract class BasePagingCategoriesView<T extends BaseTocView> extends BaseTocView<ViewGroup> {


    @BindView(R.id.viewPagerTabs)
    CenteredTabLayout mTabs;
    @BindView(me.dwnld.publisher.R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Inner view class, made once per page through its public constructor that takes a Context and
     * a FragmentTableOfContentsCallback.
     */
    protected final Class<T> mInnerViewClass;
    protected final FragmentTableOfContent.FragmentTableOfContentsCallback mCallback;
    protected ArrayList<Channel> mChannels;
    protected Channel mCurrentChannel;
    protected SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;

    public BasePagingCategoriesView(Context context, Class<T> innerViewClass, FragmentTableOfContent.FragmentTableOfContentsCallback tableOfContentsCallback, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super((ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_toc_paging, null));
        // Binding must run before the pager is used below, since it fills mTabs and mViewPager
        // from the inflated layout.
        ButterKnife.bind(this, mainView);
        mOnRefreshListener = onRefreshListener;
        mInnerViewClass = innerViewClass;
        mCallback = tableOfContentsCallback;

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mChannels is set in initAdapter, so page selection relies on initAdapter having
                // run first; the page index is the channel's index in that list.
                ChannelManager.getInstance().setCurrentChannel(mChannels.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {
        mChannels = allChannels;
        mCurrentChannel = currentChannel;

        PagingTOCAdapter adapter = new PagingTOCAdapter();
        mViewPager.setAdapter(adapter);
        // The pager opens on the page of the current channel, which is the channel's index in
        // allChannels.
        mViewPager.setCurrentItem(mChannels.indexOf(mCurrentChannel));
        // The tabs read their titles from getPageTitle, so each tab shows the name of its channel.
        mTabs.setupWithViewPager(mViewPager);
        mTabs.setBackgroundColor(StyleInfo.getNavBarButtonBGColor());
        // Unselected tabs are gray and the selected tab uses the style's nav bar button colour.
        mTabs.setTabTextColors(Color.GRAY, StyleInfo.getNavBarButtonColor());


        return adapter;
    }

    @Override
    public boolean shouldAddPagingListener() {
        return false;
    }

    @Override
    public boolean shouldUseInsideSwipeToRefresh() {
        // Each page wraps its own content in a SwipeRefreshLayout in instantiateItem, so the outer
        // view is not wrapped in one.
        return false;
    }

    public class PagingTOCAdapter extends PagerAdapter implements TOCAdapter {
        @Override
        public int getCount() {
            return mChannels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's SwipeRefreshLayout itself, so a page matches its
            // key by identity.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            Context context = container.getContext();
            SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(context);
            try {
                // getConstructor only finds public constructors, so the inner view class needs a
                // public (Context, callback) constructor.
                Constructor<T> constructor = mInnerViewClass.getConstructor(Context.class, FragmentTableOfContent.FragmentTableOfContentsCallback.class);

                T baseTocView = constructor.newInstance(context, mCallback);
                Channel currentChannel = mChannels.get(position);
                // The inner view gets this page's channel and the full list, so it shows that
                // channel's articles.
                TOCAdapter tocAdapter = baseTocView.initAdapter(context, currentChannel, mChannels);

                // Each page gets its own scroll listener, tied to its channel and the adapter just
                // built, so it loads more articles for that page only.
                PagingScrollListener pagingScrollListener = new ArticlesPagingScrollListener(currentChannel, tocAdapter);

                baseTocView.setPagingScrollListener(pagingScrollListener);
                baseTocView.setBlurListener(mBlurListener);
                UIHelper.setPullToRefreshStyle(swipeRefreshLayout);
                swipeRefreshLayout.addView(baseTocView.getMainView(),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(swipeRefreshLayout, params);
                // Pull-to-refresh on any page goes to the single listener passed to the
                // constructor.
                swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

            } catch (NoSuchMethodException e) {
                // If reflection fails the error is logged and an empty SwipeRefreshLayout is
                // returned, without being added to the container.
                DLog.logException(TAG, e);
            } catch (InstantiationException e) {
                DLog.logException(TAG, e);
            } catch (IllegalAccessException e) {
                DLog.logException(TAG, e);
            } catch (InvocationTargetException e) {
                DLog.logException(TAG, e);
            }

            return swipeRefreshLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) object;
            // The inner view and the refresh listener are dropped before the page leaves the
            // container, so the discarded page keeps no reference to either.
            swipeRefreshLayout.removeAllViews();
            swipeRefreshLayout.setOnRefreshListener(null);
            container.removeView(swipeRefreshLayout);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mChannels.get(position).getName();
        }

        @Override
        public void clear() {

        }

        @Override
        public void setArticles(ArrayList<Article> articles) {

        }
    }
}
