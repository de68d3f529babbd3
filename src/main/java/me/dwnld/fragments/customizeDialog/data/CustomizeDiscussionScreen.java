/*
 * Builds the community page with three switches: article comments, discussion topics, and users
 * creating topics. init binds the switches, copies their current values from the shared StyleInfo,
 * and then attaches listeners. Each listener writes the new value back, tells the screen listener
 * to refresh, and logs a customize event. When StyleInfo is null, the switches keep their layout
 * defaults and get no listeners.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;

public class CustomizeDiscussionScreen extends CustomizeAnimatedScreen {

    /**
     * Fields are package-private so the generated ViewBinder in this package can assign and clear
     * them.
     */
    @BindView(R.id.article_comments_switcher)
    SwitchCompat mArticleCommentsSwitcher;

    @BindView(R.id.show_discussion_switcher)
    SwitchCompat mShowDiscussionSwitcher;

    @BindView(R.id.allow_user_create_switcher)
    SwitchCompat mAllowUsersToCreateSwitcher;

    public CustomizeDiscussionScreen(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_discussion;
    }

    @Override
    protected void init() {
        super.init();
        // Binding has to happen before the switches are used below, or the fields are still null.
        ButterKnife.bind(this, mView);
        setTitle(mContext.getString(R.string.community));
        setIcon(R.drawable.ic_profile);

        final StyleInfo styleInfo = Gateway.content().styleInfoGet();
        if (styleInfo != null) {
            // Initial states are set before any listener is attached, so loading the saved values
            // does not write them back, notify, or log a change.
            mArticleCommentsSwitcher.setChecked(styleInfo.isAllowComments());
            mShowDiscussionSwitcher.setChecked(styleInfo.isAllowTopics());
            mAllowUsersToCreateSwitcher.setChecked(styleInfo.isAllowUserTopics());

            mArticleCommentsSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    styleInfo.setAllowComments(isChecked);
                    // No screen listener may be set, so the refresh call is guarded.
                    if (mCustomizationScreenListener != null) {
                        mCustomizationScreenListener.onUpdateArticleComments();
                    }
                    AnalyticsApp.getInstance().partnerAppCustomize("changed");
                }
            });

            // This switch and the user-topics switch both trigger onUpdateDiscussionTopics, since
            // both affect topic display.
            mShowDiscussionSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    styleInfo.setAllowTopics(isChecked);
                    if (mCustomizationScreenListener != null) {
                        mCustomizationScreenListener.onUpdateDiscussionTopics();
                    }
                    AnalyticsApp.getInstance().partnerAppCustomize("changed");
                }
            });

            mAllowUsersToCreateSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    styleInfo.setAllowUserTopics(isChecked);
                    if (mCustomizationScreenListener != null) {
                        mCustomizationScreenListener.onUpdateDiscussionTopics();
                    }
                    AnalyticsApp.getInstance().partnerAppCustomize("changed");
                }
            });
        }
    }
}
