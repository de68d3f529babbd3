/*
 * Holds the parsed result of a content call: the channel list, a separate static channel, issue
 * details, app text, sharing, commerce and parse settings. Gson fills the private fields by key.
 * Only the getters are public, and setChannels is package-private so the converter in this package
 * can swap in the filtered channel list.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contains information provided after a content call
 */
public class ContentResponse {
    @SerializedName("api_version")
    private String apiVersion;

    @SerializedName("app_text")
    private AppText appText;

    @SerializedName("channels")
    private List<Channel> channels;

    /**
     * Parsed like any channel but kept apart from channels, so the converter's channel filtering
     * leaves it as Gson built it.
     */
    @SerializedName("static_channel")
    private Channel staticChannel;
    /**
     * An int, so a missing key reads as 0 rather than null; the same holds for issueId.
     */
    @SerializedName("issue_featured_article_id")
    private int issue_featured_article_id;
    @SerializedName("issue_entity_id")
    private int issueId;
    @SerializedName("title")
    private String title;
    /**
     * Filled from the interstitial_url key.
     */
    @SerializedName("interstitial_url")
    private String issueImageUrl;
    @SerializedName("commerce")
    private Commerce commerce;
    @SerializedName("sharing")
    private AppSharing appSharing;
    @SerializedName("parse")
    private ParseInfo parseInfo;

    public ContentResponse() {
    }

    public AppText getAppText() {
        return appText;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public Channel getStaticChannel() {
        return staticChannel;
    }

    public int getIssue_featured_article_id() {
        return issue_featured_article_id;
    }

    public int getIssueId() {
        return issueId;
    }

    public String getTitle() {
        return title;
    }

    public String getIssueImageUrl() {
        return issueImageUrl;
    }

    public Commerce getCommerce() {
        return commerce;
    }

    public ParseInfo getParseInfo() {
        return parseInfo;
    }

    public AppSharing getAppSharing() {
        return appSharing;
    }
}
