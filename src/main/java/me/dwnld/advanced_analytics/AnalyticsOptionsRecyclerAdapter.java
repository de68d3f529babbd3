/*
 * Lists the analytics options as one header row followed by four option rows (overview, downloads,
 * popular, users), each with an icon, a name and a lock badge. Row position drives everything.
 * Position 0 is the header, and positions 1 to 4 index the name and icon arrays at position minus
 * one. A row's click is dispatched to the callback by the same position. The lock on positions 2
 * and 3 depends on the current plan's analytics level.
 */
package me.dwnld.advanced_analytics;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.PlanPermissions;

public class AnalyticsOptionsRecyclerAdapter extends
        RecyclerView.Adapter<AnalyticsOptionsRecyclerAdapter.AnalyticsOptionsBaseViewHolder>
{
    /**
     * View-type tags; the values only need to differ from each other, since they are compared only
     * within this adapter.
     */
    private static final int HEADER = 2201;
    private static final int OPTION = 2304;
    private static final int OVERVIEW = R.string.overview;
    private static final int OVERVIEW_ICON = R.drawable.analytics_overview_option_icon;
    private static final int DOWNLOADS = R.string.downloads;
    private static final int DOWNLOADS_ICON = R.drawable.analytics_downloads_icon;
    private static final int POPULAR = R.string.popular;
    private static final int POPULAR_ICON = R.drawable.analytics_popular_icon;
    private static final int USERS = R.string.users;
    private static final int USERS_ICON = R.drawable.analytics_users_icon;

    /**
     * Parallel arrays: the name and icon at the same index describe one option. Both must keep the
     * same length, because getItemCount counts only mOptionNames.
     */
    private int[] mOptionNames = new int[]{OVERVIEW, DOWNLOADS, POPULAR, USERS};
    private int[] mOptionsIcons = new int[]{OVERVIEW_ICON, DOWNLOADS_ICON, POPULAR_ICON, USERS_ICON};

    private AnalyticsMainPageFragment.AnalyticsMainPageFragmentCallback mAnalyticsMainPageFragmentCallback;

    public AnalyticsOptionsRecyclerAdapter(AnalyticsMainPageFragment.AnalyticsMainPageFragmentCallback analyticsMainPageFragmentCallback)
    {
        mAnalyticsMainPageFragmentCallback = analyticsMainPageFragmentCallback;
    }

    @Override
    public AnalyticsOptionsBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // OPTION and HEADER each get their own layout; getItemViewType returns no other value, so
        // the final branch is never reached from this adapter.
        return (viewType == OPTION) ? new AnalyticsOptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.analytics_option_vh, parent, false)) :
                (viewType == HEADER) ? new AnalyticsHeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.analytics_options_header_vh, parent, false)) : new AnalyticsOptionsBaseViewHolder(null);
    }

    @Override
    public void onBindViewHolder(AnalyticsOptionsBaseViewHolder analyticsOptionsBaseViewHolder, int position)
    {
        // Read on every bind, so a change of plan shows once rows are bound again.
        PlanPermissions planPermissions = Gateway.content().previewInfoGet().getPlanPermissions();
        if (getItemViewType(position) == OPTION)
        {
            final AnalyticsOptionViewHolder analyticsOptionViewHolder = (AnalyticsOptionViewHolder) analyticsOptionsBaseViewHolder;
            // Downloads and popular are locked unless the analytics level is pro; overview and
            // users always show no lock.
            if (position == 2 || position == 3)
            {
                if (planPermissions.getAnalyticsLevel() == PlanPermissions.AnalyticsLevel.pro)
                {
                    analyticsOptionViewHolder.analyticsPlanLock.setVisibility(View.GONE);
                }
                else
                {
                    analyticsOptionViewHolder.analyticsPlanLock.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                analyticsOptionViewHolder.analyticsPlanLock.setVisibility(View.GONE);
            }
            // Position minus one skips the header: position 3 binds mOptionsIcons[2] and
            // mOptionNames[2], the popular entry.
            analyticsOptionViewHolder.optionIcon.setImageResource(mOptionsIcons[position - 1]);
            analyticsOptionViewHolder.optionName.setText(mOptionNames[position - 1]);
        }
    }

    @Override
    public int getItemCount()
    {
        // One extra row for the header: 4 options + 1 = 5 rows.
        return mOptionNames.length + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        return (position == 0) ? HEADER : OPTION;
    }

    class AnalyticsOptionsBaseViewHolder extends RecyclerView.ViewHolder
    {

        public AnalyticsOptionsBaseViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The header row has no fields or click listener, so it is only inflated and shown as is.
     */
    class AnalyticsHeaderViewHolder extends AnalyticsOptionsBaseViewHolder
    {

        public AnalyticsHeaderViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    class AnalyticsOptionViewHolder extends AnalyticsOptionsBaseViewHolder implements View.OnClickListener
    {

        @BindView(R.id.optionIcon)
        ImageView optionIcon;
        @BindView(R.id.optionName)
        TextView optionName;
        @BindView(R.id.analyticsPlanLock)
        ImageView analyticsPlanLock;

        public AnalyticsOptionViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Uses the same 1-to-4 numbering as onBindViewHolder. Any other value, including
            // RecyclerView.NO_POSITION while the row is being removed, triggers no callback.
            int optionClickedPosition = getAdapterPosition();
            if (optionClickedPosition == 1)
            {
                mAnalyticsMainPageFragmentCallback.onOverViewClicked();
            }
            else if (optionClickedPosition == 2)
            {
                mAnalyticsMainPageFragmentCallback.onDownloadsClicked();
            }
            else if (optionClickedPosition == 3)
            {
                mAnalyticsMainPageFragmentCallback.onPopularClicked();
            }
            else if (optionClickedPosition == 4)
            {
                mAnalyticsMainPageFragmentCallback.onUsersClicked();
            }
        }
    }
}
