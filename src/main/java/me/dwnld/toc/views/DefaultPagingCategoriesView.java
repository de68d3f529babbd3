package me.dwnld.toc.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import me.dwnld.toc.FragmentTableOfContent;

/**
 * Paging layout whose pages are ArticleCards2View: a page of image cards per channel.
 */
public class DefaultPagingCategoriesView extends BasePagingCategoriesView<ArticleCards2View> {
    public DefaultPagingCategoriesView(Context context, FragmentTableOfContent.FragmentTableOfContentsCallback tableOfContentsCallback, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(context, ArticleCards2View.class, tableOfContentsCallback, onRefreshListener);
    }
}
