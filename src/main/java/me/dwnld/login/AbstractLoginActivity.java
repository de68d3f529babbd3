/*
 * Base activity for the login screens: it swaps login fragments in and out and runs the network
 * flows for logging in, restoring a password, setting a password and redeeming an invite code.
 * login records the attempt in saved-state fields before any request, so an attempt interrupted by
 * a restart is repeated in onResume, and onLogin clears those fields when the flow ends either
 * way. A successful login fetches preview info, then app options, applies style and ad options,
 * and then either offers fingerprint setup or opens ActivityMain.
 */
package me.dwnld.login;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;

import icepick.State;

import me.dwnld.ActivityMain;
import me.dwnld.AbstractActivity;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.base.AbstractBaseFragment;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.NetworkSubscriber;
import me.dwnld.core.network.PreviewInfoCallback;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.AppOptionsResponse;
import me.dwnld.core.network.objects.ForgotPasswordReq;
import me.dwnld.core.network.objects.PasswordReq;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.core.network.objects.UserData;
import me.dwnld.utils.DLog;
import me.dwnld.utils.DialogUtil;
import me.dwnld.utils.Utils;
import me.dwnld.view.DwnldProgressDialog;

public abstract class AbstractLoginActivity extends AbstractActivity implements FingerprintDialogFragment.FingerprintFragmentCallback {
    /**
     * These four fields describe a login in progress. They are written to and read from the saved
     * instance state, and onResume uses them to retry the login.
     */
    @State
    boolean mUserAttemptedLogin = false;
    @State
    String mUserAttemptedLoginEmail = "";
    @State
    String mUserAttemptedLoginPassword = "";
    @State
    String mUserAttemptedLoginPartnerId;

    /**
     * Each flow that shows a loading dialog reassigns this field, so only the most recent dialog
     * is referenced; onPause dismisses it.
     */
    protected DwnldProgressDialog mDwnldProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDwnldProgressDialog != null) {
            mDwnldProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending attempt exists only between login and onLogin, so this retries a login cut
        // short, for example when the activity is recreated before a response arrives.
        if (mUserAttemptedLogin) login(mUserAttemptedLoginEmail, mUserAttemptedLoginPassword, mUserAttemptedLoginPartnerId);
    }

    @Override
    public void onBackPressed() {
        // A ChoosePasswordFragment gets its own back handling first, but the back-stack pop below
        // still runs afterwards.
        if (getCurrentFragment() instanceof ChoosePasswordFragment) {
            ((ChoosePasswordFragment) getCurrentFragment()).onBackPressed();
        }
        boolean popFragment = tryPopNewAbstractFragment();
        if (!popFragment) {
            super.onBackPressed();
        }
    }

    protected void startLoginFragment() {
        // The first fragment is not added to the back stack, while the choose-password fragment
        // is, so back from that fragment returns to the previous one.
        addFragmentToLogin(new LoginFragment(), false);
    }

    protected void startChoosePasswordFragment(String email, String partnerId, String userApiId, String signingKey) {
        addFragmentToLogin(ChoosePasswordFragment.newInstance(email, partnerId, userApiId, signingKey), true);
    }

    protected void addFragmentToLogin(Fragment incomingFragment, boolean isAddedToBackStack) {
        replaceFragment(incomingFragment, R.animator.slide_in_left, R.animator.slide_out_right, R.animator.slide_in_right, R.animator.slide_out_left, isAddedToBackStack);
    }

    /**
     * Returns true whenever the back stack holds an entry, whether or not the fragment consumed
     * the press, and pops only if that fragment's onBackPressed returns false. With an empty back
     * stack it returns false, so the default back behaviour runs. Every fragment in content_frame
     * must extend AbstractBaseFragment because of the cast.
     */
    protected boolean tryPopNewAbstractFragment() {
        boolean result = true;
        AbstractBaseFragment fragment = (AbstractBaseFragment) getFragmentManager().findFragmentById(R.id.content_frame);
        int backStackCount = getFragmentManager().getBackStackEntryCount();
        if (backStackCount >= 1) {
            if (!fragment.onBackPressed()) tryPopFragment();
        } else {
            result = false;
        }
        return result;
    }

    protected boolean tryPopFragment() {
        return getFragmentManager().popBackStackImmediate();
    }

    protected void login(final String loginEmail, final String password, final String partnerId) {
        // The attempt is stored before anything else, so a restart during the requests can retry
        // it in onResume.
        mUserAttemptedLogin = true;
        mUserAttemptedLoginEmail = loginEmail;
        mUserAttemptedLoginPassword = password;
        mUserAttemptedLoginPartnerId = partnerId;

        mDwnldProgressDialog = DialogUtil.showDwnldProgressDialog(getString(R.string.loading), this);

        PropertyManager.getInstance().savePartnerRawId(partnerId);
        ApiHelper.login(loginEmail, password);
        PreviewInfoCallback callback = new PreviewInfoCallback() {
            @Override
            public void onSuccess(PreviewInfo response) {
                PropertyManager.getInstance().putPartnerEmail(loginEmail);
                String partnerApiId = response.getPartnerApiId();
                PropertyManager.getInstance().savePartnerAPIId(partnerApiId);
                Gateway.content().previewInfoUpdate(response);
                Utils.saveStringValue(response.getUserApiId(), "user id");
                Utils.saveStringValue(partnerApiId, "api id");
                ParseHelper.subscribeToChannel(partnerApiId);
                Gateway.content().previewInfoUpdate();

                bind(ApiHelper.getApi().getAppOptions(partnerApiId))
                        .subscribe(new NetworkSubscriber<AppOptionsResponse>() {
                            // A failure of either request ends the attempt the same way, with the
                            // try-again message.
                            @Override
                            public void onFailure(Throwable e) {
                                onLogin(loginEmail, partnerId, getString(R.string.login_try_again), false);
                            }

                            @Override
                            public void onNext(AppOptionsResponse appOptionsResponse) {
                                PropertyManager.getInstance().saveOriginalStyleInfo(appOptionsResponse.getStyleInfo());
                                Gateway.content().styleInfoUpdate(appOptionsResponse.getStyleInfo());
                                Gateway.content().adDisplayOptionsUpdate(appOptionsResponse.getAdDisplayOptions());
                                PropertyManager.getInstance().setLoginEmail(loginEmail);
                                ParseHelper.subscribePreviewChannels();
                                onLogin(loginEmail, partnerId, "Success", true);
                            }
                        });
            }

            @Override
            public void onFailure(Throwable e) {
                onLogin(loginEmail, partnerId, getString(R.string.login_try_again), false);
            }
        };
        if (TextUtils.isEmpty(partnerId)) {
            // No partner id given: request the publisher's preview info
            ApiHelper.getApi().getPreviewInfoPublisher(callback);
        } else {
            ApiHelper.getApi().getPreviewInfo(partnerId, callback);
        }
    }

    private void onLogin(String email, String partnerId, String result, boolean isSuccess) {
        // Clearing the pending attempt on both outcomes stops onResume from retrying a finished
        // login.
        if (mDwnldProgressDialog != null) mDwnldProgressDialog.dismiss();

        // Clears the pending login attempt
        mUserAttemptedLogin = false;
        mUserAttemptedLoginEmail = "";
        mUserAttemptedLoginPassword = "";
        mUserAttemptedLoginPartnerId = null;

        if (!isSuccess) {
            // A failed login turns demo mode off before the error is shown.
            PropertyManager.getInstance().setIsDemo(false);
            showErrorDialog(result, false);
        } else {
            Utils.logIn(true);
            Gateway.content().styleInfoUpdate();
            Gateway.content().adDisplayOptionsUpdate();
            AnalyticsApp.getInstance().partnerLogin(partnerId, isSuccess, email);
            // The fingerprint dialog is offered only when fingerprint login is not yet set up, the
            // device runs API 23 (M) or higher, and fingerprint use is enabled. Otherwise
            // ActivityMain opens directly, and proceedToMainActivity also launches it.
            if (!FingerprintUtils.isSetup() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintUtils.isEnabled()) {
                FingerprintDialogFragment.newInstance(true, ApiHelper.getPassword()).show(getFragmentManager(), FingerprintDialogFragment.class.getSimpleName());
            } else {
                launchMainActivity();
            }
        }
    }

    protected void launchMainActivity() {
        final Intent mainActivityIntent = new Intent(this, ActivityMain.class);
        // NEW_TASK together with CLEAR_TASK starts ActivityMain in a fresh task without this login
        // activity, so back does not return here.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A push opens this launcher; its extras go on to ActivityMain, which opens the article.
        if (getIntent().getExtras() != null) mainActivityIntent.putExtras(getIntent().getExtras());
        startActivity(mainActivityIntent);
    }

    protected void restorePassword(final String email) {
        mDwnldProgressDialog = DialogUtil.showDwnldProgressDialog(getString(R.string.loading), this);

        // The request carries only the email, wrapped in a UserData inside the ForgotPasswordReq.
        ForgotPasswordReq req = new ForgotPasswordReq();
        UserData userData = new UserData();
        userData.setEmail(email);
        req.setUser(userData);

        ApiHelper.getApi().postRestorePassword(req, new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement response) {
                PopupMessage.showMessage(getString(R.string.password_send));
                mDwnldProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable e) {
                mDwnldProgressDialog.dismiss();
                PopupMessage.showMessage(getString(R.string.error));
            }
        });
    }

    protected void setPassword(final String email, final String password, final String apiId, String userApiId, String signingKey) {
        mDwnldProgressDialog = DialogUtil.showDwnldProgressDialog(getString(R.string.loading), this);

        PasswordReq passwordReq = new PasswordReq();
        passwordReq.setPassword(password);
        // The second argument is the current time in whole seconds as a string; integer division
        // drops the milliseconds, so 12345678 ms becomes "12345".
        ApiHelper.getApi().postPassword(apiId, "" + System.currentTimeMillis() / 1000, passwordReq, new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement response) {
                mDwnldProgressDialog.dismiss();
                // After the password is set, the normal login flow runs with apiId as the partner
                // id, so sign-in follows the same path as a typed login.
                login(email, password, apiId);
                AnalyticsApp.getInstance().partnerUpdatePassword(true, null);
            }

            @Override
            public void onFailure(Throwable e) {
                DLog.e(TAG, e.toString() + e.getMessage());
                mDwnldProgressDialog.dismiss();
                PopupMessage.showMessage(R.string.set_password_failed);
                AnalyticsApp.getInstance().partnerUpdatePassword(false, e.getMessage());
            }
        });
    }

    protected void inviteCode(final String inviteCode) {

        mDwnldProgressDialog = DialogUtil.showDwnldProgressDialog(getString(R.string.loading), this);

        // Builds the authorization header from the code, so the code abc becomes Token
        // token="abc".
        String auth = String.format("Token token=\"%s\"", inviteCode);
        ApiHelper.getApi().getInviteCodeLogin(auth, new PreviewInfoCallback() {
            @Override
            public void onSuccess(PreviewInfo response) {
                String partnerApiId = response.getPartnerApiId();
                PropertyManager.getInstance().savePartnerAPIId(partnerApiId);
                Gateway.content().previewInfoUpdate(response);
                // The partner API id and preview info are saved before the choose-password
                // fragment opens with the email, partner id, user id and signing key from the
                // response.
                startChoosePasswordFragment(response.getUserEmail(), response.getPartnerApiId(), response.getUserApiId(), response.getSigningKey());
                mDwnldProgressDialog.dismiss();
                AnalyticsApp.getInstance().partnerInviteReceived(inviteCode, true);
            }

            @Override
            public void onFailure(Throwable e) {
                mDwnldProgressDialog.dismiss();
                PopupMessage.showMessage(R.string.invite_code_not_found);
                AnalyticsApp.getInstance().partnerInviteReceived(inviteCode, false);
            }
        });
    }

    @Override
    public void logout() {
        Utils.logout();
    }

    @Override
    public void proceedToMainActivity() {
        launchMainActivity();
    }
}
