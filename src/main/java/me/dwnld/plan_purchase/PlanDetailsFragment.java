/*
 * Shows one plan out of a PlanDetails list as a pager page, with its price, name, description, a
 * purchase button and rows for the plan's own features and the shared features. newInstance stores
 * the position and PlanDetails directly on fields, and onFragmentInit reads them to fill the bound
 * view fields of the layout named by getFragmentLayout. A click on the purchase button is passed
 * to the hosting activity, which onAttach casts to PlanDetailsFragmentCallback.
 */
package me.dwnld.plan_purchase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import me.dwnld.R;
import me.dwnld.base.AbstractBaseFragment;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.PlanDetails;
import me.dwnld.core.network.objects.PreviewInfo;

@Deprecated
public class PlanDetailsFragment extends AbstractBaseFragment {

    private int position;
    private PlanDetails planDetails;

    /**
     * The values are set on fields rather than in an arguments Bundle, so they exist only on the
     * instance created here.
     */
    public static PlanDetailsFragment newInstance(int position, PlanDetails planDetails) {
        PlanDetailsFragment fragment = new PlanDetailsFragment();
        fragment.position = position;
        fragment.planDetails = planDetails;
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @BindView(R.id.priceLayout) View layoutPrice;
    @BindView(R.id.tvPriceDollars) TextView tvPriceDollars;
    @BindView(R.id.tvPriceCents) TextView tvPriceCents;
    @BindView(R.id.tvPlanName) TextView tvPlanName;
    @BindView(R.id.tvPurchaseButton) TextView tvPurchaseButton;
    @BindView(R.id.tvPlanDescription) TextView tvPlanDescription;
    @BindView(R.id.llPlanFeaturesLayout) LinearLayout planFeaturesLayout;
    @BindView(R.id.llCommonFeaturesLayout) LinearLayout commonFeaturesLayout;

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // position must be a valid index into getPlans(), otherwise get throws.
        final PlanDetails.Plan currentPlan = planDetails.getPlans().get(position);

        layoutPrice.setVisibility(currentPlan.isUnavailable ? View.GONE : View.VISIBLE);
        String dollars;
        String cents;

        // Split the amount into the whole part and the fractional part (including the dot)
        if (!TextUtils.isEmpty(currentPlan.amountForCurrency)) {
            // For example, "12.99" becomes "12" and ".99", and "15" becomes "15" and ".00"; a null
            // or empty amount shows "0" and ".00".
            if (currentPlan.amountForCurrency.contains(".")) {

                // Only the first dot splits the string, so any later dots stay in the cents part.
                int dotIndex = currentPlan.amountForCurrency.indexOf('.');

                dollars = currentPlan.amountForCurrency.substring(0, dotIndex);
                cents = currentPlan.amountForCurrency.substring(dotIndex);
            } else {
                dollars = currentPlan.amountForCurrency;
                cents = ".00";
            }
        } else {
            dollars = "0";
            cents = ".00";
        }

        tvPriceDollars.setText(dollars);
        tvPriceCents.setText(cents);

        tvPlanName.setText(currentPlan.name);
        tvPlanDescription.setText(currentPlan.description);

        // An unavailable plan, whose price row is hidden above, gets the coming-soon label and no
        // click listener.
        if (currentPlan.isUnavailable) {
            tvPurchaseButton.setText(getString(R.string.coming_soon));
            tvPurchaseButton.setBackgroundColor(getResources().getColor(R.color.fade_color));
        } else {
            PreviewInfo.PlanType currentSelectedPlan =  Gateway.content().previewInfoGet().getCurrentPlan();
            // PlanType values are compared by identity; when the user already has this plan, the
            // button is relabelled and left without a listener.
            if (currentSelectedPlan != null && currentSelectedPlan == currentPlan.id) {
                tvPurchaseButton.setText(getString(R.string.current_plan));
                tvPurchaseButton.setBackgroundColor(getResources().getColor(R.color.fade_color));
            } else {
                tvPurchaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.planSelected(currentPlan);
                    }
                });
            }
        }

        for(int i = 0 ; i < currentPlan.features.size() ; i++) {
            PlanDetails.Feature feature = currentPlan.features.get(i);
            // The row is inflated with no parent and added afterwards, so the layout params on its
            // XML root are not applied against planFeaturesLayout.
            View featureView = inflater.inflate(R.layout.plan_feature, null);

            TextView planLabel = (TextView) featureView.findViewById(R.id.tvPlanTitle);
            TextView planName = (TextView) featureView.findViewById(R.id.tvPlanName);

            planLabel.setText(feature.label);
            planName.setText(feature.name);

            planFeaturesLayout.addView(featureView);

            // The last plan feature row hides its bottom divider, so the list has no trailing
            // line; with no features the loop does nothing.
            if (i == currentPlan.features.size()-1) {
                View bottomDivider = featureView.findViewById(R.id.viewBottomDivider);
                bottomDivider.setVisibility(View.GONE);
            }
        }

        // Common features come from the PlanDetails, not the plan, so every page shows the same
        // list, using the common_feature layout and keeping all dividers.
        for(int i = 0 ; i < planDetails.getCommonFeatures().size() ; i++) {
            PlanDetails.Feature feature = planDetails.getCommonFeatures().get(i);
            View featureView = inflater.inflate(R.layout.common_feature, null);

            TextView planLabel = (TextView) featureView.findViewById(R.id.tvPlanTitle);
            TextView planName = (TextView) featureView.findViewById(R.id.tvPlanName);

            planLabel.setText(feature.label);
            planName.setText(feature.name);

            commonFeaturesLayout.addView(featureView);
        }

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_plan_details;
    }

    public interface PlanDetailsFragmentCallback {
        void planSelected(PlanDetails.Plan plan);
    }

    private PlanDetailsFragmentCallback mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement
        // PlanDetailsFragmentCallback.
        mCallback = (PlanDetailsFragmentCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referring to the activity once it is detached.
        mCallback = null;
    }


}
