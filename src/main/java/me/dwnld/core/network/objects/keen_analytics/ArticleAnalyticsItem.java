package me.dwnld.core.network.objects.keen_analytics;

import com.google.gson.annotations.SerializedName;

/**
 * One article of a query grouped by articleId, with its count. Items order by count, highest
 * first.
 */
public class ArticleAnalyticsItem implements Comparable<ArticleAnalyticsItem> {
    @SerializedName("articleId")
    private int articleId;
    @SerializedName("result")
    private int value;

    public int getArticleId() {
        return articleId;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int compareTo(ArticleAnalyticsItem other) {
        return Integer.compare(other.value, value);
    }
}
