package me.dwnld.core.network.objects.search;

import com.google.gson.annotations.SerializedName;

/**
 * The indexed document of a hit.
 */
public class Source {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
