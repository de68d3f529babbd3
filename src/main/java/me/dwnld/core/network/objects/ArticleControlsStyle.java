/*
 * Lists the article control styles; toString gives the wire string, "default" or "none".
 */
package me.dwnld.core.network.objects;

public enum ArticleControlsStyle {
    defaultControls("default"), none("none");

    final String mType;

    ArticleControlsStyle(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        return mType;
    }
}
