package me.dwnld.core.view.article;

/**
 * One block of an article screen. Blocks sort by their position priority, the order of the
 * element in the article.
 */
public abstract class ArticleBlock implements Comparable<ArticleBlock> {
    protected int positionPriority;

    /** One of BlockTypes. */
    public abstract int getType();

    public int getPositionPriority() {
        return positionPriority;
    }

    @Override
    public int compareTo(ArticleBlock other) {
        return Integer.compare(getPositionPriority(), other.getPositionPriority());
    }
}
