package me.dwnld.articles;

import java.util.List;

import me.dwnld.core.network.objects.search.Hit;

/**
 * The last search and its hits, kept while the app runs so the search screen shows them again
 * when it reopens.
 */
final class ActiveSearch {
    private static final ActiveSearch INSTANCE = new ActiveSearch();

    private String currentSearchQuery;
    private List<Hit> currentSearchResults;

    private ActiveSearch() {
    }

    static ActiveSearch getInstance() {
        return INSTANCE;
    }

    String getCurrentSearchQuery() {
        return currentSearchQuery;
    }

    void setCurrentSearchQuery(String query) {
        this.currentSearchQuery = query;
    }

    List<Hit> getCurrentSearchResults() {
        return currentSearchResults;
    }

    void setCurrentSearchResults(List<Hit> results) {
        this.currentSearchResults = results;
    }
}
