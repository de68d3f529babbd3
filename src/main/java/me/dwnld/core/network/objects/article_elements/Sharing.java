package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * What a share of the article says: the e-mail subject, the message and the short link.
 */
public class Sharing {
    @SerializedName("sharing_email_content")
    private String sharingEmailContent;
    @SerializedName("sharing_message_content")
    private String sharingMessageContent;
    @SerializedName("sharing_url_shortened")
    private String sharingUrlShortened;

    public String getSharingEmailContent() {
        return sharingEmailContent;
    }

    public String getSharingMessageContent() {
        return sharingMessageContent;
    }

    public String getSharingUrlShortened() {
        return sharingUrlShortened;
    }
}
