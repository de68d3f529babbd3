/*
 * Passes every constructor argument unchanged to HeadImageWithTextBlock and differs from it only
 * in the type code it reports, 16, so code that switches on getType can treat it separately.
 */
package me.dwnld.core.view.article;

import android.graphics.Typeface;

public class SmallHeadImageWithTextBlock extends HeadImageWithTextBlock {

    public SmallHeadImageWithTextBlock(String content, String boldHeader, float contentTextSize, float boldHeaderTextSize,
                                       Typeface textFont, Typeface boldHeaderFont, int textColor, String imageUrl) {
        super(content, boldHeader, contentTextSize, boldHeaderTextSize,
                textFont, boldHeaderFont, textColor, imageUrl);

    }

    @Override
    public int getType() {
        return 16;
    }
}
