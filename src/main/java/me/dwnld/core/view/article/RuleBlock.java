package me.dwnld.core.view.article;

/**
 * A horizontal rule, as wide as the given percentage of the screen.
 */
public class RuleBlock extends ArticleBlock {
    public final int widthPercentage;
    public final int bgColor;
    public final boolean isCentered;

    public RuleBlock(int positionPriority, int widthPercentage, int bgColor, boolean isCentered) {
        this.positionPriority = positionPriority;
        this.widthPercentage = widthPercentage;
        this.bgColor = bgColor;
        this.isCentered = isCentered;
    }

    @Override
    public int getType() {
        return BlockTypes.RULE;
    }
}
