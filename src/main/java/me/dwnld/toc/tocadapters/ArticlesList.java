/*
 * Pairs a channel with the articles shown in one row under it. Both are kept as they were passed,
 * and the getter returns that same list.
 */
package me.dwnld.toc.tocadapters;

import java.util.ArrayList;

import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.IChannelArticleInterface;

/**
 * The row under an expanded channel that shows its articles side by side.
 */
public class ArticlesList implements IChannelArticleInterface {
    /**
     * The caller's own list, so any change made through getArticlesList changes it too.
     */
    private final ArrayList<Article> articlesList;
    private final Channel channel;

    public ArticlesList(ArrayList<Article> articlesList, Channel channel) {
        this.articlesList = articlesList;
        this.channel = channel;
    }

    public ArrayList<Article> getArticlesList() {
        return articlesList;
    }

    public Channel getChannel() {
        return channel;
    }
}
