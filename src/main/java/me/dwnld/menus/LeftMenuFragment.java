/*
 * A side navigation menu fragment that shows the app logo, name and published status above a list
 * of five menu rows, with a logout control below. The host activity must implement
 * LeftMenuFragmentCallback; onAttach stores it, and it is passed to the row adapter, which reports
 * clicks back through onPositionClicked and dispatches the chosen row to the activity. The
 * selected row index lives in mCurrentMenuItem, survives state saving, and is pushed into the
 * adapter on init, on resume and through setCurrentSelectedItem.
 */
package me.dwnld.menus;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import icepick.State;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.utils.DividerItemDecoration;
import me.dwnld.utils.UIHelper;

public class LeftMenuFragment extends AbstractNavFragment implements LeftMenuItemRecyclerAdapter.LeftMenuItemPositionCallback {

    /**
     * These indices follow the order of the adapter's name and icon arrays; the adapter compares a
     * clicked row's position against them to choose which callback to call.
     */
    public static final int PREVIEW_INDEX = 0;
    public static final int ADVERTISING_INDEX = 1;
    public static final int PUSH_INDEX = 2;
    public static final int ANALYTICS_INDEX = 3;
    public static final int SUPPORT_INDEX = 4;

    /**
     * -1 means nothing has been chosen here yet; the adapter's own default of 0 then marks the
     * Preview row as selected.
     */
    @State int mCurrentMenuItem = -1;
    private LeftMenuFragmentCallback mLeftMenuFragmentCallback;
    @BindView(R.id.leftMenuItemsRecyclerView) RecyclerView mMenuItemsRecyclerView;

    @BindView(R.id.iv_app_logo) ImageView mAppLogo;
    @BindView(R.id.iv_log_out) ImageView mLogoutIcon;
    @BindView(R.id.tv_app_name) TextView mAppName;
    @BindView(R.id.tv_status) TextView mStatus;
    @BindView(R.id.iv_status) ImageView mStatusIcon;
    @BindView(R.id.dividerOne) View mDividerOne;
    @BindView(R.id.dividerTwo) View mDividerTwo;

    LeftMenuItemRecyclerAdapter mLeftMenuItemRecyclerAdapter;
    DividerItemDecoration mDividerItemDecoration;


    @Override public void onPositionClicked(final int position) {
        mCurrentMenuItem = position;
    }

    @Override public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails at attach time with a message
            // naming the activity, instead of failing later on the first click.
            mLeftMenuFragmentCallback = (LeftMenuFragmentCallback) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement LeftMenuFragmentCallback");
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Only the adapter's field is set, with no notify, so rows show the restored selection the
        // next time they are bound.
        if(mCurrentMenuItem != -1 && mLeftMenuItemRecyclerAdapter != null) mLeftMenuItemRecyclerAdapter.setmCurrentSelectedItem(mCurrentMenuItem);
    }

    @Override public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        // On API 21 and above the top padding grows by the status bar height, added to whatever
        // padding the layout already sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setPadding(
                    rootView.getPaddingLeft(),
                    rootView.getPaddingTop() + UIHelper.getStatusBarHeight(),
                    rootView.getPaddingRight(),
                    rootView.getPaddingBottom());
        }

        mLeftMenuItemRecyclerAdapter = new LeftMenuItemRecyclerAdapter(mLeftMenuFragmentCallback, this);
        mDividerItemDecoration = new DividerItemDecoration(getActivity(), 1);

        mMenuItemsRecyclerView.addItemDecoration(mDividerItemDecoration);
        mMenuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Applying the saved selection before setAdapter lets the very first bind draw the right
        // row as selected.
        if(mCurrentMenuItem != -1 ) {
            mLeftMenuItemRecyclerAdapter.setmCurrentSelectedItem(mCurrentMenuItem);
        }
        mMenuItemsRecyclerView.setAdapter(mLeftMenuItemRecyclerAdapter);

        // The logout icon is tinted with the same dimmed colour used for unselected menu rows.
        mLogoutIcon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.dimmed_text), PorterDuff.Mode.SRC_ATOP));


        // The header values are read once per init; nothing in this class updates them afterwards.
        PreviewInfo pi = Gateway.content().previewInfoGet();

        ImageFetcher.displayImage(pi.getAboutImageUrl(), mAppLogo);
        // A published app shows the green dot and published label, otherwise the red dot and
        // unpublished label.
        mStatusIcon.setImageResource( pi.isPublished() ? R.drawable.circle_green : R.drawable.circle_red);
        mStatus.setText( pi.isPublished() ? R.string.status_published : R.string.status_unpublished);

        mAppName.setText(pi.getAppName());


        // Both header dividers reuse the drawable of the list's divider decoration so they match
        // the row separators.
        mDividerOne.setBackground(mDividerItemDecoration.getDivider());
        mDividerTwo.setBackground(mDividerItemDecoration.getDivider());
    }

    @Override public void onDetach() {
        super.onDetach();
        // Only this field is cleared; the adapter keeps the callback reference it was given at
        // construction.
        if (mLeftMenuFragmentCallback != null) {
            mLeftMenuFragmentCallback = null;
        }
    }

    @Override public int getFragmentLayout() {
        return R.layout.left_menu_new;
    }

    @OnClick(R.id.logoutWrapper)
    void onLogout() {
        mLeftMenuFragmentCallback.onLogoutSelected();
    }

    /**
     * Redraws only the old and new rows. When nothing was selected (-1), the adapter's default row 0
     * is redrawn as the old row.
     * Before onFragmentInit this does nothing, and mCurrentMenuItem is left unchanged.
     */
    public void setCurrentSelectedItem(final int selected) {
        if (mLeftMenuItemRecyclerAdapter != null) {
            mLeftMenuItemRecyclerAdapter.setmCurrentSelectedItem(selected);
            // This reads mCurrentMenuItem before it is overwritten, which is why the assignment
            // comes last.
            mLeftMenuItemRecyclerAdapter.notifyItemChanged(mCurrentMenuItem >= 0 ? mCurrentMenuItem : 0);
            mLeftMenuItemRecyclerAdapter.notifyItemChanged(selected);
            mCurrentMenuItem = selected;
        }
    }


    /**
     * The activity implements this; the adapter calls the first five by row index, and onLogout
     * calls onLogoutSelected.
     */
    public interface LeftMenuFragmentCallback {

        void onPreviewSelected();

        void onAdvertisingSelected();

        void onPushSelected();

        void onAnalyticsSelected();

        void onSupportSelected();

        void onLogoutSelected();
    }
}
