package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

/**
 * An article's title and its channel's name, as article_titles answers for each article id.
 */
public class ArticleTitleChannel {
    @SerializedName("title")
    private String title;
    @SerializedName("channel")
    private String channel;

    public String getTitle() {
        return title;
    }

    public String getChannel() {
        return channel;
    }
}
