/*
 * Screen for writing and scheduling a push notification. The user types a message and may link an
 * article chosen in ArticleSearchActivity, which comes back through onActivityResult. The user may
 * also pick a send time in DateTimePickerDialogFragment. Create checks the message, asks for
 * confirmation and posts a PushBody built from that state. Each resume reloads the remaining push
 * quota, leaving or offering plans when it fails or runs out, and turns the action bar's right
 * button into a close button.
 */
package me.dwnld.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.dwnld.AbstractArticleOwnerActivity;
import me.dwnld.App;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.articles.ArticleSearchActivity;
import me.dwnld.controllers.ActionBarController;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.NetworkSubscriber;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.push.PushBody;
import me.dwnld.core.network.objects.push.PushInfo;
import me.dwnld.core.network.objects.push.PushResult;
import me.dwnld.utils.UIHelper;
import me.dwnld.utils.Utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class NewNotificationFragment extends FragmentPush {

    //Bind Views
    @BindView(R.id.et_messageText)
    EditText messageText;
    @BindView(R.id.tv_textCount)
    TextView textCount;
    @BindView(R.id.tv_linkToArticle)
    TextView linkToArticle;
    @BindView(R.id.tv_sendTime)
    TextView sendTime;

    // Various Member variables
    private int articleId = -1;
    /**
     * Null until a time is picked; a null or past value sends the push without a schedule.
     */
    private DateTime pushNotificationTime;
    /**
     * Read on each resume; when false, the action bar is left untouched.
     */
    protected boolean mUseActionBarController = true;
    /**
     * Matched in onActivityResult to recognise the article picker's result.
     */
    private static final int ARTICLE_REQ_CODE = 824;

    @Override
    public void onFragmentInit(final View rootView, final Bundle savedInstanceState) {
        // Tints the first (left) compound drawable with the view's text color; the layout must
        // give both views such a drawable or this throws.
        sendTime.getCompoundDrawables()[0].setColorFilter(new PorterDuffColorFilter(sendTime.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP));
        linkToArticle.getCompoundDrawables()[0].setColorFilter(new PorterDuffColorFilter(linkToArticle.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP));
        messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Shows the typed length against 120, e.g. 37 characters reads "37/120"; the
                // counter itself does not limit input.
                String count = s.length()+"/120";
                textCount.setText(count);
            }
        });
        // Fixes the height to the full screen height instead of letting the container decide.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, App.getInstance().getScreenHeight()));
        // From Lollipop on, the top padding grows by the status bar height so content sits below
        // it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setPadding(rootView.getPaddingLeft(),
                    rootView.getPaddingTop() + UIHelper.getStatusBarHeight(),
                    rootView.getPaddingRight(),
                    rootView.getPaddingBottom());
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_new_notification;
    }

    @OnClick(R.id.tv_linkToArticle)
    void onClickLinkToArticle() {
        // The chosen article returns in onActivityResult under ARTICLE_REQ_CODE.
        startActivityForResult(new Intent(getActivity(), ArticleSearchActivity.class), ARTICLE_REQ_CODE);
    }

    @OnClick(R.id.tv_sendTime)
    void onClickSendTime() {
        DateTimePickerDialogFragment dateTimePickerDialogFragment = new DateTimePickerDialogFragment();
        // A new dialog each time; the picked time is stored in pushNotificationTime and shown
        // formatted in sendTime.
        dateTimePickerDialogFragment.setOnDateTimePickedListener(new DateTimePickerDialogFragment.OnDateTimePickedListener() {
            @Override
            public void onDateTimePicked(final DateTime dateTime) {
                pushNotificationTime = dateTime;
                sendTime.setText(Utils.UI_DATE_FORMATTER.print(dateTime));
            }
        });
        // Tagged with the dialog's class name.
        dateTimePickerDialogFragment.show(getFragmentManager(), dateTimePickerDialogFragment.getClass().getName());
    }

    @OnClick(R.id.createButton)
    void onClickCreate() {
        // Only a non-empty message is required; the time and the article are optional.
        if(isComplete()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.schedule_this_notification)
                    .setMessage(R.string.not_cancel_notification_scheduling)
                    .setPositiveButton(R.string.schedule_notification, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // Runs only after confirmation; the message text is read at this
                            // point, not when create was tapped.
                            sendNotification();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.notification_is_incomplete)
                    .setMessage(R.string.must_enter_message_notification_schedule)
                    .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The quota is fetched on every resume, so coming back to the screen rechecks it; a
        // failure shows an error and leaves the screen.
        bind(PushInfoCache.getPushInfo())
        .subscribe(new NetworkSubscriber<PushInfo>() {
            @Override
            public void onFailure(final Throwable error) {
                PopupMessage.showMessage(R.string.error);
                getActivity().onBackPressed();
            }

            @Override
            public void onNext(final PushInfo pushInfo) {
                // Only exactly zero blocks; the dialog cannot be cancelled with back or an outside
                // touch, so the user must choose to leave or to upgrade.
                if(pushInfo.getPushesRemaining() == 0) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.no_push_available)
                            .setCancelable(false)
                            .setMessage(R.string.used_all_push)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    getActivity().onBackPressed();
                                }
                            })
                            .setPositiveButton(R.string.upgrade_plan, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    showPlans();
                                }
                            })
                            .show();
                }
            }
        });
        if(mUseActionBarController) {
            // The host activity must be an AbstractArticleOwnerActivity, or this cast throws.
            ActionBarController actionBarController = ((AbstractArticleOwnerActivity)getActivity()).getActionBarController();
            // The right button becomes a close icon that goes back, replacing any listener it had.
            actionBarController.getRightButton().setImageResource(R.drawable.ic_menu_close);
            actionBarController.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissKeyboard();
    }

    private boolean isComplete() {
        // Whitespace-only text counts as complete, since only emptiness is checked.
        return !TextUtils.isEmpty(messageText.getText());
    }

    private void sendNotification() {
        final PushBody body = createPushBody();
        final String partnerId = PropertyManager.getInstance().getPartnerApiId();
        // Current time in whole seconds as a string; integer division truncates, e.g. 5,999 ms
        // gives "5".
        final String time = "" + System.currentTimeMillis() / 1000L;
        ApiHelper.getApi().postPushNotification(partnerId, time, body, new ApiCallback<PushResult>() {
            @Override
            public void onSuccess(final PushResult response) {
                PopupMessage.showMessage(R.string.notification_scheduled_successfully);
                // The success message always shows, but the screen is left only if the fragment is
                // still present when the reply arrives.
                if(isPresent()) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onFailure(final Throwable error) {
                // The screen stays open, so the user can try again.
                PopupMessage.showMessage(R.string.error_sending_push);
            }
        });
    }

    @NonNull
    protected PushBody createPushBody() {
        PushBody body = new PushBody(messageText.getText().toString());
        // A time not strictly after now is dropped and the push goes unscheduled; a kept time is
        // converted to UTC before formatting.
        if(pushNotificationTime != null && pushNotificationTime.isAfter(DateTime.now())) {
            body.setScheduledTime(Utils.API_DATE_FORMATTER.print(pushNotificationTime.withZone(DateTimeZone.UTC)));
        }
        // Only positive ids are sent, so the default -1 leaves the push unlinked.
        if(articleId > 0) {
            body.setArticleId(articleId);
        }
        return body;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ARTICLE_REQ_CODE) {
            if(resultCode == Activity.RESULT_OK) {
                // Reads the chosen article from the "article" extra of the returned intent.
                Article article = data.getParcelableExtra("article");
                if(article != null) {
                    articleId = article.getEntityId();
                    linkToArticle.setText(article.getTitle());
                } else {
                    PopupMessage.showMessage(R.string.cannot_retrieve_article);
                }
            } else if(resultCode == Activity.RESULT_FIRST_USER) {
                PopupMessage.showMessage(R.string.cannot_retrieve_article);
            }
        }
    }
}
