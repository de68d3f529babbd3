package me.dwnld.core.network.objects.push;

import com.google.gson.annotations.SerializedName;

/**
 * A push as the API keeps it: its message, when it goes or went out, and the article it opens.
 */
public class PushResult {
    @SerializedName("id")
    private String id;
    @SerializedName("message")
    private String message;
    @SerializedName("send_time")
    private String sendTime;
    @SerializedName("article_id")
    private Integer articleId;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getSendTime() {
        return sendTime;
    }

    public Integer getArticleId() {
        return articleId;
    }
}
