package me.dwnld.thrift;

/**
 * The ArticleMetadata struct of the article format, carried whole but not read by the app.
 */
public class ArticleMetadata extends OpaqueStruct<ArticleMetadata> {
    public ArticleMetadata() {
    }

    public ArticleMetadata(ArticleMetadata other) {
    }
}
