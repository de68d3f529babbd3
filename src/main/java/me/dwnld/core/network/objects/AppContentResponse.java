/*
 * Wraps the top-level JSON object, exposing its content key as a ContentResponse.
 */
package me.dwnld.core.network.objects;

import com.google.gson.annotations.SerializedName;

public class AppContentResponse {
    @SerializedName("content")
    private ContentResponse contentResponse;

    public ContentResponse getContentResponse(){
        return contentResponse;
    }
}
