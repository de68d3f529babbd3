/*
 * Adds an image URL to the head text block. Title, author, text sizes, fonts and text colour all
 * go to HeadTextBlock's constructor, and getType reports HEAD_IMAGE_WITH_TEXT so the view can tell
 * it from a plain head block.
 */
package me.dwnld.core.view.article;

import android.graphics.Typeface;

/**
 * The article's title and author laid over its head image.
 */
public class HeadImageWithTextBlock extends HeadTextBlock {
    private final String imageUrl;

    public HeadImageWithTextBlock(String title, String author, float titleTextSize, float authorTextSize,
                                  Typeface titleFont, Typeface authorFont, int textColor, String imageUrl) {
        super(title, author, titleTextSize, authorTextSize, titleFont, authorFont, textColor);
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getType() {
        return BlockTypes.HEAD_IMAGE_WITH_TEXT;
    }
}
