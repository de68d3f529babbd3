package me.dwnld.core.network.objects.article_elements;

import com.google.gson.annotations.SerializedName;

/**
 * The target of the [link]...[/link:refId] marks with this ref id.
 */
public class InlineLink {
    @SerializedName("ref_id")
    private int refId;
    @SerializedName("target_url")
    private String targetUrl;

    public int getRefId() {
        return refId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
