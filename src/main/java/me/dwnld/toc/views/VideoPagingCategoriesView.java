/*
 * Paging-categories view for video rows. It passes VideoWallView.class, the context, the
 * article-click callback and the refresh listener to BasePagingCategoriesView.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import me.dwnld.toc.FragmentTableOfContent;

public class VideoPagingCategoriesView extends BasePagingCategoriesView<VideoWallView> {
    public VideoPagingCategoriesView(Context context, FragmentTableOfContent.FragmentTableOfContentsCallback tableOfContentsCallback,SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(context, VideoWallView.class, tableOfContentsCallback, onRefreshListener);
    }
}
