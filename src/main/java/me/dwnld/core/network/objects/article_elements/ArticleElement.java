package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * An element of a constructed article; parent_order is its place in the article.
 */
public abstract class ArticleElement {
    @SerializedName("parent_order")
    protected int parentOrder;

    public int getParentOrder() {
        return parentOrder;
    }
}
