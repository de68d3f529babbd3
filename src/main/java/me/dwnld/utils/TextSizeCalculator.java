/*
 * Derives article text sizes by adding fixed base values to font sizes taken from the style's text
 * styles.
 */
package me.dwnld.utils;

import me.dwnld.core.network.objects.StyleInfo;

public class TextSizeCalculator {


    private static final int ARTICLE_TITLE_BASE_SIZE_TABLET = 36;
    private static final int ARTICLE_TITLE_BASE_SIZE_PHONE = 28;
    private static final float ARTICLE_AUTHOR_TEXT_SIZE_VALUE = 15f;

    public static final float TITLE_TEXT_SIZE_INCREMENT = 4f;

    private static final float ARTICLE_BODY_SIZE_VALUE = 16f;

    public static float getArticleTitleTextSize(StyleInfo styleInfo, boolean isTablet) {
        // The headline font size counts double: a headline size of 3 gives 28 + 6 = 34 on a phone
        // and 36 + 6 = 42 on a tablet.
        float titleTextSize = ((isTablet) ? ARTICLE_TITLE_BASE_SIZE_TABLET : ARTICLE_TITLE_BASE_SIZE_PHONE) + (styleInfo.getTextStyles().getHeadline().getFontSize() * 2);
        return titleTextSize;
    }

    public static float getArticleAuthorTextSize(StyleInfo styleInfo) {
        // A subheadline size of 2 gives 15 + 2 = 17.
        return ARTICLE_AUTHOR_TEXT_SIZE_VALUE + styleInfo.getTextStyles().getSubheadline().getFontSize();
    }

    public static float getArticleBodyTextSize() {
        return ARTICLE_BODY_SIZE_VALUE;
    }

    public static float getSubheadlineTextSize(StyleInfo styleInfo) {
        // Uses the same subheadline size, offset by 12 instead of 15.
        return (styleInfo.getTextStyles().getSubheadline().getFontSize() + 12.0f);
    }

}
