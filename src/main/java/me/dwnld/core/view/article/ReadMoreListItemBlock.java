/*
 * Divider heading related items, typed RELATED_DIVIDER, with the largest possible int position
 * priority.
 */
package me.dwnld.core.view.article;

public class ReadMoreListItemBlock extends ArticleBlock {
    @Override
    public int getType() {
        return BlockTypes.RELATED_DIVIDER;
    }

    @Override
    public int getPositionPriority() {
        return Integer.MAX_VALUE;
    }
}
