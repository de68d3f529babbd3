/*
 * Stand-in for Twitter Kit (not served), a sign-in service: it answers a signed-in test user.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {
    public AccountService getAccountService() {
        return new AccountService();
    }
}
