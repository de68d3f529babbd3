package me.dwnld.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.AbsListView;

/**
 * Endless scrolling for a RecyclerView or an AbsListView: when fewer than VISIBLE_THRESHOLD items
 * are left below the visible ones, the listener is asked once for the next page; it is asked
 * again only after the list has grown.
 */
public class PagingScrollListener extends ScrollListenerWrapper {
    private static final int VISIBLE_THRESHOLD = 5;

    public interface OnLoadMoreListener {
        void onLoadMore(int pageNumber, int totalItemsCount);
    }

    private OnLoadMoreListener onLoadMoreListener;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = false;

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    protected boolean shouldLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount < previousTotalItemCount) {
            // the list was reset
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = false;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        return !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount;
    }

    private void check(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (shouldLoadMore(firstVisibleItem, visibleItemCount, totalItemCount)) {
            loading = true;
            previousTotalItemCount = totalItemCount;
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
            first = positions.length > 0 ? positions[0] : 0;
        } else {
            return;
        }
        check(Math.max(first, 0), manager.getChildCount(), manager.getItemCount());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        check(firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
