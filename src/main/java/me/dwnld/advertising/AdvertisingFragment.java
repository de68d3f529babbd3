/*
 * Builds the advertising settings screen from the publisher's plan permissions and the saved ad
 * display options. Without edit permission the options are hidden and a button leads to the plans
 * instead. Otherwise the switches and the two frequency fields are filled from the saved options,
 * or from a fresh object when none are saved. The save button parses the fields, writes them into
 * that same object and sends it through the gateway. The stored copy is updated only after the
 * request succeeds.
 */
package me.dwnld.advertising;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonElement;

import me.dwnld.ActivityMain;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.gateway.interaction.InteractionWithModelCallback;
import me.dwnld.core.network.objects.AdDisplayOptions;
import me.dwnld.core.network.objects.PlanPermissions;

/**
 * The publisher's advertising options under the advertising bar: banners, interstitials and the
 * interstitial's article and time frequencies, saved with InteractionLayer.adSettingsSave. A plan
 * that cannot edit advertising shows the screen closed, as the push screen does for a plan without
 * pushes; with advertising always on, the switches cannot turn ads off.
 */
public class AdvertisingFragment extends AbstractNavFragment {

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_advertising;
    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        PlanPermissions permissions = Gateway.content().previewInfoGet().getPlanPermissions();
        // Missing permissions count as no permission, so the closed view is shown.
        if (permissions == null || !permissions.isCanEditAdvertising()) {
            rootView.findViewById(R.id.ll_ad_options).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_ad_closed).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bt_view_plans).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityMain) getActivity()).showPlans();
                }
            });
            // Returning here leaves the option views without listeners, since they stay hidden.
            return;
        }
        boolean alwaysOn = permissions.isAdvertisingAlwaysOn();
        AdDisplayOptions saved = Gateway.content().adDisplayOptionsGet();
        // The setters below write into this one object before the request, so after a failed save
        // it holds the values that were attempted.
        final AdDisplayOptions options = saved != null ? saved : new AdDisplayOptions();
        final CompoundButton banners = (CompoundButton) rootView.findViewById(R.id.sw_banners);
        final CompoundButton interstitials = (CompoundButton) rootView.findViewById(R.id.sw_interstitials);
        final TextView articles = (TextView) rootView.findViewById(R.id.et_article_frequency);
        final TextView seconds = (TextView) rootView.findViewById(R.id.et_time_frequency);
        // With advertising always on, both switches show on and are locked, so every save sends
        // true for both.
        banners.setChecked(alwaysOn || options.isShowBanners());
        interstitials.setChecked(alwaysOn || options.isShowInterstitials());
        banners.setEnabled(!alwaysOn);
        interstitials.setEnabled(!alwaysOn);
        articles.setText(String.valueOf(options.getArticleFrequency()));
        seconds.setText(String.valueOf(options.getTimeFrequency()));

        rootView.findViewById(R.id.bt_save_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int articleFrequency;
                int timeFrequency;
                try {
                    // Both fields must parse before anything changes; one bad value shows the
                    // error and leaves the options untouched.
                    articleFrequency = toInt(articles);
                    timeFrequency = toInt(seconds);
                } catch (NumberFormatException e) {
                    PopupMessage.showMessage(R.string.error);
                    return;
                }
                options.setShowBanners(banners.isChecked());
                options.setShowInterstitials(interstitials.isChecked());
                // The article and time frequencies are set together, and an empty field counts as
                // 0.
                options.setInterstitialFrequency(articleFrequency, timeFrequency);
                Gateway.interaction().adSettingsSave(options, new InteractionWithModelCallback<JsonElement>() {
                    @Override
                    public void ifSuccess(JsonElement result) {
                        // The stored options are replaced only here, so a failed request leaves
                        // them as they were.
                        Gateway.content().adDisplayOptionsUpdate(options);
                        PopupMessage.showMessage(R.string.success);
                    }

                    @Override
                    public void ifError(Throwable error) {
                        PopupMessage.showMessage(R.string.error);
                    }
                });
            }
        });
    }

    private static int toInt(TextView field) {
        String text = field.getText().toString().trim();
        // Example: " 12 " trims to 12 and blank gives 0, while "1.5" or a number too large for an
        // int throws NumberFormatException, which the save handler catches.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** As the push screen does, the bar is set up on every resume and its drawer button opens the left menu. */
    @Override
    public void onResume() {
        super.onResume();
        ActivityMain main = (ActivityMain) getActivity();
        main.getActionBarController().initAdvertisingActionBar();
        main.drawerButtonOpensLeftMenu();
    }
}
