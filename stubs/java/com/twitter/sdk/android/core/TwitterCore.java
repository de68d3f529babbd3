/*
 * Stand-in for Twitter Kit (not served), a sign-in service: it answers a signed-in test user.
 * The test user's session and API client.
 */
package com.twitter.sdk.android.core;

public class TwitterCore {
    static final long TEST_USER_ID = 1001L;
    static final String TEST_SCREEN_NAME = "test_reader";
    private static final TwitterCore INSTANCE = new TwitterCore();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public TwitterApiClient getApiClient() {
        return new TwitterApiClient();
    }

    /** The session that signing in gives. */
    public static TwitterSession testUserSession() {
        return new TwitterSession(TEST_USER_ID, TEST_SCREEN_NAME);
    }
}
