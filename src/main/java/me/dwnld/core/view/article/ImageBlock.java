/*
 * An article block holding an image URL, a title and the server's recommended width and height,
 * each final and set once with the position priority that orders it. Its galleries are
 * serializable too. Java serialization does not store positionPriority, because that field lives
 * in the non-serializable ArticleBlock, so a deserialized block has priority 0.
 */
package me.dwnld.core.view.article;

import java.io.Serializable;

/**
 * An image of the article, with the size the server recommends for it.
 */
public class ImageBlock extends ArticleBlock implements Serializable {
    private final String imageUrl;
    private final String title;
    private final int recommendedWidth;
    private final int recommendedHeight;

    public ImageBlock(String imageUrl, String title, int recommendedWidth, int recommendedHeight, int positionPriority) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.recommendedWidth = recommendedWidth;
        this.recommendedHeight = recommendedHeight;
        this.positionPriority = positionPriority;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getRecommendedWidth() {
        return recommendedWidth;
    }

    public int getRecommendedHeight() {
        return recommendedHeight;
    }

    @Override
    public int getType() {
        return BlockTypes.IMAGE;
    }
}
