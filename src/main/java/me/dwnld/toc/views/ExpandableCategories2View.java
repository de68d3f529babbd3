/*
 * The list is a vertical recycler. initAdapter builds the adapter over the channels left after
 * filterChannelsWithoutArticlesForInterface. A tap is sent to ActivityMain.startArticlesFragment
 * with the article's index and its channel's list. The adapter's paging listener is registered so
 * that the scroll relay in BaseTocView forwards scroll events to it.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

import me.dwnld.ActivityMain;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.toc.tocadapters.ExpandableCategoriesTwoRecyclerAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;

/**
 * The channels as a list of headers; expanding one shows its articles as rows under it.
 */
public class ExpandableCategories2View extends BaseExpandableCategoriesView {
    /**
     * Kept for the tap callback, which casts it to ActivityMain, so a view built with any other
     * Context fails on the first tap.
     */
    private final Context context;

    public ExpandableCategories2View(Context context) {
        super(context);
        this.context = context;
        mainView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {
        ExpandableCategoriesTwoRecyclerAdapter adapter = new ExpandableCategoriesTwoRecyclerAdapter(
                filterChannelsWithoutArticlesForInterface(allChannels),
                new ExpandableCategoriesTwoRecyclerAdapter.CategoriesTwoArticleClickCallback() {
                    @Override
                    public void articlesClicked(int articleIndex, ArrayList<Article> channelArticles) {
                        ((ActivityMain) ExpandableCategories2View.this.context).startArticlesFragment(articleIndex, channelArticles);
                    }
                });
        // The adapter is attached before its paging listener is registered, so the relay's
        // onScrolled calls reach a listener whose adapter is already on screen.
        mainView.setAdapter(adapter);
        // The adapter's own listener pages the expanded channel (the helper adds none here).
        setPagingScrollListener(adapter.getPagingListener());
        return adapter;
    }

    /**
     * Simple means no header is added above the channels.
     */
    @Override
    public Type getType() {
        return Type.Simple;
    }
}
