/*
 * Lists the related-article layout choices, each tied to a lowercase string that toString returns,
 * so list.toString() gives "list".
 */
package me.dwnld.core.network.objects;

public enum RelatedArticlesLayoutStyle {

    list("list"),

    images("images"),

    carousel("carousel"),

    none("none");


    final String styleType;

    RelatedArticlesLayoutStyle(String styleType) {
        this.styleType = styleType;
    }

    public String toString() {
        return styleType;
    }
}
