/*
 * Shows a splash screen while fetching app options for the partner id, then opens the main
 * activity and finishes. A successful response with style info updates the live content style and
 * saves it as the original; ad display options are passed on whenever a response is present. If
 * the result arrives while the activity is paused, the launch is deferred: activityNotLaunched is
 * set, survives recreation through saved state, and onResume starts the main activity.
 */
package me.dwnld;

import android.content.Intent;
import android.os.Bundle;

import icepick.State;

import java.util.concurrent.TimeUnit;

import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.NetworkSubscriber;
import me.dwnld.core.network.objects.AppOptionsResponse;
import me.dwnld.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends AbstractActivity {
    @State
    boolean activityNotLaunched;

    private static final long SPLASH_DELAY = 1500l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Utils.logIn(true);

        // get style update
        PropertyManager pm = PropertyManager.getInstance();
        // delay holds back the response by 1.5 s. In RxJava an error is not delayed, so the
        // failure path can run sooner. Both come back on the main thread, which they update.
        ApiHelper.getApi().getAppOptions(pm.getPartnerApiId()).delay(SPLASH_DELAY, TimeUnit.MILLISECONDS)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new NetworkSubscriber<AppOptionsResponse>() {
                     @Override
                     public void onFailure(Throwable e) {
                         PopupMessage.showMessage(R.string.error);
                         // Starting another activity while paused is avoided; the flag lets
                         // onResume do it later.
                         if (!isActivityPaused()) {
                             startMainActivity();
                         } else {
                             activityNotLaunched = true;
                         }
                     }

                     @Override
                     public void onNext(AppOptionsResponse appOptionsResponse) {

                         // A null response shows the same error message as a failure but still
                         // continues to the main activity.
                         if (appOptionsResponse != null) {
                             if (appOptionsResponse.getStyleInfo() != null) {
                                 Gateway.content().styleInfoUpdate(appOptionsResponse.getStyleInfo());
                                 PropertyManager.getInstance()
                                                .saveOriginalStyleInfo(appOptionsResponse.getStyleInfo());
                             }

                             // Called whenever the response is present, even if it carries no ad
                             // display options.
                             Gateway.content()
                                    .adDisplayOptionsUpdate(appOptionsResponse.getAdDisplayOptions());
                         } else {
                             PopupMessage.showMessage(R.string.error);
                         }

                         if (!isActivityPaused()) {
                             startMainActivity();
                         } else {
                             activityNotLaunched = true;
                         }
                     }
                 });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the case where the result came in while paused, including after the activity was
        // recreated with the saved flag.
        if (activityNotLaunched) {
            startMainActivity();
        }
    }

    private void startMainActivity() {
        Intent mainActivityIntent = new Intent(this, ActivityMain.class);
        // NEW_TASK with CLEAR_TASK empties the task, so back from the main screen doesn't return
        // to the splash; finish also ends this activity.
        mainActivityIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(mainActivityIntent);
        finish();
    }
}
