/*
 * Hosts one table-of-contents view at a time inside listContainer at child index 2, wrapped in a
 * new SwipeRefreshLayout when the view asks for one. The constructor installs a waterfall view;
 * updateLayout tears down the current view, builds a replacement chosen by a numeric layout type,
 * gives it an adapter over the current channel and a filtered channel list, attaches it, and adds
 * a paging listener when the view wants one. currentList and swipeRefreshLayout are shared state:
 * teardown relies on currentList's swipe flag to know whether the wrapper or the bare view is in
 * the container.
 */
package me.dwnld.toc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.util.ArrayList;

import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.toc.views.AlbumView;
import me.dwnld.toc.views.ArticleCards2View;
import me.dwnld.toc.views.ArticleCardsView;
import me.dwnld.toc.views.BaseTocView;
import me.dwnld.toc.views.DefaultPagingCategoriesView;
import me.dwnld.toc.views.ExpandableCategories2View;
import me.dwnld.toc.views.ExpandableCategoriesView;
import me.dwnld.toc.views.FullImagesView;
import me.dwnld.toc.views.FullScreenPagesView;
import me.dwnld.toc.views.MinimalLayoutView;
import me.dwnld.toc.views.MixedGridView;
import me.dwnld.toc.views.SideImageWithTextView;
import me.dwnld.toc.views.SmallImageSquaresView;
import me.dwnld.toc.views.SmallSquaresView;
import me.dwnld.toc.views.SocialContentView;
import me.dwnld.toc.views.TextOnlyView;
import me.dwnld.toc.views.TextPagingCategoriesView;
import me.dwnld.toc.views.VideoPagingCategoriesView;
import me.dwnld.toc.views.VideoWallView;
import me.dwnld.toc.views.WaterFall2ListView;
import me.dwnld.toc.views.WaterFallListView;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.BlurScrollListener;
import me.dwnld.utils.PagingScrollListener;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;

class TableOfContentHelper {

    private static final String TAG = Utils.createLogTag(TableOfContentHelper.class);
    ViewGroup listContainer;
    /**
     * View shown now; the next updateLayout removes it, so it must match what is actually in
     * listContainer.
     */
    BaseTocView currentList;
    private FragmentTableOfContent.FragmentTableOfContentsCallback mTableOfContentHelperCallback;
    /**
     * Replaced each time a view that uses pull-to-refresh is added; it remains set after a later
     * view that does not use one is added.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;


    public TableOfContentHelper(ViewGroup listContainer, SwipeRefreshLayout.OnRefreshListener onRefreshListener, FragmentTableOfContent.FragmentTableOfContentsCallback tableOfContentHelperCallback) {
        this.onRefreshListener = onRefreshListener;
        this.listContainer = listContainer;
        this.mTableOfContentHelperCallback = tableOfContentHelperCallback;
        // Starts with a waterfall layout so the container shows a view before any updateLayout
        // call.
        currentList = new WaterFallListView(listContainer.getContext(), mTableOfContentHelperCallback, R.layout.waterfall_list_toc);
        addToContainer(currentList.getMainView(), currentList.shouldUseInsideSwipeToRefresh());
    }

    /**
     * Inserts at child index 2, so listContainer must already hold at least two children or
     * ViewGroup.addView throws IndexOutOfBoundsException.
     */
    private void addToContainer(View view, boolean useSwipeRefresh) {
        if (useSwipeRefresh) {
            swipeRefreshLayout = new SwipeRefreshLayout(listContainer.getContext());
            UIHelper.setPullToRefreshStyle(swipeRefreshLayout);
            swipeRefreshLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The wrapper, not the view itself, takes index 2, which is why teardown removes
            // swipeRefreshLayout in that case.
            listContainer.addView(swipeRefreshLayout, 2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        } else {
            listContainer.addView(view, 2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Acts on whichever view is current, so a listener set before updateLayout is not carried to
     * the new view.
     */
    public void setBlurScrollListener(BlurScrollListener listener) {
        currentList.setBlurListener(listener);
    }

    public BaseTocView getCurrentList() {
        return currentList;
    }

    public void setBackgroundColor(int color) {
        currentList.getMainView().setBackgroundColor(color);
    }

    public void setBackgroundResource(int resource) {
        currentList.getMainView().setBackgroundResource(resource);
    }

    /**
     * Null channel or channel list returns early and leaves the current view attached and
     * untouched.
     */
    public void updateLayout(int layoutType, final Channel currentChannel, ArrayList<Channel> channelsAll) {
        if (currentChannel == null || channelsAll == null) return;
        if (currentList != null) {
            // Uses the outgoing view's own flag, since that decided how it was added; the refresh
            // listener is detached so the removed wrapper no longer calls it.
            if (currentList.shouldUseInsideSwipeToRefresh()) {
                swipeRefreshLayout.removeAllViews();
                listContainer.removeView(swipeRefreshLayout);
                swipeRefreshLayout.setOnRefreshListener(null);
            } else {
                listContainer.removeView(currentList.getMainView());
            }
            currentList.clearListeners();
        }
        // An unmatched layoutType, say 50, falls through every case and re-initializes and re-adds
        // this same view after its teardown above.
        BaseTocView tocView = currentList;
        Context context = listContainer.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        switch (layoutType) {
            case 0:
                tocView = new SmallImageSquaresView(context);
                break;
            case 1:
                final ParallaxListView parallaxListView = (ParallaxListView) inflater.inflate(R.layout.parallax_list_toc, null);
                final SideImageWithTextView sideImageWithTextView = new SideImageWithTextView(parallaxListView);
                parallaxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Read at click time (getArticles() returns a copy), so pages loaded later
                        // are reachable.
                        final ArrayList<Article> articles = currentChannel.getArticles();
                        // Rows after the header skip the first min(3, size) articles unless a
                        // branded header is shown: with 10 articles and no branded header,
                        // position 5 maps to index 5 - 1 + 3 = 7; with the branded header it maps
                        // to 4.
                        int offset = articles.size() <= 3 ? articles.size() : 3;
                        if (StyleInfo.isShowBrandedHeader()) {
                            offset = 0;
                        }
                        // Row 0 is not an article; tapping it scrolls the list so row 1 is at the
                        // top.
                        if (position == 0) {
                            parallaxListView.smoothScrollToPositionFromTop(1, 0);
                        } else {
                            mTableOfContentHelperCallback.onTableOfContentArticleClick(position - 1 + offset, articles);
                        }
                    }
                });
                if (StyleInfo.isBlurBG())
                    parallaxListView.getDivider().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                parallaxListView.setDividerHeight(2);
                tocView = sideImageWithTextView;
                break;
            case 2:
                tocView = new FullScreenPagesView(context, mTableOfContentHelperCallback);
                break;
            case 3:
                final ListView listView = new ListView(context);
                listView.setDivider(context.getResources().getDrawable(R.color.gray));
                listView.setDividerHeight(UIHelper.dpToPx(1, context));
                final FullImagesView fullImagesView = new FullImagesView(listView);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // With a branded header, row 0 is the header and rows shift by one;
                        // without it, position 0 is article 0.
                        int offset = StyleInfo.isShowBrandedHeader() ? 1 : 0;
                        if (position == 0 && offset == 1) {
                            listView.smoothScrollToPositionFromTop(1, 0);
                        } else {
                            mTableOfContentHelperCallback.onTableOfContentArticleClick(position - offset, currentChannel.getArticles());
                        }
                    }
                });
                tocView = fullImagesView;
                break;
            case 4:
                tocView = new ArticleCardsView(context);
                break;
            case 5:
                tocView = new SmallSquaresView(context);
                break;
            case 6:
                tocView = new TextOnlyView(context, mTableOfContentHelperCallback);
                break;
            case 7:
                tocView = new MixedGridView(context);
                break;
            case 8:
                tocView = new WaterFallListView(context, mTableOfContentHelperCallback, R.layout.waterfall_list_toc);
                break;
            case 9:
                tocView = new WaterFall2ListView(context, mTableOfContentHelperCallback);
                break;
            case 10:
                tocView = new ArticleCards2View(context, mTableOfContentHelperCallback);
                break;
            case 11:
                tocView = new VideoWallView(context, mTableOfContentHelperCallback);
                break;
            case 12:
                tocView = new AlbumView(context);
                break;
            case 13:
                tocView = new ExpandableCategoriesView(context);
                // Fades in the new main view before it is attached.
                AnimationHelper.fadeIn(tocView.getMainView());
                break;
            case 14:
                tocView = new ExpandableCategories2View(context);
                AnimationHelper.fadeIn(tocView.getMainView());
                break;
            case 15:
                tocView = new MinimalLayoutView(context);
                break;
            case 16:
                // Paging category views take the refresh listener directly rather than relying
                // only on the outer wrapper.
                tocView = new DefaultPagingCategoriesView(context, mTableOfContentHelperCallback, onRefreshListener);
                break;
            case 17:
                tocView = new VideoPagingCategoriesView(context, mTableOfContentHelperCallback, onRefreshListener);
                break;
            case 18:
                tocView = new TextPagingCategoriesView(context, mTableOfContentHelperCallback, onRefreshListener);
                break;
            case 100:
                tocView = new SocialContentView(context);
                break;
        }
        if (tocView != null) {
            // The adapter is built before the view is attached and becomes the one a default
            // paging listener refreshes.
            TOCAdapter tocAdapter = tocView.initAdapter(context, currentChannel, getFilteredChannels(channelsAll));
            addToContainer(tocView.getMainView(), tocView.shouldUseInsideSwipeToRefresh());
            // Recorded only after the view is in the container, so the next teardown removes what
            // was actually added.
            currentList = tocView;
            if (tocView.shouldAddPagingListener()) {
                PagingScrollListener pagingScrollListener = tocView.getPagingScrollListener();
                // A view's own paging listener takes precedence; otherwise an
                // ArticlesPagingScrollListener loads further pages of currentChannel into this
                // adapter.
                if(pagingScrollListener == null) {
                    pagingScrollListener = new ArticlesPagingScrollListener(currentChannel, tocAdapter);
                }
                tocView.setPagingScrollListener(pagingScrollListener);
            }
        }
    }

    private boolean nullOrLatest(Channel currentChannel) {
        return currentChannel == null || currentChannel.getType() == Channel.ChannelType.generated;
    }


    /**
     * Drops null channels, channels with a null article list, and social channels; always returns
     * a new list, empty when the input is null.
     */
    private ArrayList<Channel> getFilteredChannels(ArrayList<Channel> channelsAll) {
        ArrayList<Channel> result = new ArrayList<>();
        if (channelsAll != null) {
            for (Channel c : channelsAll) {
                if (c != null && c.getArticles() != null && c.getType() != Channel.TYPE_SOCIAL) {
                    result.add(c);
                }
            }
        }
        return result;
    }
}
