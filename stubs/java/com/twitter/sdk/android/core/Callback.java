/*
 * Stand-in for Twitter Kit (not served), a sign-in service: it answers a signed-in test user.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
