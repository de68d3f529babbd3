/*
 * Block for an ArticleRelatedItem that also exposes the related article's id and reports type 0,
 * where the web variant reports type 1.
 */
package me.dwnld.core.view.article;

import me.dwnld.core.network.objects.article_elements.ArticleRelatedItem;

public class RelativeToArticleSubBlock extends RelativeSubBlock<ArticleRelatedItem> {

    public RelativeToArticleSubBlock(ArticleRelatedItem articleRelatedItem) {
        super(articleRelatedItem);
    }

    public int getArticleId() {
        return relativeItem.getArticleId();
    }

    @Override
    public int getType() {
        return 0;
    }

}
