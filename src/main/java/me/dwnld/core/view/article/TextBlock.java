/*
 * An article paragraph carrying a Spannable body together with the text size, text colour, link
 * colour and font it is drawn with, plus its position priority. Every field is final and set once.
 * The body is stored by reference, so later span changes by the caller show through getBody.
 */
package me.dwnld.core.view.article;

import android.graphics.Typeface;
import android.text.Spannable;

/**
 * A paragraph, with its inline links made clickable.
 */
public class TextBlock extends ArticleBlock {
    private final Spannable body;
    private final float textSize;
    private final int textColor;
    /**
     * The colour meant for link spans, kept apart from textColor, which is for plain text.
     */
    private final int linkColor;
    private final Typeface textFont;

    public TextBlock(Spannable body, float textSize, int textColor, int linkColor, Typeface textFont, int positionPriority) {
        this.body = body;
        this.textSize = textSize;
        this.textColor = textColor;
        this.linkColor = linkColor;
        this.textFont = textFont;
        this.positionPriority = positionPriority;
    }

    public Spannable getBody() {
        return body;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public Typeface getTextFont() {
        return textFont;
    }

    @Override
    public int getType() {
        return BlockTypes.TEXT;
    }
}
