/*
 * Pages articles into a channel and, after each fetched page, pushes the channel's full
 * accumulated article list into the table-of-contents adapter and asks it to redraw.
 */
package me.dwnld.toc;

import java.util.ArrayList;

import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.toc.tocadapters.TOCAdapter;

public class ArticlesPagingScrollListener extends BaseArticlesPagingScrollListener {

    private final TOCAdapter mTocAdapter;

    public ArticlesPagingScrollListener(Channel channel, TOCAdapter mTocAdapter) {
        super(channel);
        this.mTocAdapter = mTocAdapter;
    }

    @Override
    protected void onNextPageFetched(Channel channel, ArrayList<Article> nextPageArticles) {
        // With a null adapter the page is still merged into the channel; only the redraw is
        // skipped.
        if (mTocAdapter != null) {
            mTocAdapter.setArticles(channel.getArticles());
            mTocAdapter.notifyDataSetChanged();
        }
    }
}
