/*
 * Mirrors the analytics part of the API answer as Gson reads it: the proxy address, a nested
 * holder of named queries and a nested holder of derived expressions. A query can be fetched
 * through its own getter or, given its JSON key as a string, through getQueryByName.
 */
package me.dwnld.core.network.objects.keen_analytics;

import com.google.gson.annotations.SerializedName;

/**
 * The API's analytics answer: the proxy that runs the queries, and the named queries and
 * expressions the analytics screens use.
 */
public class AnalyticsInfo {
    @SerializedName("proxy_url")
    private String proxyUrl;
    @SerializedName("queries")
    private Queries queries;
    @SerializedName("expressions")
    private Expressions expressions;

    public String getProxyUrl() {
        return proxyUrl;
    }

    public Queries getQueries() {
        return queries;
    }

    public Expressions getExpressions() {
        return expressions;
    }

    /**
     * Holds one AnalyticsQuery per known JSON key, and any key the JSON omits stays null.
     */
    public static class Queries {
        @SerializedName("downloads")
        private AnalyticsQuery downloads;
        @SerializedName("unique_active_users")
        private AnalyticsQuery uniqueActiveUsers;
        @SerializedName("user_sessions")
        private AnalyticsQuery userSessions;
        @SerializedName("articles_viewed")
        private AnalyticsQuery articlesViewed;
        @SerializedName("articles_shared")
        private AnalyticsQuery articlesShared;

        public AnalyticsQuery getDownloads() {
            return downloads;
        }

        public AnalyticsQuery getUniqueActiveUsers() {
            return uniqueActiveUsers;
        }

        public AnalyticsQuery getUserSessions() {
            return userSessions;
        }

        public AnalyticsQuery getArticlesViewed() {
            return articlesViewed;
        }

        public AnalyticsQuery getArticlesShared() {
            return articlesShared;
        }

        /** The query of that name (its JSON key), or null. */
        public AnalyticsQuery getQueryByName(String name) {
            // A null name would make the string switch throw a NullPointerException, so it gets
            // null first.
            if (name == null) {
                return null;
            }
            // The cases match the SerializedName keys above, so adding a query means adding both a
            // field and a case here; an unknown name returns null.
            switch (name) {
                case "downloads":
                    return downloads;
                case "unique_active_users":
                    return uniqueActiveUsers;
                case "user_sessions":
                    return userSessions;
                case "articles_viewed":
                    return articlesViewed;
                case "articles_shared":
                    return articlesShared;
                default:
                    return null;
            }
        }
    }

    /**
     * Holds the derived expressions; only the average sessions per user is read, and it is null
     * when the JSON lacks it.
     */
    public static class Expressions {
        @SerializedName("average_sessions_per_user")
        private AnalyticsExpression averageSessionsPerUser;

        public AnalyticsExpression getAverageSessionsPerUser() {
            return averageSessionsPerUser;
        }
    }
}
