package me.dwnld.toc.tocadapters;

import java.util.ArrayList;

import me.dwnld.core.network.objects.Article;

/**
 * The adapter of a table-of-contents layout: it shows a channel's articles.
 */
public interface TOCAdapter {

    void setArticles(ArrayList<Article> articles);

    void clear();

    void notifyDataSetChanged();
}
