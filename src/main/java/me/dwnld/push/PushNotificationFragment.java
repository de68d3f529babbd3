/*
 * Drives the push notification screen: it loads push info, flips among loading, content and error
 * pages, and renders either a first-push prompt or a history list. onCreate reads the plan's push
 * permission once into allowPush. onFragmentInit tints the icons, sets up the list and starts the
 * first fetch, and the reload link repeats that fetch. updateView and onClickNewNotification both
 * branch on allowPush and the fetched pushInfo. onResume rewires the action bar each time, and its
 * right button leads to the same new-notification handler as the on-screen button.
 */
package me.dwnld.push;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import me.dwnld.AbstractArticleOwnerActivity;
import me.dwnld.ActivityMain;
import me.dwnld.App;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.controllers.ActionBarController;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.NetworkSubscriber;
import me.dwnld.core.network.objects.PlanPermissions;
import me.dwnld.core.network.objects.push.PushInfo;
import me.dwnld.push.notification_list.NotificationHistoryAdapter;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.SpacingDecoration;

public class PushNotificationFragment extends FragmentPush {

    @BindView(R.id.tv_push_desc)
    TextView tvPushDesc;
    @BindView(R.id.tv_send_push)
    TextView tvSendPush;
    @BindView(R.id.tv_notificationsHeader)
    TextView tvNotificationsHeader;
    @BindView(R.id.tv_notificationsSubHeader)
    TextView tvNotificationsSubHeader;
    @BindView(R.id.buttonNewNotif)
    Button newNotificationButton;
    @BindView(R.id.flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.ll_push)
    LinearLayout firstPushHolder;
    @BindView(R.id.notificationsRecyclerView)
    RecyclerView pushRecyclerView;
    @BindView(R.id.iv_notif_title_icon)
    ImageView ivNotificationTitleIcon;
    @BindView(R.id.iv_notification_phone)
    ImageView ivPhoneNotification;

    /**
     * Stays null until a fetch succeeds. While it is null and push is allowed, the
     * new-notification handler does nothing.
     */
    private PushInfo pushInfo;
    /**
     * Set only in onCreate, so a plan change is not seen until the fragment is created again.
     */
    private boolean allowPush;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PlanPermissions planPermissions = Gateway.content().previewInfoGet().getPlanPermissions();
        allowPush = planPermissions.isCanSendPushNotifications();
    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {

        ivNotificationTitleIcon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        ivPhoneNotification.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.holo_blue), PorterDuff.Mode.SRC_ATOP));

        pushRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Puts 15 dp of spacing, converted to pixels, between history items.
        pushRecyclerView.addItemDecoration(new SpacingDecoration(UIHelper.dpToPx(15, App.getInstance())));

        fetchPushInfo();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_push;
    }

    @OnClick(R.id.reloadContentTextView)
    void onReloadClick() {
        fetchPushInfo();
    }

    private void fetchPushInfo() {

        // Child 0 shows while the request runs, child 1 on success and child 2 on failure.
        viewFlipper.setDisplayedChild(0);
        bind(PushInfoCache.getPushInfo()).subscribe(new NetworkSubscriber<PushInfo>() {
            @Override
            public void onFailure(Throwable error) {
                // The error popup shows even when the fragment is gone; only the view change is
                // guarded by isPresent.
                PopupMessage.showMessage(R.string.error);
                if (isPresent()) {
                    viewFlipper.setDisplayedChild(2);
                }
            }

            @Override
            public void onNext(PushInfo info) {
                // Stored before the isPresent check, so a later click still sees the result even
                // if the views were not updated.
                pushInfo = info;
                if (isPresent()) {
                    viewFlipper.setDisplayedChild(1);
                    updateView();
                }
            }
        });
    }

    private void updateView() {
        // Assumes the host activity is an AbstractArticleOwnerActivity; any other host fails on
        // this cast.
        ActionBarController actionBarController = ((AbstractArticleOwnerActivity) getActivity()).getActionBarController();
        if (allowPush) {
            actionBarController.getRightButton().setVisibility(View.VISIBLE);

            // With push allowed, an empty or missing history shows the first-push prompt with a 24
            // sp header. Otherwise the list shows with a 20 sp header and a subheader: 3 remaining
            // of 10 allowed passes 3 and 10 into the notifications_remaining format.
            if (pushInfo == null || pushInfo.getHistory().isEmpty()) {
                firstPushHolder.setVisibility(View.VISIBLE);
                pushRecyclerView.setVisibility(View.GONE);
                tvPushDesc.setText(R.string.engage_users_in_push);
                tvSendPush.setVisibility(View.VISIBLE);
                newNotificationButton.setText(R.string.new_notification);
                tvNotificationsHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tvNotificationsHeader.setText(R.string.notifications);
                tvNotificationsSubHeader.setVisibility(View.GONE);
            } else {
                firstPushHolder.setVisibility(View.GONE);
                pushRecyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built from the history on every update rather than reusing the
                // old one.
                pushRecyclerView.setAdapter(new NotificationHistoryAdapter(pushInfo.getHistory()));
                tvNotificationsHeader.setText(R.string.notifications_overview);
                tvNotificationsHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvNotificationsSubHeader.setVisibility(View.VISIBLE);
                tvNotificationsSubHeader.setText(getString(R.string.notifications_remaining, pushInfo.getPushesRemaining(), pushInfo.getPushesAllowed()));

            }


        } else {
            // Without the plan permission the prompt layout is reused, but with the plan message,
            // no send text, the action bar's right button hidden and the button text set to view
            // plans.
            firstPushHolder.setVisibility(View.VISIBLE);
            pushRecyclerView.setVisibility(View.GONE);
            actionBarController.getRightButton().setVisibility(View.GONE);
            tvPushDesc.setText(R.string.push_not_available_on_this_plan);
            tvSendPush.setVisibility(View.GONE);
            newNotificationButton.setText(R.string.view_plans);
            tvNotificationsHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tvNotificationsHeader.setText(R.string.notifications);
            tvNotificationsSubHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The action bar is re-initialised on each resume, so listeners and visibility are set
        // again after another screen may have changed them.
        ActionBarController actionBarController = ((AbstractArticleOwnerActivity) getActivity()).getActionBarController();

        actionBarController.initPushNotificationsActionBar();
        actionBarController.getLeftButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ActivityMain) getActivity()).showLeftMenu();
            }
        });

        actionBarController.getRightButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickNewNotification();
            }
        });


        // Sets the right button from allowPush alone, so its state is right even before a fetch
        // finishes and updateView runs.
        if (allowPush) {
            actionBarController.getRightButton().setVisibility(View.VISIBLE);
        } else {
            actionBarController.getRightButton().setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.buttonNewNotif)
    void onClickNewNotification() {

        // Without permission, the click opens plans. With permission and no pushInfo yet, nothing
        // happens. With more than 0 remaining it opens the composer, and with exactly 0 it shows
        // the out-of-quota dialog; a negative count matches neither branch and does nothing.
        if (allowPush) {
            if (null != pushInfo) {
                if (pushInfo.getPushesRemaining() > 0) {
                    ((ActivityMain) getActivity()).newNotification();
                } else if (pushInfo.getPushesRemaining() == 0) {
                    // The dialog cannot be cancelled, so the user must pick cancel or upgrade.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.no_push_available)
                            .setCancelable(false)
                            .setMessage(R.string.used_all_push)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.upgrade_plan, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dismisses the dialog before moving to the plans screen.
                                    dialog.dismiss();
                                    ((ActivityMain) getActivity()).showPlans();
                                }
                            })
                            .show();
                }
            }
        } else {
            ((ActivityMain) getActivity()).showPlans();
        }
    }
}
