package me.dwnld.plan_purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The plans screen; the store answers unpaid, so a paid plan ends in a reminder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanPurchaseTest {

    /** The purchase button on the page of the named plan. */
    private static View buyButton(PlanPurchaseActivity plans, String plan) {
        View name = AppStart.findText(plans.findViewById(R.id.purchaseViewPager), plan);
        return ((View) name.getParent()).findViewById(R.id.tvPurchaseButton);
    }

    @Test
    public void theFreePlanIsPostedAsChosenAndAPaidOneWithoutPlayServicesClosesTheScreen() throws Exception {
        // The sample publisher is on the pro plan.
        AppStart.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanPurchaseActivity.class);
        PlanPurchaseActivity plans = Robolectric.buildActivity(PlanPurchaseActivity.class, intent).setup().get();
        AppStart.idle();
        List<String> billing = ContentServer.forApp().billing;
        int before = billing.size();
        View free = buyButton(plans, "Free");
        free.performClick();
        AppStart.idle();
        assertEquals("sample-publisher plan free", billing.get(before));

        // This host has no Google Play services, so billing is never set up (README).
        plans = Robolectric.buildActivity(PlanPurchaseActivity.class, intent).setup().get();
        AppStart.idle();
        buyButton(plans, "Basic").performClick();
        AppStart.idle();
        assertTrue(plans.isFinishing());
        assertEquals(before + 1, billing.size());
    }

    /** A device with Google Play services, which this host lacks. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesInstalled {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    @Config(shadows = PlayServicesInstalled.class, instrumentedPackages = "com.google.android.gms.common")
    public void anUnpaidPlanOnADeviceWithPlayServicesPostsTheReminder() throws Exception {
        AppStart.launch();
        PlanPurchaseActivity plans = Robolectric.buildActivity(PlanPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanPurchaseActivity.class)).setup().get();
        AppStart.idle();
        List<String> billing = ContentServer.forApp().billing;
        int before = billing.size();
        buyButton(plans, "Basic").performClick();
        AppStart.idle();
        // The store answers unpaid: no plan is posted, the reminder is, and the screen says so.
        assertEquals(Arrays.asList("sample-publisher reminder"), billing.subList(before, billing.size()));
        assertTrue(AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(plans.getString(R.string.plan_delay_message)));
    }
}
