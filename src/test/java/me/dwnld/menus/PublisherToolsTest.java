/*
 * Tests the left menu and the publisher tools it leads to, on an app backed by the stub
 * ContentServer. openMenu signs an account in and opens the menu, and openMenuRow taps a row found
 * by its visible label. Each test then checks on-screen texts, the pushes the server recorded or
 * the options read back through the gateway. The sample account reaches the push and advertising
 * tools, while the branded account sees both screens closed. The partners test goes through the
 * right action bar button and uses Robolectric's package-manager and activity shadows to stand in
 * for the store and an installed app.
 */
package me.dwnld.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.R;
import me.dwnld.articles.ReadingTest;
import me.dwnld.fragments.FragmentPartners;
import me.dwnld.push.DateTimePickerDialogFragment;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The left menu and the publisher's tools that it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublisherToolsTest {

    /** Signs the account in and opens the left menu. */
    static Activity openMenu(String email) throws Exception {
        // Signs in with the given email and the shared password. Idling after the tap lets the
        // menu lay out its rows before callers search them.
        Activity main = AppStart.launch(email, AppStart.PASSWORD);
        main.findViewById(R.id.iv_left_menu).performClick();
        AppStart.idle(main);
        return main;
    }

    /** Signs the account in and taps the row of the left menu. */
    public static Activity openMenuRow(String email, String row) throws Exception {
        Activity main = openMenu(email);
        // Rows are matched by their visible text, so a changed label makes findText miss and
        // breaks every caller.
        ReadingTest.tap(AppStart.findText(main.findViewById(R.id.leftMenuItemsRecyclerView), row));
        AppStart.idle(main);
        return main;
    }

    /** Opens the push screen of the sample publisher and a new push with the message typed in. */
    private static Activity newPush(String message) throws Exception {
        // Always the sample publisher, whose pushes the server keys as "sample-publisher" in the
        // tests below.
        Activity main = openMenuRow(AppStart.EMAIL, "Push Notifications");
        main.findViewById(R.id.buttonNewNotif).performClick();
        AppStart.idle(main);
        ((EditText) main.findViewById(R.id.et_messageText)).setText(message);
        // The message is typed but not sent. Callers press createButton and confirm the dialog
        // that follows.
        return main;
    }

    public static List<String> texts(Activity activity) {
        // Only texts under the activity's content view count, so dialogs in their own windows are
        // not searched.
        return AppStart.visibleTexts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void theMenuShowsTheAppAndItsLogoutEndsTheSession() throws Exception {
        Activity main = openMenu(AppStart.EMAIL);
        assertTrue(texts(main).toString(), texts(main).contains("Sample Publisher"));
        assertTrue(texts(main).contains(main.getString(R.string.status_published)));
        main.findViewById(R.id.logoutWrapper).performClick();
        // Logging out must start LoginActivity as the next activity.
        assertEquals(LoginActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        // The next launch shows the sign-in form again, and opens nothing else.
        Activity next = AppStart.launchApp(null);
        // Launched with null, the app must land on the login form. After idling, nothing else may
        // have been started.
        assertTrue(next instanceof LoginActivity);
        AppStart.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPushSentFromThePushScreenIsKeptAndListed() throws Exception {
        Activity main = newPush("Weekend edition is out");
        // createButton opens a confirmation. Its positive button sends the push, which the server
        // stores per publisher, newest checked at index 0.
        main.findViewById(R.id.createButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(main);
        assertEquals("Weekend edition is out", ContentServer.forApp().pushes.get("sample-publisher")
                .get(0).getAsJsonObject().get("message").getAsString());
        // Back on the push screen, the history lists it with the count that is left.
        AppStart.idle(main);
        // Back on the push screen, the sent message must appear among the listed texts.
        assertTrue(texts(main).toString(), texts(main).contains("Weekend edition is out"));
    }

    @Test
    public void aPushScheduledForTomorrowAboutAnArticleIsSentWithItsTimeInUtc() throws Exception {
        Activity main = newPush("Tomorrow's market");
        // Linked to an article picked in the search.
        main.findViewById(R.id.tv_linkToArticle).performClick();
        // The request intent is kept so the search's result can be handed back through
        // receiveResult. Robolectric does not carry results between activities by itself.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity search = AppStart.follow();
        EditText query = search.findViewById(R.id.searchView);
        query.setText("cup");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.idle();
        // This recyclerView id comes from the publisher module's R class, not the app's.
        ReadingTest.tap(AppStart.findText(search.findViewById(me.dwnld.publisher.R.id.recyclerView), "Local team wins the cup"));
        shadowOf(main).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppStart.idle(main);
        main.findViewById(R.id.tv_sendTime).performClick();
        AppStart.idle(main);
        // The picker fragment is tagged with the full class name, unlike the welcome dialog, which
        // uses the simple name.
        View picker = ((DialogFragment) main.getFragmentManager().findFragmentByTag(DateTimePickerDialogFragment.class.getName())).getView();
        // DatePicker counts months from 0, while Joda counts from 1. For example, March (3) is
        // passed as 2.
        DateTime tomorrow = DateTime.now().plusDays(1);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(tomorrow.getYear(), tomorrow.getMonthOfYear() - 1, tomorrow.getDayOfMonth());
        picker.findViewById(R.id.setTimeButton).performClick();
        ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(9);
        ((TimePicker) picker.findViewById(R.id.timePicker)).setMinute(30);
        // setTimeButton switches the picker to the time, and setButton applies date and time to
        // the push.
        picker.findViewById(R.id.setButton).performClick();
        AppStart.idle(main);
        main.findViewById(R.id.createButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(main);
        JsonObject push = ContentServer.forApp().pushes.get("sample-publisher").get(0).getAsJsonObject();
        assertEquals("Tomorrow's market", push.get("message").getAsString());
        // The push carries the id of the article picked in the search.
        assertEquals(103, push.get("article_id").getAsInt());
        // Both times are compared in whole minutes (millis / 60000), so seconds in the sent value
        // do not matter. Both sides are instants, so the time zones of the two sides do not affect
        // this check.
        DateTime nineThirty = tomorrow.withTime(9, 30, 0, 0);
        assertEquals(nineThirty.getMillis() / 60000, DateTime.parse(push.get("scheduled_time").getAsString()).getMillis() / 60000);
        // The string itself must end in Z, +00:00 or +0000, so the time was written in UTC and not
        // only as the same instant.
        assertTrue(push.get("scheduled_time").getAsString(), push.get("scheduled_time").getAsString().matches(".*(Z|[+]00:?00)$"));
    }

    @Test
    public void aPlanWithoutPushesShowsThePushScreenClosed() throws Exception {
        // The branded account's plan lacks pushes, so the screen shows the closed notice and the
        // view-plans text.
        Activity main = openMenuRow("branded@publisher.example", "Push Notifications");
        assertTrue(texts(main).contains(main.getString(R.string.push_not_available_on_this_plan)));
        assertTrue(texts(main).contains(main.getString(R.string.view_plans)));
    }

    @Test
    public void theAdvertisingScreenSavesAChangedOptionAndTheNextStartHasIt() throws Exception {
        Activity main = openMenuRow(AppStart.EMAIL, "Advertising");
        CompoundButton interstitials = main.findViewById(R.id.sw_interstitials);
        // The wanted state is the opposite of the current one, so a click changes the switch from
        // either start.
        boolean wanted = !interstitials.isChecked();
        interstitials.performClick();
        ((EditText) main.findViewById(R.id.et_article_frequency)).setText("3");
        main.findViewById(R.id.bt_save_ads).performClick();
        AppStart.idle(main);
        // Saving stores an article frequency of 3 right away.
        assertEquals(3, Gateway.content().adDisplayOptionsGet().getArticleFrequency());
        // A new launch must still give 3 and the flipped switch, so the values came from saved
        // state and not the screen just left.
        AppStart.launch();
        assertEquals(3, Gateway.content().adDisplayOptionsGet().getArticleFrequency());
        assertEquals(wanted, Gateway.content().adDisplayOptionsGet().isShowInterstitials());
    }

    @Test
    public void aPlanThatCannotEditAdvertisingShowsTheAdvertisingScreenClosed() throws Exception {
        Activity main = openMenuRow("branded@publisher.example", "Advertising");
        assertTrue(texts(main).contains(main.getString(R.string.advertising_not_available_on_this_plan)));
        // Besides the notice, the options block is GONE for this plan.
        assertEquals(View.GONE, main.findViewById(R.id.ll_ad_options).getVisibility());
    }

    @Test
    public void partnersListTheOtherPublishersInTheStoreAndATapSearchesForIt() throws Exception {
        Activity main = AppStart.launch();
        main.findViewById(R.id.action_bar_right_button).performClick();
        AppStart.idle(main);
        main.findViewById(R.id.ll_similar_aps).performClick();
        AppStart.idle(main);
        ListView partners = main.findViewById(R.id.lv_partners);
        List<String> names = AppStart.visibleTexts(partners);
        // The list shows the other publishers, Branded Publisher and Demo Daily, but leaves out
        // Empty Publisher.
        assertTrue(names.toString(), names.contains("Branded Publisher") && names.contains("Demo Daily"));
        assertFalse(names.contains("Empty Publisher"));
        TextView branded = AppStart.findText(partners, "Branded Publisher");
        ReadingTest.tap(branded);
        // With no app installed, the tap starts a store search for the name, with the space
        // encoded as %20.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://search?q=Branded%20Publisher&c=apps", store.getDataString());

        // Installed, the partner's own app opens: its store link names its package.
        ComponentName launcher = new ComponentName("branded-publisher", "branded.Main");
        // An activity in package "branded-publisher" with a MAIN/LAUNCHER filter makes that app
        // look installed, so the same tap must now start it.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        ReadingTest.tap(branded);
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());

        // Closed before the list comes, the screen takes no answer.
        main.findViewById(R.id.ivBack).performClick();
        // The screen is closed, reopened and closed again at once. executePendingTransactions
        // makes each fragment change happen before the idle lets the list arrive. Afterwards no
        // partners fragment may remain.
        AppStart.idle(main);
        main.findViewById(R.id.action_bar_right_button).performClick();
        AppStart.idle(main);
        main.findViewById(R.id.ll_similar_aps).performClick();
        main.getFragmentManager().executePendingTransactions();
        main.findViewById(R.id.ivBack).performClick();
        main.getFragmentManager().executePendingTransactions();
        AppStart.idle(main);
        assertNull(main.getFragmentManager().findFragmentByTag(FragmentPartners.class.getName()));
    }
}
