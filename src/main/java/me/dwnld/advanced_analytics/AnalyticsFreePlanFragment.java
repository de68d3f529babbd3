package me.dwnld.advanced_analytics;

import android.os.Bundle;
import android.view.View;

import me.dwnld.R;

public class AnalyticsFreePlanFragment extends AbstractAnalyticsFragment
{
    /**
     * The layout is shown as is. No views are bound or set up.
     */
    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState)
    {

    }

    @Override
    public int getFragmentLayout()
    {
        return R.layout.analytics_free_plan_fragment;
    }

    /** As the other analytics pages, sets up the analytics bar, whose drawer button opens the left menu. */
    @Override
    public void onResume()
    {
        super.onResume();
        ((AnalyticsMainPageFragment.AnalyticsMainPageFragmentCallback) getActivity()).onAnalyticsMainPageResume();
    }
}
