package me.dwnld.core.view.article;

import java.util.ArrayList;
import java.util.List;

/**
 * The related items shown as a carousel: the web items first, then the articles.
 */
public class RelatedListBlock extends ArticleBlock {
    private final List<RelativeSubBlock<?>> items = new ArrayList<>();

    public RelatedListBlock(List<RelativeToWebSubBlock> webItems, List<RelativeToArticleSubBlock> articleItems) {
        items.addAll(webItems);
        items.addAll(articleItems);
    }

    public int size() {
        return items.size();
    }

    public boolean isArticle(int position) {
        return items.get(position) instanceof RelativeToArticleSubBlock;
    }

    public String getTitle(int position) {
        return items.get(position).getTitle();
    }

    /** The item's thumbnail. */
    public String getUrl(int position) {
        return items.get(position).getUrl();
    }

    public String getPath(int position) {
        return items.get(position).getPath();
    }

    /** The related article's id, or -1 for a web item. */
    public int getArticleId(int position) {
        return isArticle(position) ? ((RelativeToArticleSubBlock) items.get(position)).getArticleId() : -1;
    }

    /** The web item's page, or null for an article. */
    public String getWebContentUrl(int position) {
        return isArticle(position) ? null : ((RelativeToWebSubBlock) items.get(position)).getContentUrl();
    }

    @Override
    public int getType() {
        return BlockTypes.RELATED_CAROUSEL;
    }

    /** After the read-more divider, at the end. */
    @Override
    public int getPositionPriority() {
        return Integer.MAX_VALUE;
    }
}
