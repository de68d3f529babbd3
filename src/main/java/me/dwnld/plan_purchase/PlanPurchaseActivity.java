/*
 * Shows a partner's plans as swipeable pages and lets the user pick one, buying paid plans as
 * Google Play subscriptions. onCreate starts two asynchronous tasks at once: the plan request,
 * which fills the pager, and billing setup, whose inventory query only logs which plans are
 * already owned. A chosen plan goes through planSelected. Free plans are posted to the server
 * directly, while paid ones are posted only after a successful purchase, with its token. A
 * successful post updates the local preview info, and an info dialog whose OK confirms payment and
 * finishes with RESULT_OK. onActivityResult must hand results to the billing helper for the
 * purchase listener to fire, and every finish reports the current page's plan as skipped.
 */
package me.dwnld.plan_purchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import inap.billing.util.IabHelper;
import inap.billing.util.IabResult;
import inap.billing.util.Inventory;
import inap.billing.util.Purchase;

import java.math.BigInteger;
import java.security.SecureRandom;

import me.dwnld.AbstractActivity;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.PlanDetails;
import me.dwnld.core.network.objects.PlanSelectionReq;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.utils.DLog;
import me.dwnld.utils.DialogUtil;
import me.dwnld.utils.IAPConstants;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.DwnldProgressDialog;
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator;

@Deprecated
public class PlanPurchaseActivity extends AbstractActivity implements PlanDetailsFragment.PlanDetailsFragmentCallback {

    private static final String TAG = "ActivityPlanPurchase";
    /**
     * Package-visible rather than private because the generated binder assigns these three fields
     * directly.
     */
    @BindView(R.id.purchaseViewPager)
    ViewPager viewPager;

    @BindView(R.id.purchaseVpIndicator)
    DwnldCirclePageIndicator pageIndicator;

    @BindView(R.id.planPurchaseToolbar)
    Toolbar toolbar;
    // In-App Purchase IabHelper
    private IabHelper inAppHelper;
    /**
     * Request code under which the Play services error dialog returns its result.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Null until the plan request succeeds, and it stays null if that request fails. The inventory
     * callback and reportPlanSelectionSkipped can run before then, so both check it.
     */
    private PlanDetails planDetails;
    /**
     * Holds only the most recently shown progress dialog. Each request shows a new one and
     * replaces this reference, and the callbacks dismiss whatever dialog is current at that
     * moment.
     */
    private DwnldProgressDialog DwnldProgressDialog;

    // request code for the purchase flow
    static final int RC_REQUEST = 10001;
    // Debug tag
    static final String PURCHASE_TAG = "Purchases";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_purchase);

        // Must follow setContentView so the views exist; every view field used below is null until
        // this runs.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the top padding moves the toolbar's content below the status
            // bar by exactly its height.
            toolbar.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so leaving by the navigation icon also
                // reports the current plan as skipped.
                finish();
            }
        });

        Drawable drawable = toolbar.getNavigationIcon();
        // SRC_ATOP keeps the icon's shape and replaces its colour with white.
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(2);

        pageIndicator.setFillColor(Color.GRAY);
        pageIndicator.setStrokeColor(Color.GRAY);

        // Dismissed in both callbacks of the plan request below.
        DwnldProgressDialog = DialogUtil.showDwnldProgressDialog(getString(R.string.loading), this);
        ApiHelper.getApi().getPlanInfo(Gateway.content().previewInfoGet().getPartnerApiId(), new ApiCallback<PlanDetails>() {
            @Override
            public void onSuccess(PlanDetails response) {
                DwnldProgressDialog.dismiss();
                // Stored before the adapter is built, so the page listener and the skip report
                // index the same plan list that the pages show.
                planDetails = response;

                PlanDetailsAdapter planDetailsAdapter =
                        new PlanDetailsAdapter(getFragmentManager(), planDetails);
                viewPager.setAdapter(planDetailsAdapter);
                pageIndicator.setViewPager(viewPager);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // The page position is used directly as an index into getPlans(), so pages
                        // and plans must stay in the same order.
                        AnalyticsApp.getInstance().partnerPlanSelect(planDetails.getPlans().get(position).name, "presented");
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                DLog.d(TAG, "failed to fetch plan details " + error.getMessage());
                DwnldProgressDialog.dismiss();
                PopupMessage.showMessage(R.string.failed_load);
                // Closing here also runs reportPlanSelectionSkipped, but planDetails is still
                // null, so nothing is reported.
                finish();
            }
        });

        // Created even when setup is skipped below, so onDestroy and onActivityResult always have
        // a helper to work with.
        inAppHelper = new IabHelper(this, IAPConstants.getKey(this));

        // Billing setup runs only when Play services are usable. Otherwise the helper is never set
        // up, and a later purchase attempt ends in launchPurchaseFlow's catch.
        if (checkGooglePlayServices()) {
            try {
                inAppHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        if (!result.isSuccess()) {
                            DLog.e(TAG, "Problem setting up In-app Billing: " + result);
                        } else {
                            // Inventory is queried only after a successful setup.
                            inAppHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                                @Override
                                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                                    if (result.isFailure()) {
                                        DLog.e(PURCHASE_TAG, "Failed to query inventory: " + result);
                                    } else {
                                        // The inventory can arrive before the plans do, and in
                                        // that case nothing is logged. The loop only logs
                                        // ownership and does not change the pages or the choices.
                                        if (planDetails != null) {
                                            for (PlanDetails.Plan plan : planDetails.getPlans()) {
                                                if (plan != null) {
                                                    // A plan counts as owned when the inventory holds
                                                    // any purchase for its product id.
                                                    boolean doesUserOwnPlan = inv.getPurchase(plan.iapProductId) != null;
                                                    DLog.d(TAG,
                                                            "does user own plan: " + plan.name + "/" + plan.iapProductId + "/" + plan.id
                                                                    + "? " + doesUserOwnPlan);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            } catch (IllegalStateException ex) {
                DLog.e(TAG, "IabHelper is not set up!");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check runs again on every resume, so the Play services error dialog reappears after
        // the user returns from it; the returned flag is ignored here.
        checkGooglePlayServices();
    }

    private boolean checkGooglePlayServices() {
        // Starts as true and is set to false by both failure branches below, so only a SUCCESS
        // result returns true. Only a user-recoverable error also shows the resolution dialog.
        boolean isOk = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                isOk = false;
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
                DLog.logException(TAG, new Exception("Device doesn't have google play services but can get google play services"));
            } else {
                isOk = false;
                DLog.logException(TAG, new Exception("Device doesn't have google play services and cannot get google play services"));
            }
        }
        return isOk;
    }

    @Override
    public void finish() {
        super.finish();
        // Every path that closes the screen reaches this line, including OK after a successful
        // purchase, so the plan on the current page is always logged as "skipped" once plans have
        // loaded.
        reportPlanSelectionSkipped();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // A null helper and a helper that was never set up are both caught and logged, so
        // destroying the activity does not depend on billing state.
        try {
            inAppHelper.dispose();
        } catch (NullPointerException ex) {
            DLog.e(TAG, "IabHelper is null, it can't be disposed");
        } catch (IllegalArgumentException iae) {
            DLog.e(TAG, "IabHelper is not set up!");
        } finally {
            // Cleared in every case, so onActivityResult's null check stops forwarding results to
            // a disposed helper.
            inAppHelper = null;
        }
    }

    private void reportPlanSelectionSkipped () {
        // Requires loaded plans and a bound pager; the current page index selects the plan in the
        // same way as the page listener in onCreate.
        if (planDetails != null && viewPager != null && planDetails.getPlans().get(viewPager.getCurrentItem()) != null) {
            PlanDetails.Plan plan = planDetails.getPlans().get(viewPager.getCurrentItem());
            AnalyticsApp.getInstance().partnerPlanSelect(plan.name, "skipped");
        }
    }

    @Override
    public void planSelected(PlanDetails.Plan plan) {

        // A null plan is only logged, and no purchase or post happens.
        if (plan != null) {
            DLog.d(TAG, "plan selected: " + plan.name);
            //Test for Free type plan for which we'll skip IAP and post plan selection directly
            if (PreviewInfo.PlanType.free == plan.id) {
                postPlanSelection(plan, null, null);
            } else if (!"publish".equalsIgnoreCase("publish") || !"release".equalsIgnoreCase("release")) {
                // builds other than the published release use a test purchase dialog
                launchPurchaseFlowDebug(plan);
            } else {
                // Paid plans go through the Google Play subscription flow.
                launchPurchaseFlow(plan);
            }
        } else {
            DLog.e(TAG, "planSelected with a null plan!");
        }
    }

    /**
     * Launch google play's purchase flow
     * @param plan Plan to subscribe to
     */
    private void launchPurchaseFlow(final PlanDetails.Plan plan) {
        try {
            // "presented" is logged before launching. Afterwards exactly one of "purchased",
            // "cancelled" or "failed" follows, from the listener or from the catch below.
            AnalyticsApp.getInstance().partnerPlanPurchase(plan.name, "presented");

            inAppHelper.launchSubscriptionPurchaseFlow(this, plan.iapProductId, RC_REQUEST,
                    new IabHelper.OnIabPurchaseFinishedListener() {
                        @Override
                        public void onIabPurchaseFinished(IabResult result, Purchase info) {

                            if (result.isSuccess()) {
                                DLog.d(PURCHASE_TAG, "purchase succeeded for plan " + plan.name);
                                // The purchase token and the type "google_play" go to the server,
                                // which records the selection.
                                postPlanSelection(plan, info.getToken(), "google_play");
                                AnalyticsApp.getInstance().partnerPlanPurchase(plan.name, "purchased");
                            } else if (result.getResponse() == -1005) {
                                //user cancelled result
                                AnalyticsApp.getInstance().partnerPlanPurchase(plan.name, "cancelled");
                                // On cancel, the server is asked to remind the user later. That
                                // request's success shows an info dialog whose OK also confirms
                                // payment and finishes with RESULT_OK.
                                postSubscriptionPlanReminder();
                            } else {
                                // Any other response is logged as failed, and the helper's message
                                // is shown to the user.
                                AnalyticsApp.getInstance().partnerPlanPurchase(plan.name, "failed");
                                DLog.d(PURCHASE_TAG, "error purchasing plan " + plan.name + ", " + result.getMessage());
                                showErrorDialog(result.getMessage(), false);
                            }
                        }
                    });
        } catch (IllegalStateException ex) {
            // Reached when the helper is not set up, for example when Play services were
            // unavailable in onCreate. The failure is logged and the screen closes.
            AnalyticsApp.getInstance().partnerPlanPurchase(plan.name, "failed");
            DLog.e(TAG, "IabHelper is not set up!");
            finish();
        }
    }

    /**
     * Called after the user cancels a paid purchase; it shows its own progress dialog and replaces
     * the stored one.
     */
    private void postSubscriptionPlanReminder() {
        // ShowProgressBar
        DwnldProgressDialog = DialogUtil.showDwnldProgressDialog(getString(R.string.loading), this);
        // Send the User a subscription plan reminder message
        ApiHelper.getApi().postSubscriptionPlanReminder(Gateway.content().previewInfoGet().getPartnerApiId(), "" + System.currentTimeMillis()/1000, new JsonObject(), new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement response) {
                DLog.d(TAG, "plan reminder response : " + response.toString());
                // Dismisses the dialog shown at the start of this method, since the field was
                // replaced there.
                DwnldProgressDialog.dismiss();

                showInfoDialog(getString(R.string.no_worries_message), getString(R.string.plan_delay_message));
            }

            @Override
            public void onFailure(Throwable error) {
                DLog.e(TAG, "plan reminder error : " + error.getMessage());
                DwnldProgressDialog.dismiss();
                // On failure, only a message is shown and the screen stays open.
                PopupMessage.showMessage(R.string.error);
            }
        });
    }

    /**
     * Launch "test" purchase for debug versions
     * @param plan Plan to subscribe to
     */
    private void launchPurchaseFlowDebug(final PlanDetails.Plan plan) {
        // Logs the same analytics sequence as the real flow, so test purchases look alike in
        // reports.
        AnalyticsApp.getInstance().partnerPlanPurchase(plan.name, "presented");

        new AlertDialog.Builder(this)
                .setPositiveButton("Purchase", new DialogInterface.OnClickListener() {

                    // One generator per dialog listener, reused for each token it creates.
                    private final SecureRandom random = new SecureRandom();

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fake token is posted with the same "google_play" type as a real
                        // purchase.
                        postPlanSelection(plan, generateFakeToken(), "google_play");
                        AnalyticsApp.getInstance().partnerPlanPurchase(plan.name, "purchased");
                    }

                    private String generateFakeToken() {
                        // 160 random bits printed in decimal after "debug", giving up to 49
                        // digits, since 2^160 is about 1.46e48.
                        return "debug" + new BigInteger(160, random).toString();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsApp.getInstance().partnerPlanPurchase(plan.name, "cancelled");
                    }
                })
                .setTitle("Test Purchase")
                .setMessage("Purchase plan: " + plan.name + "?")
                .show();
    }

    /**
     * Posts to the server that the user has selected a plan
     * @param plan Plan to subscribe to
     * @param token Google play verification token
     * @param inAppType In-app purchase type policy
     */
    private void postPlanSelection(final PlanDetails.Plan plan, final String token, final String inAppType) {
        // ShowProgressBar
        DwnldProgressDialog = DialogUtil.showDwnldProgressDialog(getString(R.string.loading), this);

        DLog.d(TAG, "posting plan selection for plan: " + plan.name + ", " + plan.iapProductId);
        DLog.d(TAG, "has token: " + (token != null) + ", inAppType: " + inAppType);
        // Captured before the request, so that the success message can tell a first selection from
        // a change of plan.
        final PreviewInfo.PlanType oldPlan = Gateway.content().previewInfoGet().getCurrentPlan();

        // For free plans, token and token type are both null.
        PlanSelectionReq body = new PlanSelectionReq();
        body.setEmail(PropertyManager.getInstance().getLoginEmail());
        body.setPlan(plan.id);
        body.setToken(token);
        body.setToken_type(inAppType);

        // The timestamp is in whole seconds; for example, 1700000000123 ms is sent as
        // "1700000000".
        ApiHelper.getApi().postPlanSelection(Gateway.getPreviewInfo().getPartnerApiId(), "" + System.currentTimeMillis() / 1000, body, new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement response) {
                DLog.d(TAG, "posting plan selection succeeded with response: " + response);
                PreviewInfo info = Gateway.content().previewInfoGet();
                // The local plan changes only after the server confirms, so a failed post leaves
                // the stored plan as it was.
                info.setCurrentPlan(plan.id);
                Gateway.content().previewInfoUpdate(info);

                DwnldProgressDialog.dismiss();

                // A null old plan gives the new-selection message. Any existing plan, even the
                // same one, gives the upgraded message.
                String message = (oldPlan == null)? getString(R.string.plan_new_selection_message) : getString(R.string.plan_upgraded_selection_message);
                showInfoDialog(getString(R.string.success_dialog_title), message);

                AnalyticsApp.getInstance().partnerPlanSelect(plan.name, "selected");
            }

            @Override
            public void onFailure(Throwable error) {
                // Failure dismisses the progress dialog and shows an error, leaving the screen
                // open for another try.
                DwnldProgressDialog.dismiss();
                DLog.d(TAG, "posting plan selection failed with error: " + error.getMessage());
                error.printStackTrace();

                PopupMessage.showMessage(R.string.error);
            }
        });
    }

    /**
     * Displays an info dialog; on dismiss confirms the in-app payment and finishes with an OK result
     * @param title Dialog title
     * @param message Message to show to user
     */
    private void showInfoDialog(String title, String message) {
        // Only the OK button confirms payment and finishes. Dismissing the dialog in any other way
        // leaves the screen open with no result set.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Gateway.content().previewInfoGet().confirmInAppPayment();
                        Gateway.content().previewInfoGet();
                        // The result is set before finish, so the caller receives RESULT_OK.
                        setResult(Activity.RESULT_OK, null);
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * callback for results from google play flows
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to the helper is what delivers Play purchase results to the
        // OnIabPurchaseFinishedListener in launchPurchaseFlow; without it, no purchase outcome
        // would be handled.
        super.onActivityResult(requestCode, resultCode, data);
        DLog.d(TAG, "onActivityResult("+ requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (inAppHelper != null && inAppHelper.handleActivityResult(requestCode, resultCode, data)) {
            DLog.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

}
