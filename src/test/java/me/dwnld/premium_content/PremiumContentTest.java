/*
 * Checks the lock on premium channels through PremiumContent and through the screens that reach
 * it. launchPurchaseFlow shows a dialog: the positive button unlocks the channel and the negative
 * one leaves it locked. hasPurchasedPremiumChannel then reports the unlock for under thirty
 * minutes of ShadowSystemClock time. Other tests reach the same dialog by tapping a members
 * article in the table of contents, or open a locked article by link. They check which activity
 * starts, whether the unlock block shows and how the article's controls lie in the window.
 */
package me.dwnld.premium_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;

import dwnld.stub.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import me.dwnld.ArticleActivity;
import me.dwnld.ChannelManager;
import me.dwnld.R;
import me.dwnld.articles.ReadingTest;
import me.dwnld.core.network.ApiJsonTest;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.deep_links.DeepLinkTest;
import me.dwnld.toc.views.SettingsView;
import me.dwnld.view.EngagementBarLayout;

/** A premium channel's articles open once it is unlocked, for thirty minutes (the clock is Robolectric's in this package). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "me.dwnld.premium_content")
public class PremiumContentTest {

    private static void unlock(Activity activity, Channel channel, int button) {
        // The subscription's result is ignored. The tests read the outcome from
        // hasPurchasedPremiumChannel instead.
        PremiumContent.getInstance().launchPurchaseFlow(activity, channel).subscribe();
        // The first idle lets the dialog appear so it can be fetched. The second runs the work
        // behind the click before any check.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unlockLastsThirtyMinutesAndCancelUnlocksNothing() {
        // Loads the channels from ApiJsonTest's content. A plain Activity is enough to host the
        // dialog.
        ChannelManager.getInstance().update(ApiJsonTest.content());
        Channel premium = ChannelManager.getInstance().getChannel(2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        unlock(activity, premium, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PremiumContent.getInstance().hasPurchasedPremiumChannel(premium));

        unlock(activity, premium, DialogInterface.BUTTON_POSITIVE);
        assertTrue(PremiumContent.getInstance().hasPurchasedPremiumChannel(premium));
        // 29 minutes on, the unlock still holds. One more minute ends it, so it expires after more
        // than 29 and at most 30 minutes.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        assertTrue(PremiumContent.getInstance().hasPurchasedPremiumChannel(premium));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertFalse(PremiumContent.getInstance().hasPurchasedPremiumChannel(premium));
    }

    /**
     * Opens the channel menu from the right action bar button, taps the Members channel and
     * returns the article's row from the list.
     */
    private static View membersArticleRow(Activity main) throws Exception {
        main.findViewById(R.id.action_bar_right_button).performClick();
        AppStart.idle(main);
        ReadingTest.tap(AppStart.findText(main.findViewById(R.id.menu_content_frame), "Members"));
        AppStart.idle(main);
        return AppStart.findText(main.findViewById(R.id.container_for_lists), "River cruise for members");
    }

    @Test
    public void aMembersArticleOpensOnlyOnceItsChannelIsUnlocked() throws Exception {
        Activity main = AppStart.launch();
        View row = membersArticleRow(main);

        // Locked, the article asks for the purchase first; a cancel opens nothing.
        ReadingTest.tap(row);
        AppStart.idle(main);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle(main);
        // A cancelled purchase dialog must start no activity. The second tap, confirmed, must
        // start ArticleActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        ReadingTest.tap(row);
        AppStart.idle(main);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(main);
        assertEquals(ArticleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLockedMembersArticleOpenedByALinkShowsTheUnlockBlockAndNotItsBody() throws Exception {
        // Opens article 114 by link, with its channel never unlocked in this test.
        Activity article = DeepLinkTest.openLink(114);
        AppStart.idle(article);
        // The block is found by its "PremiumHolder" name. Its subscribe button must be visible,
        // and the article's body text must be absent from the page.
        View premium = ReadingTest.blockOf(article, "PremiumHolder");
        assertEquals(View.VISIBLE, premium.findViewById(R.id.subscribeButton).getVisibility());
        // Its body stays locked.
        assertNull(AppStart.findText(ReadingTest.currentPage(article), "Members sail down the river on Sunday."));
    }

    @Test
    public void theEngagementBarAndTheSettingsStripLeaveTheUnlockButtonAndEachOthersControlsFree() throws Exception {
        // Unlocked from the table of contents, the article opens after the half hour has lapsed.
        ReadingTest.tap(membersArticleRow(AppStart.launch()));
        AppStart.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // The clock moves the full thirty minutes before the article opens, so the unlock has
        // lapsed and the page shows the unlock block with its button.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        Activity article = AppStart.follow();
        AppStart.idle(article);
        EngagementBarLayout bar = ReadingTest.currentPage(article).findViewById(R.id.engagementBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Compared in window coordinates, the visible engagement bar must not cover the subscribe
        // button.
        assertFalse(Rect.intersects(AppStart.inWindow(bar), AppStart.inWindow(ReadingTest.blockOf(article, "PremiumHolder").findViewById(R.id.subscribeButton))));
        // The strip's menu and customize buttons sit in one row beside the like, comments and share icons.
        SettingsView strip = article.findViewById(R.id.settingsView);
        // Equal tops put the menu and customize buttons in one row.
        assertEquals(AppStart.inWindow(strip.getLeftMenuButton()).top, AppStart.inWindow(strip.getCustomizeButton()).top);
        // Each of the bar's three icons must not overlap either strip button.
        for (View control : new View[] {bar.getLikeIcon(), bar.getCommentsIcon(), bar.getShareIcon()}) {
            assertFalse(Rect.intersects(AppStart.inWindow(control), AppStart.inWindow(strip.getLeftMenuButton())));
            assertFalse(Rect.intersects(AppStart.inWindow(control), AppStart.inWindow(strip.getCustomizeButton())));
        }
    }
}
