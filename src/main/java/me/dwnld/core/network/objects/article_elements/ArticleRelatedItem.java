/*
 * Adds the linked article's id to RelatedItem. It is an Integer, so it stays null when the JSON
 * has no article_id.
 */
package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * A related article of this publisher.
 */
public class ArticleRelatedItem extends RelatedItem {
    @SerializedName("article_id")
    private Integer articleId;

    public Integer getArticleId() {
        return articleId;
    }
}
