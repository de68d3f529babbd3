/*
 * Stand-in for Twitter Kit (not served), a sign-in service: it answers a signed-in test user.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
