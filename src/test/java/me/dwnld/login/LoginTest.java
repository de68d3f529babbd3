/*
 * Drives the publisher's login screen against the stub content server and checks the results in
 * the server's records, PropertyManager and the next started activity. openLogin gets the server,
 * grants permissions and logs out before it builds a fresh LoginActivity, so each flow starts
 * signed out. The tests type into fields and click buttons, then assert on recorded password
 * resets and invite requests. Tests that change server settings such as apiRetired or tokenSeconds
 * put them back in finally blocks, because forApp() hands the same server to later calls. The
 * fingerprint tests first store a password behind a finger, then reopen the login screen to use
 * it.
 */
package me.dwnld.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.whorlwind.FingerprintSensor;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.ActivityMain;
import me.dwnld.R;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.customizeDialog.CustomizeTest;
import me.dwnld.utils.Utils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The publisher's sign-in, demo, password reset, invite and request-an-invite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    /**
     * Logging out before building the activity makes the login screen start from the signed-out
     * state, whatever an earlier test left behind.
     */
    private static LoginActivity openLogin() throws Exception {
        ContentServer.forApp();
        AppStart.grantManifestPermissions();
        Utils.logout();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Asserts that the message shows, on the screen or as a toast, once the app has run. */
    private static void assertShown(Activity activity, int message) throws Exception {
        // The expected text comes from the resource id, so the check follows the app's current
        // string and not a copy of it.
        String text = activity.getString(message);
        // Up to eight idle rounds give chained asynchronous steps time to show the message. The
        // loop returns at the first round where the text is on screen or was toasted. After eight
        // misses it fails and names the text.
        for (int i = 0; i < 8; i++) {
            AppStart.idle();
            if (AppStart.visibleTexts(activity.getWindow().getDecorView()).contains(text) || ShadowToast.showedToast(text)) {
                return;
            }
        }
        throw new AssertionError("Not shown: " + text);
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndTheRightOneOpensTheMainScreen() throws Exception {
        LoginActivity login = openLogin();
        AppStart.signIn(login, AppStart.EMAIL, "not-the-password");
        // A wrong password ends in an alert dialog. Its message view must hold login_try_again
        // exactly.
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.login_try_again),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A fresh screen, logged out again, so the right password is typed into an empty form.
        login = openLogin();
        AppStart.signIn(login, AppStart.EMAIL, AppStart.PASSWORD);
        // A fingerprint offer comes between sign-in and the main screen. The helper's result must
        // be ActivityMain, and the stored partner id must be the sample publisher's.
        assertTrue(AppStart.passFingerprintOfferAndFollow() instanceof ActivityMain);
        assertEquals("sample-publisher", PropertyManager.getInstance().getPartnerApiId());
    }

    @Test
    public void theDemoButtonSignsInToTheDemoPublisher() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_enter_demo).performClick();
        AppStart.idle();
        Activity main = AppStart.passFingerprintOfferAndFollow();
        assertTrue(main instanceof ActivityMain);
        assertEquals("<DEMO_PARTNER_ID>", PropertyManager.getInstance().getPartnerApiId());
        // Besides the demo partner id, PropertyManager must report demo mode, which the style
        // check below depends on.
        assertTrue(PropertyManager.getInstance().isDemo());

        // A style changed in the demo is not offered for saving.
        View root = CustomizeTest.openCustomize(main, R.id.ll_layout);
        ((ViewPager) root.findViewById(R.id.vp_layouts)).setCurrentItem((StyleInfo.getTOCLayoutType() + 1) % 5);
        AppStart.idle(main);
        // The layout page set above is the current layout plus one, wrapped by % 5. For example,
        // layout 4 moves to 0, so the style always changes. After applying it, hasChanged is true,
        // yet the publish button stays GONE in the demo.
        root.findViewById(R.id.btnPositive).performClick();
        AppStart.idle(main);
        assertTrue(StyleInfo.hasChanged());
        assertEquals(View.GONE, main.findViewById(R.id.publishButton).getVisibility());
    }

    @Test
    public void forgottenPasswordAndInviteRequestsReachTheServer() throws Exception {
        LoginActivity login = openLogin();
        // The sign-in form is opened first so that et_email and the forgotten-password link are on
        // screen.
        login.findViewById(R.id.bt_sign_in).performClick();
        AppStart.idle();
        type(login, R.id.et_email, AppStart.EMAIL);
        login.findViewById(R.id.tv_forgot_password).performClick();
        AppStart.idle();
        login.findViewById(R.id.bt_reset_password).performClick();
        assertShown(login, R.string.password_send);
        // The server records each reset request under its email, so the typed address must be
        // among the resets.
        assertTrue(ContentServer.forApp().passwordResets.contains(AppStart.EMAIL));

        login = openLogin();
        login.findViewById(R.id.bt_request_invite).performClick();
        AppStart.idle();
        type(login, R.id.et_name, "Ada");
        // An address with no valid form must be refused with not_valid_email. The second submit,
        // with a valid address, is the one that reaches the server.
        type(login, R.id.et_email_address, "not an email");
        login.findViewById(R.id.bt_submit).performClick();
        assertShown(login, R.string.not_valid_email);
        type(login, R.id.et_email_address, "ada@news.example");
        login.findViewById(R.id.bt_submit).performClick();
        AppStart.idle();
        // The first recorded invite request carries the typed name under "firstname". After the
        // request, the latest dialog must show request_invite_title.
        assertEquals("Ada", ContentServer.forApp().inviteRequests.get(0).get("firstname"));
        assertTrue(AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(login.getString(R.string.request_invite_title)));

        // Left while the request runs, the screen takes no answer, and the request still goes.
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        // Built through its controller, so the test can run the lifecycle by hand below.
        login = left.get();
        login.findViewById(R.id.bt_request_invite).performClick();
        AppStart.idle();
        type(login, R.id.et_name, "Grace");
        type(login, R.id.et_email_address, "grace@news.example");
        login.findViewById(R.id.bt_submit).performClick();
        // The screen is destroyed right after submit, before idling lets the answer arrive. The
        // idle that follows must go through on the gone screen, and the server must still hold
        // Grace's request.
        left.pause().stop().destroy();
        AppStart.idle();
        assertTrue(ContentServer.forApp().inviteRequests.stream().anyMatch(r -> "Grace".equals(r.get("firstname"))));
    }

    @Test
    public void anInviteCodeLeadsToChoosingAPasswordThatSignsIn() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.bt_invite_token).performClick();
        AppStart.idle();
        type(login, R.id.et_invite_code, "WELCOME-2026");
        login.findViewById(R.id.bt_invite).performClick();
        AppStart.idle();
        // Sending the code fills tv_account_email from the server's answer. That address is later
        // expected as the signed-in login email.
        assertEquals("invited@publisher.example",
                ((TextView) login.findViewById(R.id.tv_account_email)).getText().toString());
        // Three tries in order: a short password must show password_short, then mismatched ones
        // password_not_match, and only the matching pair goes on to sign in.
        type(login, R.id.et_choose_password, "short");
        type(login, R.id.et_confirm_password, "short");
        login.findViewById(R.id.bt_set_password).performClick();
        assertShown(login, R.string.password_short);
        type(login, R.id.et_choose_password, "long-enough-1");
        type(login, R.id.et_confirm_password, "long-enough-2");
        login.findViewById(R.id.bt_set_password).performClick();
        assertShown(login, R.string.password_not_match);
        type(login, R.id.et_confirm_password, "long-enough-1");
        login.findViewById(R.id.bt_set_password).performClick();
        AppStart.idle();
        // The new password signed the invited publisher in.
        assertTrue(AppStart.passFingerprintOfferAndFollow() instanceof ActivityMain);
        assertEquals("invited@publisher.example", PropertyManager.getInstance().getLoginEmail());
    }

    /** Pulls the table of contents down, which fetches the content again. */
    public static void refresh(Activity main) throws Exception {
        // The SwipeRefreshLayout is searched for inside the list container, not looked up by id.
        SwipeRefreshLayout swipe = AppStart.findView(main.findViewById(R.id.container_for_lists), SwipeRefreshLayout.class);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection fetches it and
        // calls onRefresh directly, the callback a pull gesture ends in. A rename of mListener in
        // the library breaks every caller.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppStart.idle();
    }

    /**
     * The visible texts of the latest dialog, joined. The callers use them both as the searched
     * text and as the failure message.
     */
    private static String dialogText() {
        return AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void aRetiredApiShowsTheBlockingUpdateDialog() throws Exception {
        Activity main = AppStart.launch();
        // The API is marked retired only for this refresh. The finally block restores it even if
        // the refresh throws, so later tests are not blocked.
        ContentServer.forApp().apiRetired = true;
        try {
            refresh(main);
        } finally {
            ContentServer.forApp().apiRetired = false;
        }
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.app_update_req_title)));
        // The words are the server's, from the 410 answer's body.
        assertTrue(dialogText(), dialogText().contains("This version of the app no longer works. Please update it."));
        // The update dialog cannot be cancelled, so back or an outside tap cannot get past it.
        assertFalse(shadowOf(update).isCancelable());
    }

    @Test
    public void noNetworkShowsItsDialog() throws Exception {
        Activity main = AppStart.launch();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager. The refresh must then show the no_network dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        refresh(main);
        AppStart.idle();
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.no_network)));
    }

    @Test
    public void aRefusedTokenRefreshLogsThePublisherOut() throws Exception {
        ContentServer server = ContentServer.forApp();
        // One-second tokens apply only to the sign-in during this launch. The finally block puts
        // 3600 back for every later sign-in.
        server.tokenSeconds = 1;
        Activity main;
        try {
            main = AppStart.launch();
        } finally {
            server.tokenSeconds = 3600;
        }
        // 1100 ms of real time passes the one-second token life. endSessions then makes the server
        // refuse the renewal, and the refresh must end in LoginActivity starting.
        Thread.sleep(1100);
        server.endSessions();
        refresh(main);
        assertEquals(LoginActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }

    /** Signs in and takes the offer that follows, which keeps the password once a finger is recognised. */
    private static void keepThePasswordBehindAFinger() throws Exception {
        LoginActivity login = openLogin();
        // As on a fresh install: the preferences outlive the tests, where earlier sign-ins passed.
        FingerprintUtils.setEnabled(true);
        FingerprintUtils.setIsSetup(false);
        // Signs in from code rather than through the form. The offer dialog must then be present,
        // found by its simple class name as tag.
        login.performLogin(AppStart.EMAIL, AppStart.PASSWORD, "");
        AppStart.idle();
        assertTrue(login.getFragmentManager().findFragmentByTag(FingerprintDialogFragment.class.getSimpleName()) != null);
        // A recognised finger accepts the offer, and the app must continue to the main screen.
        FingerprintSensor.touch(true);
        assertTrue(AppStart.follow() instanceof ActivityMain);
    }

    @Test
    public void aFingerprintSetUpAfterSignInSignsInNextTime() throws Exception {
        keepThePasswordBehindAFinger();

        // Signed out, the login screen asks for the finger and signs in with the kept password.
        LoginActivity login = openLogin();
        // Idling lets the new login screen start asking for the finger before any touch.
        AppStart.idle();
        // An unrecognised finger must leave the fingerprint dialog open. The visible texts serve
        // as the failure message if it closed.
        FingerprintSensor.touch(false);
        AppStart.idle();
        assertTrue(AppStart.visibleTexts(login.getWindow().getDecorView()).toString(), login.getFragmentManager()
                .findFragmentByTag(FingerprintDialogFragment.class.getSimpleName()) != null);
        // A recognised finger signs in with the kept password, so the stored login email is the
        // sample account's.
        FingerprintSensor.touch(true);
        AppStart.idle();
        assertTrue(AppStart.follow() instanceof ActivityMain);
        assertEquals(AppStart.EMAIL, PropertyManager.getInstance().getLoginEmail());
    }

    @Test
    public void theFingerprintLoginNeedsTheFingerAndBearsTheScreenBeingLeft() throws Exception {
        keepThePasswordBehindAFinger();
        // With the finger removed from the device, the login closes back to the password form.
        FingerprintSensor.setEnrolled(false);
        // Enrolment is restored in finally so later tests still have a finger. With none enrolled,
        // opening the login starts no activity.
        try {
            openLogin();
            AppStart.idle();
        } finally {
            FingerprintSensor.setEnrolled(true);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Closed within a second of the read, the screen signs in no one.
        readARecognisedFinger().pause().stop().destroy();
        // Destroyed before the delayed sign-in runs, the screen must start nothing.
        AppStart.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Sent to the background within that second, it signs in all the same.
        readARecognisedFinger().pause().saveInstanceState(new Bundle()).stop();
        // Paused, saved and stopped, but not destroyed, the screen still runs the delayed sign-in,
        // and the main screen follows.
        AppStart.idle();
        assertTrue(AppStart.follow() instanceof ActivityMain);
    }

    /** Opens the login screen, which asks for the finger, and reads a recognised one; the sign-in follows a second later. */
    private static ActivityController<LoginActivity> readARecognisedFinger() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        AppStart.idle();
        // idleMainLooper runs only tasks already due on the Robolectric clock. The sign-in queued
        // a second later stays pending, which the caller then races with the lifecycle.
        FingerprintSensor.touch(true);
        ShadowLooper.idleMainLooper();
        return screen;
    }
}
