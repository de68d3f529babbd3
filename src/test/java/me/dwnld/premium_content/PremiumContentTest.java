package me.dwnld.premium_content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import me.dwnld.ChannelManager;
import me.dwnld.core.network.ApiJsonTest;
import me.dwnld.core.network.objects.Channel;

/** The unlock of a premium channel lasts thirty minutes (the clock is Robolectric's in this package). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "me.dwnld.premium_content")
public class PremiumContentTest {

    private static void unlock(Activity activity, Channel channel, int button) {
        PremiumContent.getInstance().launchPurchaseFlow(activity, channel).subscribe();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unlockLastsThirtyMinutesAndCancelUnlocksNothing() {
        ChannelManager.getInstance().update(ApiJsonTest.content());
        Channel premium = ChannelManager.getInstance().getChannel(2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        unlock(activity, premium, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PremiumContent.getInstance().hasPurchasedPremiumChannel(premium));

        unlock(activity, premium, DialogInterface.BUTTON_POSITIVE);
        assertTrue(PremiumContent.getInstance().hasPurchasedPremiumChannel(premium));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        assertTrue(PremiumContent.getInstance().hasPurchasedPremiumChannel(premium));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertFalse(PremiumContent.getInstance().hasPurchasedPremiumChannel(premium));
    }
}
