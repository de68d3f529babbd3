/*
 * initAdapter shows only the channels left after filterChannelsWithoutArticlesForInterface. A tap
 * is sent to ActivityMain.startArticlesFragment with the index and the channel's articles. No
 * paging listener is set here, so the scroll relay in BaseTocView feeds only whatever listener is
 * set from outside.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

import me.dwnld.ActivityMain;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.toc.tocadapters.ExpandableCategoriesOneRecyclerAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;

/**
 * The channels as a list of headers; expanding one shows its articles in a horizontal strip.
 */
public class ExpandableCategoriesView extends BaseExpandableCategoriesView {
    /**
     * Used by the tap callback, which casts it to ActivityMain, so the view must be built with
     * one.
     */
    private final Context context;

    public ExpandableCategoriesView(Context context) {
        super(context);
        this.context = context;
        mainView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {
        ExpandableCategoriesOneRecyclerAdapter adapter = new ExpandableCategoriesOneRecyclerAdapter(
                filterChannelsWithoutArticlesForInterface(allChannels),
                new ExpandableCategoriesOneRecyclerAdapter.CategoriesOneArticleClickCallback() {
                    @Override
                    public void onArticleClicked(int articleIndex, ArrayList<Article> channelArticles) {
                        ((ActivityMain) ExpandableCategoriesView.this.context).startArticlesFragment(articleIndex, channelArticles);
                    }
                });
        // The view shows the adapter at once, and the same adapter is returned so later refreshes
        // reach it.
        mainView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public Type getType() {
        return Type.Simple;
    }
}
