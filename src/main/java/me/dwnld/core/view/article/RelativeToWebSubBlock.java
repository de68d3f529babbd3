/*
 * Block for a WebRelatedItem that also exposes the item's content URL and reports type 1, where
 * the article variant reports type 0.
 */
package me.dwnld.core.view.article;

import me.dwnld.core.network.objects.article_elements.WebRelatedItem;

public class RelativeToWebSubBlock extends RelativeSubBlock<WebRelatedItem> {

    public RelativeToWebSubBlock(WebRelatedItem webRelatedItem) {
        super(webRelatedItem);
    }

    public String getContentUrl() {
        return relativeItem.getContentUrl();
    }

    @Override
    public int getType() {
        return 1;
    }
}
