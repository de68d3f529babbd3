/*
 * Carries the title, author, sizes, fonts and color of the text-only article header. A null title
 * or an empty author is returned as an empty string. The title size is computed from the title
 * text, not taken from the stored titleTextSize, and the position priority is fixed at -4.
 */
package me.dwnld.core.view.article;

import android.graphics.Typeface;
import android.text.TextUtils;

import me.dwnld.utils.UIHelper;

/**
 * wrapper for a header with text properties block
 */
public class HeadTextBlock extends ArticleBlock {
    private String title;
    private String author;
    private float titleTextSize;
    private float authorTextSize;
    private Typeface titleFont;
    private Typeface authorFont;
    private int textColor;

    public HeadTextBlock(String title,
                         String author,
                         float titleTextSize,
                         float authorTextSize,
                         Typeface titleFont,
                         Typeface authorFont,
                         int textColor) {
        this.title = title;
        this.author = author;
        this.titleTextSize = titleTextSize;
        this.authorTextSize = authorTextSize;
        this.titleFont = titleFont;
        this.authorFont = authorFont;
        this.textColor = textColor;
    }

    public String getTitle() {
        // A null title becomes an empty string, so callers and the size calculation below never
        // see null.
        return title != null ? title : "";
    }

    public String getAuthor() {
        return !TextUtils.isEmpty(author) ? author : "";
    }

    public float getTitleTextSize()
    {
        // Ignores the titleTextSize passed to the constructor. The size is derived from the title
        // string, which from ArticleBlockBuilder includes its <b> wrapper tags.
        return UIHelper.calculateArticleHeaderFontSize(getTitle());
    }

    public float getAuthorTextSize()
    {
        return authorTextSize;
    }

    public Typeface getTitleFont() {
        return titleFont;
    }

    public Typeface getAuthorFont() {
        return authorFont;
    }

    public int getTextColor()
    {
        return textColor;
    }

    /**
     * True only when the author is non-null and non-empty, since getAuthor maps both cases to an
     * empty string.
     */
    public boolean isAuthorPresent() {
        return !TextUtils.isEmpty(getAuthor());
    }

    @Override
    public int getType() {
        return BlockTypes.HEAD_TEXT;
    }

    @Override
    public int getPositionPriority() {
        // Constant -4 whatever the block's content.
        return -4;
    }
}
