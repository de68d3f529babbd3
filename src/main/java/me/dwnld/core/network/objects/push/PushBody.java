/*
 * Carries the JSON body Gson writes for a push request: the message is set at construction, and
 * the other fields are filled through setters when needed.
 */
package me.dwnld.core.network.objects.push;

import com.google.gson.annotations.SerializedName;

/**
 * Body of send_push_notification: the message, an optional UTC time to send it at, and an
 * optional article or discussion topic that the push opens.
 */
public class PushBody {
    @SerializedName("message")
    private String message;
    @SerializedName("scheduled_time")
    private String scheduledTime;
    /**
     * Boxed Integer, so the id stays null until setArticleId is called, and Gson's default
     * settings leave a null field out of the JSON.
     */
    @SerializedName("article_id")
    private Integer articleId;
    @SerializedName("topic_id")
    private String topicId;
    @SerializedName("topic_title")
    private String topicTitle;

    public PushBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    /**
     * The field stays null when it is not set, so no scheduled time is sent; the same holds for
     * the topic fields.
     */
    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public Integer getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
