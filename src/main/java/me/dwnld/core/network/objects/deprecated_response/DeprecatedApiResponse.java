package me.dwnld.core.network.objects.deprecated_response;

/**
 * The API's answer when this app version is no longer served: a title, a message and the store
 * addresses to update from.
 */
public class DeprecatedApiResponse {
    private String title;
    private String message;
    private Url url;

    public static class Url {
        private String android;

        public String getAndroid() {
            return android;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Url getUrl() {
        return url;
    }
}
