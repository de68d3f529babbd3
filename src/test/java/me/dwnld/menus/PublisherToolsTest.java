package me.dwnld.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.R;
import me.dwnld.articles.ReadingTest;
import me.dwnld.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** J22 to J25: the left menu and the publisher's tools that it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublisherToolsTest {

    static Activity openMenu() throws Exception {
        Activity main = AppStart.launch();
        main.findViewById(R.id.iv_left_menu).performClick();
        AppStart.idle(main);
        return main;
    }

    static List<String> texts(Activity activity) {
        return AppStart.visibleTexts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void theMenuShowsTheAppAndItsLogoutEndsTheSession() throws Exception {
        Activity main = openMenu();
        assertTrue(texts(main).toString(), texts(main).contains("Sample Publisher"));
        assertTrue(texts(main).contains(main.getString(R.string.status_published)));
        main.findViewById(R.id.logoutWrapper).performClick();
        assertEquals(LoginActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPushSentFromThePushScreenIsKeptAndListed() throws Exception {
        Activity main = openMenu();
        ReadingTest.tap(AppStart.findText(main.findViewById(R.id.leftMenuItemsRecyclerView), "Push Notifications"));
        AppStart.idle(main);
        main.findViewById(R.id.buttonNewNotif).performClick();
        AppStart.idle(main);
        ((EditText) main.findViewById(R.id.et_messageText)).setText("Weekend edition is out");
        main.findViewById(R.id.createButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(main);
        assertEquals("Weekend edition is out", ContentServer.forApp().pushes.get("sample-publisher")
                .get(0).getAsJsonObject().get("message").getAsString());
        // Back on the push screen, the history lists it with the count that is left.
        AppStart.idle(main);
        assertTrue(texts(main).toString(), texts(main).contains("Weekend edition is out"));
    }
}
