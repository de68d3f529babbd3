/*
 * Stand-in for Twitter Kit (not served), a sign-in service: it answers a signed-in test user.
 * Its account is the test user.
 */
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.User;

public class AccountService {
    public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, Callback<User> callback) {
        String name = TwitterCore.testUserSession().getUserName();
        callback.success(new Result<>(new User(name, "https://twitter.example/" + name + "/photo.png")));
    }
}
