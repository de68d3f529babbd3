/*
 * The RecyclerView and AbsListView callbacks both feed one check method, which keeps the paging
 * state in fields: previousTotalItemCount, currentPage and loading. Because loading starts true,
 * the first growth of the list counts as page 1 arriving. Each onLoadMore call sets loading and
 * passes currentPage + 1, and only a later rise in the item count clears it. The fields are
 * protected so that a subclass can tune visibleThreshold or startingPageIndex, or override
 * shouldLoadMore.
 */
package me.dwnld.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.AbsListView;

/**
 * Endless scrolling for a RecyclerView or an AbsListView: when shouldLoadMore says the end is near
 * (by default, fewer than visibleThreshold items left below the visible ones), the listener is
 * asked once for the next page; it is asked again only after the list has grown.
 */
public class PagingScrollListener extends ScrollListenerWrapper {

    public interface OnLoadMoreListener {
        void onLoadMore(int pageNumber, int totalItemsCount);
    }

    protected int visibleThreshold = 5;
    protected int startingPageIndex = 0;
    protected int currentPage = 0;
    protected int previousTotalItemCount = 0;
    protected boolean loading = true;
    private OnLoadMoreListener onLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    protected boolean shouldLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with first 10, visible 6 and threshold 5: 10 + 6 + 5 = 21, so a total of 21
        // or fewer asks for more.
        return firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount;
    }

    private void check(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount < previousTotalItemCount) {
            // the list was reset
            currentPage = startingPageIndex;
            previousTotalItemCount = totalItemCount;
            // After a reset, loading stays true only for an empty list, which then waits for its
            // first items before asking again.
            loading = totalItemCount == 0;
        }
        // For example, if a request was made at 20 items and 40 are now present, loading clears,
        // 40 is remembered and currentPage moves up by one.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        if (!loading && shouldLoadMore(firstVisibleItem, visibleItemCount, totalItemCount)) {
            // Loading is set even when no listener is registered. In that case no request is made
            // until the list grows.
            loading = true;
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(currentPage + 1, totalItemCount);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int first;
        if (manager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            // Only the first span's position is used.
            first = positions.length > 0 ? positions[0] : 0;
        } else {
            // Layout managers of any other kind are ignored.
            return;
        }
        // The number of attached children stands in for the visible count. A first position of -1
        // (RecyclerView.NO_POSITION) is clamped to 0.
        check(Math.max(first, 0), manager.getChildCount(), manager.getItemCount());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        check(firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
