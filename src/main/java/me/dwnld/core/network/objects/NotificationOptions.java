/*
 * Holds notification settings read by Gson: the location alert title and message, a location mode
 * and an article-published flag, with getters only.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

public class NotificationOptions {
    @SerializedName("location_alert_title")
    private String locationAlertTitle;

    public String getLocationAlertTitle() {
        return locationAlertTitle;
    }

    public String getLocationAlertMessage() {
        return locationAlertMessage;
    }

    /**
     * The annotation still applies to the field that follows the blank line.
     */
    @SerializedName("location_alert_message")

    private String locationAlertMessage;

    @SerializedName("location_mode")
    private String locationMode;

    @SerializedName("article_published")
    private boolean articlePublished;

    public boolean isArticlePublished() {
        return articlePublished;
    }

    public String getLocationMode() {
        return locationMode;
    }
}
