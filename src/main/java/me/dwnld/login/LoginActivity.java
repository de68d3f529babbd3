/*
 * Runs the login screen. On first creation it adds the login fragment, then either goes straight
 * to the main activity for a logged-in user or, when a fingerprint login was set up on API 23 or
 * later, shows the fingerprint dialog in login mode. The login, invite-code, password-restore and
 * set-password callbacks all forward to methods inherited from AbstractLoginActivity.
 */
package me.dwnld.login;

import android.os.Build;
import android.os.Bundle;

import me.dwnld.articles.ArticleStateManager;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.utils.Utils;

public class LoginActivity extends AbstractLoginActivity implements LoginFragment.LoginFragmentCallback,
        ChoosePasswordFragment.ChoosePasswordFragmentCallback {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped on recreation, so a restored activity does not add a second login fragment or
        // fingerprint dialog.
        if (savedInstanceState == null) {
            startLoginFragment();
            if (Utils.isLogIn()) {
                launchMainActivity();
            } else {
                if (!Utils.isLogIn() &&  FingerprintUtils.isSetup() && Build.VERSION.SDK_INT >= 23) {
                    // Login mode needs no password argument because it only reads the stored
                    // value.
                    FingerprintDialogFragment
                            .newInstance(false, null)
                            .show(getFragmentManager(), FingerprintDialogFragment.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public void performLogin(String login, String password, String partnerId) {
        // Article state is reset before the new credentials go to ApiHelper.login and then to the
        // inherited login, together with the partner id.
        ArticleStateManager.reset();
        ApiHelper.login(login, password);
        login(login, password, partnerId);
    }

    @Override
    public void onInviteCodeSubmit(String inviteCode) {
        inviteCode(inviteCode);
    }

    @Override
    public void onRestorePasswordSubmit(String email) {
        restorePassword(email);
    }

    @Override
    public void choosePasswordFragmentSetPassword(String email, String password,
                                                  String apiId, String userApiId, String signingKey) {
        setPassword(email, password, apiId, userApiId, signingKey);
    }
}
