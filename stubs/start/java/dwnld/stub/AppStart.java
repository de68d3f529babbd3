/*
 * The start: Robolectric is the app's host. This brings up the replacement content server
 * (ContentServer) and the Parse stand-in, launches the manifest's launcher activity (LoginActivity,
 * as this is the publisher build), signs in on its form, follows the app to the main screen and
 * prints what is on it, with a PNG screenshot in target/start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package dwnld.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import me.dwnld.R;
import me.dwnld.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** The publisher account that signs in; stubs/server/data/accounts.json holds it. */
    public static final String EMAIL = System.getProperty("dwnld.email", "editor@publisher.example");
    public static final String PASSWORD = System.getProperty("dwnld.password", "sample-pass");

    @Test
    public void start() throws Exception {
        Activity main = launch();
        View root = main.getWindow().getDecorView();
        System.out.println("Main screen: " + main.getClass().getName());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Brings up the servers and, as a new user does, opens the app from its launcher, signs the
     * publisher in on the login screen's own form, passes on the fingerprint offer and returns
     * the main screen that the app opens.
     */
    public static Activity launch() throws Exception {
        return launch(EMAIL, PASSWORD);
    }

    /** launch() for another account of accounts.json. */
    public static Activity launch(String email, String password) throws Exception {
        ContentServer.forApp();
        grantManifestPermissions();
        // Any earlier session of this JVM ends first, as the menu's logout ends it.
        Utils.logout();
        Activity login = launchApp(null);
        System.out.println("Launcher " + login.getClass().getName() + " shows "
                + visibleTexts(login.getWindow().getDecorView()) + "; signing in as " + email);
        signIn(login, email, password);
        return passFingerprintOfferAndFollow();
    }

    /** Opens the login screen's sign-in form, types the email and password and presses sign in. */
    public static void signIn(Activity login, String email, String password) throws Exception {
        login.findViewById(R.id.bt_sign_in).performClick();
        idle();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        idle();
    }

    /** Passes on the fingerprint set-up that the app offers after a sign-in, then follows on. */
    public static Activity passFingerprintOfferAndFollow() throws Exception {
        Dialog offer = ShadowDialog.getLatestDialog();
        if (offer != null && offer.isShowing() && offer.findViewById(R.id.skip) != null) {
            offer.findViewById(R.id.skip).performClick();
        }
        return follow();
    }

    /**
     * Opens the app as its launcher icon (or an opened push, with its extras) does: the activity
     * that the manifest names as launcher, which it returns.
     */
    public static Activity launchApp(Bundle extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return run(intent);
    }

    /** As an install does, grants the permissions that the manifest asks for. */
    public static void grantManifestPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
        // This host has no Google Play services: the advertising id service binds to nothing.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** Waits for the next activity that the app starts, and runs it. */
    public static Activity follow() throws Exception {
        Activity activity = run(nextStarted());
        idle();
        return activity;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    private static Activity run(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Where the view lies in its window. */
    public static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Waits for the app to start an activity, and returns its intent. */
    public static Intent nextStarted() throws Exception {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("No activity started");
        }
        return next;
    }

    /**
     * Lets the app's background work finish and the main looper run what it posted, its clock
     * moving on as the real one does so that animations end.
     */
    public static void idle() throws Exception {
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }

    /** The first visible view of the type under the view, or null. */
    public static <T extends View> T findView(View view, Class<T> type) {
        return find(view, type, found -> true);
    }

    /** The visible TextView under the view that shows the text, or null. */
    public static TextView findText(View view, String text) {
        return find(view, TextView.class, found -> text.contentEquals(found.getText()));
    }

    private static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** idle(), drawing the activity's window at each step as a screen would, so scrollers move on. */
    public static void idle(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(frame));
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
