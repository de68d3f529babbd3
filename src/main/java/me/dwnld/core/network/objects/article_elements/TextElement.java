package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph. Its body marks inline links as [link]text[/link:refId] and styles as
 * [bold], [italic] and [underline].
 */
public class TextElement extends ArticleElement {
    @SerializedName("body")
    private String body;
    @SerializedName("heading")
    private boolean heading;
    @SerializedName("inline_links")
    private List<InlineLink> inlineLinks = new ArrayList<>();

    public String getBody() {
        return body != null ? body : "";
    }

    public boolean isHeading() {
        return heading;
    }

    public List<InlineLink> getInlineLinks() {
        return inlineLinks != null ? inlineLinks : new ArrayList<InlineLink>();
    }
}
