/*
 * Base of the items shown after an article, holding the title, thumbnail and data path that Gson
 * fills from JSON; subclasses add their own target.
 */
package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * An item listed after the article: another article or a web page.
 */
public abstract class RelatedItem extends ArticleElement {
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("data_path")
    private String dataPath;

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDataPath() {
        return dataPath;
    }

    /**
     * Returns the inherited parentOrder field as the item's position priority.
     */
    public int getPositionPriority() {
        return parentOrder;
    }
}
