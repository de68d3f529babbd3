/*
 * A related item that points to a web page through a content address read from JSON by Gson.
 */
package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * A related page on the web.
 */
public class WebRelatedItem extends RelatedItem {
    @SerializedName("content_url")
    private String contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }
}
