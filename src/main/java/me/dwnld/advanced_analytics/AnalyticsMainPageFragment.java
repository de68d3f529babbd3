/*
 * Shows the analytics home page: a list of analytics options whose clicks, along with pause and
 * resume, are reported to the host activity through AnalyticsMainPageFragmentCallback. onAttach
 * captures the activity as that callback. onCreate starts a request for analytics info, which sets
 * up the Keen API on success or asks the activity to remove the fragment on failure.
 * onFragmentInit wires the list adapter to the same callback. onDetach drops the callback, so code
 * that can run after detach has to check it for null.
 */
package me.dwnld.advanced_analytics;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.KeenApi;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsInfo;
import me.dwnld.utils.DividerItemDecoration;

public class AnalyticsMainPageFragment extends AbstractAnalyticsFragment
{
    private AnalyticsMainPageFragmentCallback mAnalyticsMainPageFragmentCallback;
    AnalyticsOptionsRecyclerAdapter mAnalyticsOptionsRecyclerAdapter;

    @BindView(R.id.analyticsOptionsRecyclerView)
    RecyclerView mAnalyticsOptionsRecyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fired once per fragment creation, before the view exists; the reply may arrive after the
        // fragment is gone.
        fetchAnalyticsInfo();
    }

    private void fetchAnalyticsInfo()
    {
        ApiHelper.getApi().getAnalyticsInfo(PropertyManager.getInstance().getPartnerApiId(), new ApiCallback<AnalyticsInfo>()
        {
            @Override
            public void onSuccess(AnalyticsInfo response)
            {
                // The response configures the Keen API; nothing in this fragment waits for that to
                // finish.
                KeenApi.buildApi(response);
            }

            @Override
            public void onFailure(Throwable error)
            {
                PopupMessage.showMessage(R.string.error_fetching_analytics);
                // The fragment may already be detached when the request fails
                if (mAnalyticsMainPageFragmentCallback != null)
                {
                    mAnalyticsMainPageFragmentCallback.removeFragment();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host activity must implement the callback; the rethrown exception names the activity
        // so that requirement is clear.
        try
        {
            mAnalyticsMainPageFragmentCallback = ((AnalyticsMainPageFragmentCallback) activity);
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement AnalyticsMainPageFragmentCallback");
        }
    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState)
    {
        mAnalyticsOptionsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mAnalyticsOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the activity callback directly, so option clicks reach the activity
        // without passing through this fragment.
        mAnalyticsOptionsRecyclerAdapter = new AnalyticsOptionsRecyclerAdapter(mAnalyticsMainPageFragmentCallback);
        mAnalyticsOptionsRecyclerView.setAdapter(mAnalyticsOptionsRecyclerAdapter);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mAnalyticsMainPageFragmentCallback.onAnalyticsMainPagePause();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        if (mAnalyticsMainPageFragmentCallback != null)
        {
            mAnalyticsMainPageFragmentCallback = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mAnalyticsMainPageFragmentCallback.onAnalyticsMainPageResume();
    }

    /**
     * Implemented by the host activity. AnalyticsOptionsRecyclerAdapter invokes the four click
     * methods for list positions 1 to 4.
     */
    public interface AnalyticsMainPageFragmentCallback
    {
        void removeFragment();
        void onOverViewClicked();
        void onDownloadsClicked();
        void onPopularClicked();
        void onUsersClicked();
        void onAnalyticsMainPagePause();
        void onAnalyticsMainPageResume();
    }

    @Override
    public int getFragmentLayout()
    {
        return R.layout.analytics_main_fragment;
    }
}
