/*
 * Describes a horizontal rule's width as a percentage and whether it is centered.
 */
package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * A horizontal rule.
 */
public class RuleItem extends ArticleElement {
    /**
     * Starts at 100, so a rule whose JSON has no width spans the full width.
     */
    @SerializedName("width_percentage")
    private int widthPercentage = 100;
    @SerializedName("centered")
    private boolean centered;

    public int getWidthPercentage() {
        return widthPercentage;
    }

    public boolean isCentered() {
        return centered;
    }
}
