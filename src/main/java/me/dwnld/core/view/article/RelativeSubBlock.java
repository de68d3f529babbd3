/*
 * Adapts a RelatedItem into an ArticleBlock by forwarding title, thumbnail URL and data path to
 * the wrapped item; subclasses add their own getters and type code.
 */
package me.dwnld.core.view.article;

import me.dwnld.core.network.objects.article_elements.RelatedItem;

public abstract class RelativeSubBlock<T extends RelatedItem> extends ArticleBlock {

    protected T relativeItem;


    public RelativeSubBlock(T relativeItem) {
        this.relativeItem = relativeItem;
        // The priority is copied once here, so later changes on the item are not seen.
        this.positionPriority = relativeItem.getPositionPriority();
    }

    public String getTitle() {
        return relativeItem.getTitle();
    }

    public String getUrl() {
        return relativeItem.getThumbnailUrl();
    }

    public String getPath() {
        return relativeItem.getDataPath();
    }

}
