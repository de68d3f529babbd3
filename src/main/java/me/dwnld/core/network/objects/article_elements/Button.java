package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * A button: a title, a line of text and the URL it opens.
 */
public class Button extends ArticleElement {
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }
}
