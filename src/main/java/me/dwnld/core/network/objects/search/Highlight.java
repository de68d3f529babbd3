package me.dwnld.core.network.objects.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parts of a hit's text that matched the query.
 */
public class Highlight {
    @SerializedName("title")
    private List<String> title;

    public List<String> getTitle() {
        return title;
    }
}
