/*
 * An article block holding a button's body text, title and target URL, each final, ordered among
 * the other blocks by the position priority given to the constructor.
 */
package me.dwnld.core.view.article;

/**
 * A button that opens its URL.
 */
public class ButtonBlock extends ArticleBlock {
    private final String body;
    private final String title;
    private final String url;

    public ButtonBlock(String body, String title, String url, int positionPriority) {
        this.body = body;
        this.title = title;
        this.url = url;
        this.positionPriority = positionPriority;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getType() {
        return BlockTypes.BUTTON;
    }
}
