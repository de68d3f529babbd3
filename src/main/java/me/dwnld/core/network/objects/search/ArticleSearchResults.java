/*
 * Gson fills three nested levels from the search answer. Callers reach each Hit through
 * getResponse().getHits().getHits() and the match count through getTotal(). Response or Hits is
 * null when its key is missing, and total stays 0.
 */
package me.dwnld.core.network.objects.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of article_search: {"response": {"hits": {"total": n, "hits": [...]}}}.
 */
public class ArticleSearchResults {
    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        @SerializedName("hits")
        private Hits hits;

        public Hits getHits() {
            return hits;
        }
    }

    public static class Hits {
        @SerializedName("total")
        private int total;
        @SerializedName("hits")
        private List<Hit> hits = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public List<Hit> getHits() {
            // A null list, which Gson sets for "hits": null in place of the initial empty list,
            // becomes a new empty list, so callers can iterate without a null check.
            return hits != null ? hits : new ArrayList<Hit>();
        }
    }
}
