/*
 * Gson fills the fields from the JSON keys named on them. Each list field starts empty, and each
 * list getter passes through orEmpty, so callers get a list even when the JSON holds null for a
 * kind of element. The head fields have setters, so an article can also be built or adjusted in
 * code. toString turns the whole object back into JSON with the same keys.
 */
package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.Utils;

/**
 * An article's full content as the API's data path serves it: its head, its elements of each
 * kind and its related items. toString gives the JSON, which bookmarks keep.
 */
public class ConstructedArticle {
    @SerializedName("entity_id")
    private int entityId;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("effective_summary")
    private String effectiveSummary;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("data_path")
    private String dataPath;
    @SerializedName("published_at")
    private float publishedAt;
    @SerializedName("style")
    private StyleInfo style;
    @SerializedName("sharing")
    private Sharing sharing;
    /**
     * Starts empty, so an article built in code, or parsed from JSON without this key, already has
     * a list. An explicit null in the JSON still replaces it with null, and orEmpty handles that
     * case.
     */
    @SerializedName("text_elements")
    private List<TextElement> textElements = new ArrayList<>();
    @SerializedName("image_gallery_elements")
    private List<ImageGalleryElement> imageGalleryElements = new ArrayList<>();
    @SerializedName("video_elements")
    private List<VideoElement> videoElements = new ArrayList<>();
    @SerializedName("audio_elements")
    private List<AudioElement> audioElements = new ArrayList<>();
    @SerializedName("buttons")
    private List<Button> buttons = new ArrayList<>();
    @SerializedName("rules")
    private List<RuleItem> rules = new ArrayList<>();
    @SerializedName("article_related_items")
    private List<ArticleRelatedItem> articleRelatedItems = new ArrayList<>();
    @SerializedName("web_related_items")
    private List<WebRelatedItem> webRelatedItems = new ArrayList<>();

    /**
     * Returns the stored list itself when it exists, so a caller's changes go into the article.
     * When the field is null, each call returns a new empty list that the article does not keep,
     * so anything added to it is lost.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEffectiveSummary() {
        return effectiveSummary;
    }

    public void setEffectiveSummary(String effectiveSummary) {
        this.effectiveSummary = effectiveSummary;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setPublishedAt(float publishedAt) {
        this.publishedAt = publishedAt;
    }

    public StyleInfo getStyle() {
        return style;
    }

    public Sharing getSharing() {
        return sharing;
    }

    /**
     * None of these element getters returns null. For example, with "text_elements": null in the
     * JSON, getTextElements() returns an empty list.
     */
    public List<TextElement> getTextElements() {
        return orEmpty(textElements);
    }

    public List<ImageGalleryElement> getImageGalleryElements() {
        return orEmpty(imageGalleryElements);
    }

    public List<VideoElement> getVideoElements() {
        return orEmpty(videoElements);
    }

    public List<AudioElement> getAudioElements() {
        return orEmpty(audioElements);
    }

    public List<Button> getButtons() {
        return orEmpty(buttons);
    }

    public List<RuleItem> getRules() {
        return orEmpty(rules);
    }

    public List<ArticleRelatedItem> getArticleRelatedItems() {
        return orEmpty(articleRelatedItems);
    }

    public List<WebRelatedItem> getWebRelatedItems() {
        return orEmpty(webRelatedItems);
    }

    @Override
    public String toString() {
        // Uses the same @SerializedName keys that parsing reads, so the text can be parsed back
        // into a ConstructedArticle.
        return Utils.getGson().toJson(this);
    }
}
