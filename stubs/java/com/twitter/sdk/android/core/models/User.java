/*
 * Stand-in for Twitter Kit (not served), a sign-in service: it answers a signed-in test user.
 * A Twitter account.
 */
package com.twitter.sdk.android.core.models;

public class User {
    public final String screenName;
    public final String profileImageUrl;

    public User(String screenName, String profileImageUrl) {
        this.screenName = screenName;
        this.profileImageUrl = profileImageUrl;
    }
}
