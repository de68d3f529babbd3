/*
 * A list adapter for the five fixed left menu rows, built from parallel arrays of labels and
 * icons. Each bound row is styled as selected or not by comparing its position with
 * mCurrentSelectedItem. A click on a row updates that selection, tells the fragment through
 * LeftMenuItemPositionCallback so it can save the index, redraws all rows, and then calls the
 * matching LeftMenuFragmentCallback method for that row.
 */
package me.dwnld.menus;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dwnld.R;

public class LeftMenuItemRecyclerAdapter extends RecyclerView.Adapter<LeftMenuItemRecyclerAdapter.LeftMenuItemViewHolder> {

    private static final String PREVIEW = "Preview";
    private static final int PREVIEW_DRAWABLE = R.drawable.icon_eye;
    private static final String ADVERTISING = "Advertising";
    private static final int ADVERTISING_DRAWABLE = R.drawable.ic_advertising;
    private static final String PUSH_NOTIFICATIONS = "Push Notifications";
    private static final int PUSH_NOTIFICATIONS_DRAWABLE = R.drawable.ic_action_notification_menu;
    private static final String ANALYTICS = "Analytics";
    private static final int ANALYTICS_DRAWABLE = R.drawable.ic_analytics;
    private static final String SUPPORT = "Support";
    private static final int SUPPORT_DRAWABLE = R.drawable.ic_support;

    /**
     * Static, so every adapter instance shares one array, and each constructor call replaces it
     * with the same five labels.
     */
    private static String[] menuItemNames;
    /**
     * Starts at 0, so the Preview row shows as selected until the fragment or a click sets another
     * index; it is written directly by row clicks as well as through the setter.
     */
    public int mCurrentSelectedItem = 0;

    private LeftMenuFragment.LeftMenuFragmentCallback mLeftMenuFragmentCallback;
    private LeftMenuItemPositionCallback mLeftMenuItemPositionCallback;

    private int[] menuIcons;

    public LeftMenuItemRecyclerAdapter(LeftMenuFragment.LeftMenuFragmentCallback leftMenuFragmentCallback, LeftMenuItemPositionCallback leftMenuItemPositionCallback) {
        mLeftMenuFragmentCallback = leftMenuFragmentCallback;
        mLeftMenuItemPositionCallback = leftMenuItemPositionCallback;

        // Both arrays are indexed by row position, so their order must match the index constants
        // in LeftMenuFragment, and the icon array must be at least as long as the label array.
        menuIcons = new int[]{PREVIEW_DRAWABLE, ADVERTISING_DRAWABLE, PUSH_NOTIFICATIONS_DRAWABLE, ANALYTICS_DRAWABLE, SUPPORT_DRAWABLE};
        menuItemNames = new String[]{PREVIEW, ADVERTISING, PUSH_NOTIFICATIONS, ANALYTICS, SUPPORT};
    }

    @Override public LeftMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are resolved.
        return new LeftMenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.left_menu_vh, parent, false));
    }

    @Override public void onBindViewHolder(LeftMenuItemViewHolder leftMenuItemViewHolder, int position) {

        // getItemCount comes from the label array, so position always lies within 0 to 4 here.
        leftMenuItemViewHolder.menuItemIcon.setImageResource(menuIcons[position]);
        leftMenuItemViewHolder.menuItemText.setText(menuItemNames[position]);

        // The selected row shows the carat, white text and a blue tinted icon; every other row
        // hides the carat and uses the dimmed colour for text and icon.
        if (position == mCurrentSelectedItem) {
            leftMenuItemViewHolder.selectionCarat.setVisibility(View.VISIBLE);
            leftMenuItemViewHolder.menuItemText.setTextColor(Color.WHITE);

            leftMenuItemViewHolder.menuItemIcon.setColorFilter(new PorterDuffColorFilter(leftMenuItemViewHolder.menuItemIcon.getResources().getColor(R.color.holo_blue), PorterDuff.Mode.SRC_ATOP));
        } else {
            leftMenuItemViewHolder.selectionCarat.setVisibility(View.GONE);
            leftMenuItemViewHolder.menuItemText.setTextColor(leftMenuItemViewHolder.menuItemText.getResources().getColor(R.color.dimmed_text));

            leftMenuItemViewHolder.menuItemIcon.setColorFilter(new PorterDuffColorFilter(leftMenuItemViewHolder.menuItemIcon.getResources().getColor(R.color.dimmed_text), PorterDuff.Mode.SRC_ATOP));
        }

        // The holder remembers its current position so a later click knows which row it stands
        // for.
        leftMenuItemViewHolder.setPosition(position);
    }

    @Override public int getItemCount() {
        return menuItemNames.length;
    }

    public void setmCurrentSelectedItem(int mCurrentSelectedItem) {
        this.mCurrentSelectedItem = mCurrentSelectedItem;
    }

    public interface LeftMenuItemPositionCallback {
        void onPositionClicked(int position);
    }

    class LeftMenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.menuItemIcon) ImageView menuItemIcon;
        @BindView(R.id.menuItemName) TextView menuItemText;
        @BindView(R.id.selectionCarat) ImageView selectionCarat;

        /**
         * Stays -1 until the row is first bound.
         */
        int position = -1;

        public LeftMenuItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            // The carat tint is set once here because binding only changes the carat's visibility,
            // never its colour.
            selectionCarat.setColorFilter(new PorterDuffColorFilter(itemView.getContext().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP));
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override public void onClick(View v) {
            // For example, a tap on row 2 sets the selection to 2, the fragment records 2, every
            // row rebinds so only row 2 shows the carat, and then onPushSelected is called.
            mCurrentSelectedItem = position;
            mLeftMenuItemPositionCallback.onPositionClicked(position);
            notifyDataSetChanged();
            // A position of -1 or any value outside the five indices matches no branch, so no
            // navigation callback is made.
            if (position == LeftMenuFragment.PREVIEW_INDEX) {
                mLeftMenuFragmentCallback.onPreviewSelected();
            } else if (position == LeftMenuFragment.ADVERTISING_INDEX) {
                mLeftMenuFragmentCallback.onAdvertisingSelected();
            } else if (position == LeftMenuFragment.PUSH_INDEX) {
                mLeftMenuFragmentCallback.onPushSelected();
            } else if (position == LeftMenuFragment.ANALYTICS_INDEX) {
                mLeftMenuFragmentCallback.onAnalyticsSelected();
            } else if (position == LeftMenuFragment.SUPPORT_INDEX) {
                mLeftMenuFragmentCallback.onSupportSelected();
            }
        }
    }

}
