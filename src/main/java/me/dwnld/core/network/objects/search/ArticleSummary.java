package me.dwnld.core.network.objects.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;

/**
 * Gson model of one article summary inside a search result. Each field is bound to its JSON key by
 * SerializedName. With a Gson built to exclude fields lacking Expose, only these annotated fields
 * are read and written.
 */
public class ArticleSummary {
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("effective_summary")
    @Expose
    private String effectiveSummary;
    @SerializedName("web_url")
    @Expose
    private String webUrl;
    @SerializedName("type")
    @Expose
    private Article.ArticleType type;
    @SerializedName("style")
    @Expose
    private StyleInfo style;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;
    /**
     * Primitive flags read as false when the key is absent from the JSON.
     */
    @SerializedName("ads_allowed")
    @Expose
    private boolean adsAllowed;
    @SerializedName("comments_allowed")
    @Expose
    private boolean commentsAllowed;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives, such as a string, a map or a
     * list. Callers must check the runtime type before use.
     */
    @SerializedName("web_html")
    @Expose
    private Object webHtml;
    @SerializedName("data_path")
    @Expose
    private String dataPath;
    @SerializedName("thumbnail_url_iphone_160")
    @Expose
    private String thumbnailUrlIphone160;
    @SerializedName("thumbnail_url_ipad_384")
    @Expose
    private String thumbnailUrlIpad384;
    @SerializedName("thumbnail_url_iphone_320")
    @Expose
    private String thumbnailUrlIphone320;
    @SerializedName("api_version")
    @Expose
    private String apiVersion;
    /**
     * Reads as 0 when the key is absent, so 0 cannot be told apart from a missing id.
     */
    @SerializedName("entity_id")
    @Expose
    private int entityId;
    /**
     * Starts as an empty list, so a response without the key yields an empty list, not null. An
     * explicit JSON null, or setChannelIds(null), still leaves null here.
     */
    @SerializedName("channel_ids")
    @Expose
    private List<Integer> channelIds = new ArrayList<>();
    /**
     * Both timestamps are kept as the raw strings from the response. No parsing or format check
     * happens in this class.
     */
    @SerializedName("published_at")
    @Expose
    private String publishedAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Gets title
     *
     * @return value of title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets new title
     *
     * @param title New value of title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gets author
     *
     * @return value of author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Sets new author
     *
     * @param author New value of author
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Gets effectiveSummary
     *
     * @return value of effectiveSummary
     */
    public String getEffectiveSummary() {
        return effectiveSummary;
    }

    /**
     * Sets new effectiveSummary
     *
     * @param effectiveSummary New value of effectiveSummary
     */
    public void setEffectiveSummary(String effectiveSummary) {
        this.effectiveSummary = effectiveSummary;
    }

    /**
     * Gets type
     *
     * @return value of type
     */
    public Article.ArticleType getType() {
        // A type that is missing or null is replaced by default_art and stored back. After the
        // first call the field is never null, and serializing this object afterwards writes
        // default_art rather than omitting the key.
        if(type == null) {
            type = Article.ArticleType.default_art;
        }
        return type;
    }

    /**
     * Sets new type
     *
     * @param type New value of type
     */
    public void setType(Article.ArticleType type) {
        this.type = type;
    }

    /**
     * Gets webUrl
     *
     * @return value of webUrl
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Sets new webUrl
     *
     * @param webUrl New value of webUrl
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Gets style
     *
     * @return value of style
     */
    public StyleInfo getStyle() {
        return style;
    }

    /**
     * Sets new style
     *
     * @param style New value of style
     */
    public void setStyle(StyleInfo style) {
        this.style = style;
    }

    /**
     * Gets adsAllowed
     *
     * @return value of adsAllowed
     */
    public boolean isAdsAllowed() {
        return adsAllowed;
    }

    /**
     * Sets new adsAllowed
     *
     * @param adsAllowed New value of adsAllowed
     */
    public void setAdsAllowed(boolean adsAllowed) {
        this.adsAllowed = adsAllowed;
    }

    /**
     * Gets commentsAllowed
     *
     * @return value of commentsAllowed
     */
    public boolean isCommentsAllowed() {
        return commentsAllowed;
    }

    /**
     * Sets new commentsAllowed
     *
     * @param commentsAllowed New value of commentsAllowed
     */
    public void setCommentsAllowed(boolean commentsAllowed) {
        this.commentsAllowed = commentsAllowed;
    }

    /**
     * Gets webHtml
     *
     * @return value of webHtml
     */
    public Object getWebHtml() {
        return webHtml;
    }

    /**
     * Sets new webHtml
     *
     * @param webHtml New value of webHtml
     */
    public void setWebHtml(Object webHtml) {
        this.webHtml = webHtml;
    }

    /**
     * Gets thumbnailUrl
     *
     * @return value of thumbnailUrl
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Sets new thumbnailUrl
     *
     * @param thumbnailUrl New value of thumbnailUrl
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Gets thumbnailUrlIphone160
     *
     * @return value of thumbnailUrlIphone160
     */
    public String getThumbnailUrlIphone160() {
        return thumbnailUrlIphone160;
    }

    /**
     * Sets new thumbnailUrlIphone160
     *
     * @param thumbnailUrlIphone160 New value of thumbnailUrlIphone160
     */
    public void setThumbnailUrlIphone160(String thumbnailUrlIphone160) {
        this.thumbnailUrlIphone160 = thumbnailUrlIphone160;
    }

    /**
     * Gets thumbnailUrlIpad384
     *
     * @return value of thumbnailUrlIpad384
     */
    public String getThumbnailUrlIpad384() {
        return thumbnailUrlIpad384;
    }

    /**
     * Sets new thumbnailUrlIpad384
     *
     * @param thumbnailUrlIpad384 New value of thumbnailUrlIpad384
     */
    public void setThumbnailUrlIpad384(String thumbnailUrlIpad384) {
        this.thumbnailUrlIpad384 = thumbnailUrlIpad384;
    }

    /**
     * Gets thumbnailUrlIphone320
     *
     * @return value of thumbnailUrlIphone320
     */
    public String getThumbnailUrlIphone320() {
        return thumbnailUrlIphone320;
    }

    /**
     * Sets new thumbnailUrlIphone320
     *
     * @param thumbnailUrlIphone320 New value of thumbnailUrlIphone320
     */
    public void setThumbnailUrlIphone320(String thumbnailUrlIphone320) {
        this.thumbnailUrlIphone320 = thumbnailUrlIphone320;
    }

    /**
     * Gets dataPath
     *
     * @return value of dataPath
     */
    public String getDataPath() {
        return dataPath;
    }

    /**
     * Sets new dataPath
     *
     * @param dataPath New value of dataPath
     */
    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    /**
     * Gets apiVersion
     *
     * @return value of apiVersion
     */
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Sets new apiVersion
     *
     * @param apiVersion New value of apiVersion
     */
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    /**
     * Gets entityId
     *
     * @return value of entityId
     */
    public int getEntityId() {
        return entityId;
    }

    /**
     * Sets new entityId
     *
     * @param entityId New value of entityId
     */
    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    /**
     * Gets channelIds
     *
     * @return value of channelIds
     */
    public List<Integer> getChannelIds() {
        // Returns the held list itself, so changes made by a caller change this object.
        return channelIds;
    }

    /**
     * Sets new channelIds
     *
     * @param channelIds New value of channelIds
     */
    public void setChannelIds(List<Integer> channelIds) {
        // Stores the given reference as is, with no copy and no null check.
        this.channelIds = channelIds;
    }

    /**
     * Gets publishedAt
     *
     * @return value of publishedAt
     */
    public String getPublishedAt() {
        return publishedAt;
    }

    /**
     * Sets new publishedAt
     *
     * @param publishedAt New value of publishedAt
     */
    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    /**
     * Gets updatedAt
     *
     * @return value of updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Sets new updatedAt
     *
     * @param updatedAt New value of updatedAt
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
