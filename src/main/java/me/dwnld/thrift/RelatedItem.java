package me.dwnld.thrift;

/**
 * The RelatedItem struct of the article format, carried whole but not read by the app.
 */
public class RelatedItem extends OpaqueStruct<RelatedItem> {
    public RelatedItem() {
    }

    public RelatedItem(RelatedItem other) {
    }
}
