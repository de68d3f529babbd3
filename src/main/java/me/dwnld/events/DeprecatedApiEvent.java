package me.dwnld.events;

/**
 * Posted on the RxBus when the API answers 410: this app version must be updated.
 */
public class DeprecatedApiEvent {
    private final String title;
    private final String message;
    private final String redirectUrl;

    public DeprecatedApiEvent(String title, String message, String redirectUrl) {
        this.title = title;
        this.message = message;
        this.redirectUrl = redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
