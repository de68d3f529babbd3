/*
 * Runs the app under Robolectric against the ContentServer stub and checks its start-up paths. A
 * signed-out start stops at the sign-in form, and signing in reaches the styled main screen. Later
 * launches skip sign-in, even when the server fails, and two back presses leave. HostOverride's
 * system property selects the server the app talks to.
 */
package me.dwnld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseUser;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import java.util.concurrent.TimeUnit;

import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.gateway.layers.ContentLayer;
import me.dwnld.core.network.HostOverride;
import me.dwnld.core.network.objects.AppColors;
import me.dwnld.login.LoginActivity;
import me.dwnld.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's start from its launcher, the login screen and the main screen, against ContentServer. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void appStartInitialisesServicesAndRestoresSavedPreview() throws Exception {
        // Checked before anything is launched, so the image loader and gateway must already be set
        // up when Robolectric creates the application.
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Gateway.isReady());
        AppStart.launch();
        // Parse's automatic user is on once the main screen has been created.
        assertTrue(ParseUser.getCurrentUser() != null);
        // A fresh content layer, as the next start makes, reads back the preview that sign-in saved.
        assertEquals("sample-publisher", new ContentLayer().previewInfoGet().getPartnerApiId());
    }

    @Test
    public void aFreshInstallShowsTheSignInForm() throws Exception {
        ContentServer.forApp();
        // Signing out first makes the start look like a fresh install, whatever earlier steps
        // saved.
        Utils.logout();
        Activity first = AppStart.launchApp(null);
        assertTrue(first instanceof LoginActivity);
        AppStart.idle();
        // No further activity is queued, so the sign-in screen doesn't forward itself anywhere on
        // its own.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        first.findViewById(R.id.bt_sign_in).performClick();
        AppStart.idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.et_password).getVisibility());
    }

    @Test
    public void signingInOpensTheMainScreenWithThePublishersStyle() throws Exception {
        Activity main = AppStart.launch();
        assertTrue(main instanceof ActivityMain);
        AppColors colors = Gateway.content().styleInfoGet().getAppColors();
        // The navigation bar colour comes from the style info that the gateway holds after
        // sign-in.
        assertEquals(0xFF1E5AA8, colors.getNavBarColor());
        assertTrue(AppStart.visibleTexts(main.getWindow().getDecorView()).contains("City opens new river park"));
    }

    @Test
    public void aSignedInPublishersNextLaunchGoesStraightToTheMainScreen() throws Exception {
        AppStart.launch();
        // The second launch starts from the launcher again. follow returns the activity it went on
        // to, which must be the main screen with no sign-in in between.
        AppStart.launchApp(null);
        assertTrue(AppStart.follow() instanceof ActivityMain);
    }

    @Test
    public void aSignedInLaunchShowsTheErrorAndStillOpensTheMainScreenWhenTheServerFails() throws Exception {
        AppStart.launch();
        // Points the app at a host where its requests fail; the finally block points it back at
        // ContentServer so later tests reach the stub.
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:9");
        try {
            AppStart.launchApp(null);
            Activity main = AppStart.follow();
            assertTrue(main instanceof ActivityMain);
            // The error may appear as a toast or as text in the window, and either passes.
            assertTrue(ShadowToast.showedToast(main.getString(R.string.error))
                    || AppStart.visibleTexts(main.getWindow().getDecorView()).contains(main.getString(R.string.error)));
        } finally {
            System.setProperty(HostOverride.PROPERTY, ContentServer.forApp().baseUrl());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheMainScreen() throws Exception {
        Activity main = AppStart.launch();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.back_again_msg), ShadowToast.getTextOfLatestToast());
        // 2.1 seconds passes the two-second window, so the next press only warns again, and the
        // press straight after it finishes the activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
