/*
 * Screen where a user signs in to the Parse backend through Facebook or Twitter, signs out, and
 * toggles groups of notification settings. onCreate creates the Facebook callback manager and a
 * token tracker, binds the views and calls initViews, which wires the login buttons, logout,
 * cancel and the three switches. A successful social login may first link the account to the
 * current anonymous Parse user. It then fetches the profile, logs in to Parse and ends in
 * onUserFetched, which saves the profile fields, optionally calls the merge cloud function, and
 * closes the screen. updateButtons rebuilds the visible state from the current user and runs on
 * resume and after logouts. onActivityResult must forward results for the login flows to finish.
 */
package me.dwnld;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.LogInCallback;
import com.parse.LogOutCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseTwitterUtils;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.EmptySubscriber;
import me.dwnld.view.DwnldProgressDialog;

import org.json.JSONObject;

public class ActivityLoginFromSocial extends AbstractActivity {

    /**
     * Name of the Parse Cloud function that onUserFetched calls with user_id and session_token,
     * but only when its link flag is true.
     */
    private static final String MERGE_USER_FUNCTION = "merge";
    /**
     * Error code that both link callbacks treat as the social account already belonging to another
     * user. On it the anonymous user is logged out and a plain social login follows.
     */
    private static final int ALREADY_LINKED_ERROR_CODE = 208;

    /**
     * The field shares its class's name, so inside this activity the bare name refers to this
     * instance. It is created in onCreate, shown when a login or logout starts, and dismissed on
     * finish or in logAndToastException.
     */
    DwnldProgressDialog DwnldProgressDialog;

    @BindView(R.id.iv_login)
    ImageView ivLoginLogo;
    @BindView(R.id.tv_login_description)
    TextView descText;
    @BindView(R.id.tv_header)
    TextView headerText;


    @BindView(R.id.twitter_login_button)
    TwitterLoginButton twitterLoginButton;
    @BindView(R.id.twitter_logout_button)
    View twitterLogoutButton;
    @BindView(R.id.facebook_login_button)
    LoginButton facebookLoginButton;
    @BindView(R.id.ll_notifications_container)
    View notificationsContainer;
    @BindView(R.id.commentNotifSwitch)
    SwitchCompat commentSwitch;
    @BindView(R.id.topicNotifSwitch)
    SwitchCompat topicSwitch;
    @BindView(R.id.moderatorNotifSwitch)
    SwitchCompat moderatorSwitch;
    /**
     * Receives Facebook login results from onActivityResult and routes them to the callback
     * registered on facebookLoginButton.
     */
    private CallbackManager callbackManager;
    /**
     * Active only between onResume and onPause, so a token change while paused does not trigger
     * the Parse logout.
     */
    private AccessTokenTracker accessTokenTracker;

    @NonNull
    private static String buildFacebookProfilePhotoUrl(String facebookId) {
        // The profile id is appended to the Graph host with a large-size picture path. If the id
        // was missing, optString gives an empty string and the path has an empty segment.
        return "http://graph.facebook.com/" + facebookId + "/picture?type=large";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews, which registers the Facebook callback against it.
        callbackManager = CallbackManager.Factory.create();

        setContentView(R.layout.activity_login_from_social);
        DwnldProgressDialog = new DwnldProgressDialog(this);

        // Reacts only when the Facebook token becomes null. It then logs out of Parse and starts
        // an anonymous login. updateButtons runs right after the anonymous login is started, not
        // after it ends, and topics are refreshed only if that login succeeds.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                if (currentAccessToken == null) {
                    ParseUser.logOutInBackground(new LogOutCallback() {
                        @Override
                        public void done(ParseException e) {
                            ParseAnonymousUtils.logIn(new LogInCallback() {
                                @Override
                                public void done(ParseUser user, ParseException e) {
                                    if (e == null)
                                        TopicCache.getInstance().silentlyDownloadAllTopics().subscribe(new EmptySubscriber());
                                }
                            });
                            updateButtons();
                        }
                    });
                }
            }
        };

        // Must follow setContentView and precede initViews, because initViews reads the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Drawable profileDrawable = getResources().getDrawable(R.drawable.ic_profile);
        // SRC_ATOP paints white only over the icon's opaque pixels, keeping its shape;
        // updateButtons repeats this for the signed-out state.
        profileDrawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        ivLoginLogo.setImageDrawable(profileDrawable);

        List<String> facebookPermissions = Arrays.asList("email", "public_profile");

        // Read once at setup, so every later login callback uses this instance even if the current
        // user changes meanwhile.
        final ParseUser currentAnonymousUser = ParseHelper.getCurrentAnonymousUser();

        facebookLoginButton.setReadPermissions(facebookPermissions);
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // The dialog is shown only on success, so onCancel has nothing to dismiss.
                DwnldProgressDialog.show();

                try {
                    // With an authenticated anonymous user, the Facebook token is linked to that
                    // account first, and the plain login that follows passes link=false.
                    if (currentAnonymousUser.isAuthenticated()) {
                        ParseFacebookUtils.linkInBackground(currentAnonymousUser, loginResult.getAccessToken(), new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e == null) {
                                    fetchFacebookUserAndLogin(loginResult.getAccessToken(), false);
                                } else if (e.getCode() == ALREADY_LINKED_ERROR_CODE) { // already linked
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("user_id", currentAnonymousUser.getObjectId());
                                    params.put("session_token", currentAnonymousUser.getSessionToken());
                                    ParseUser.logOutInBackground(new LogOutCallback() {
                                        @Override
                                        public void done(ParseException e) {
                                            if (e != null) {
                                                // Dismisses and shows the generic error directly, so
                                                // this logout failure is not logged.
                                                ActivityLoginFromSocial.this.DwnldProgressDialog.dismiss();
                                                PopupMessage.showMessage(R.string.error);
                                            } else {
                                                fetchFacebookUserAndLogin(loginResult.getAccessToken(), true);
                                            }
                                        }
                                    });
                                } else {
                                    logAndToastException(e);
                                }
                            }
                        });
                    } else {
                        fetchFacebookUserAndLogin(loginResult.getAccessToken(), false);
                    }
                } catch (Throwable t) {
                    DLog.logException(TAG, t);
                    fetchFacebookUserAndLogin(loginResult.getAccessToken(), false);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                logAndToastException(e);
            }
        });

        // Mirrors the Facebook flow using ParseTwitterUtils.link. Every branch continues with
        // fetchTwitterUserAndLogin(false), so this path never reaches the merge call.
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException e) {
                logAndToastException(e);
            }

            @Override
            public void success(Result<TwitterSession> result) {
                DwnldProgressDialog.show();

                try {

                    if (currentAnonymousUser.isAuthenticated()) {
                        ParseTwitterUtils.link(currentAnonymousUser, ActivityLoginFromSocial.this, new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e == null) {
                                    fetchTwitterUserAndLogin(false);
                                } else if (e.getCode() == ALREADY_LINKED_ERROR_CODE) { // already linked
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("user_id", currentAnonymousUser.getObjectId());
                                    params.put("session_token", currentAnonymousUser.getSessionToken());
                                    ParseUser.logOutInBackground(new LogOutCallback() {
                                        @Override
                                        public void done(ParseException e) {
                                            if (e != null) {
                                                logAndToastException(e);
                                            } else {
                                                fetchTwitterUserAndLogin(false);
                                            }
                                        }
                                    });
                                } else {
                                    logAndToastException(e);
                                }
                            }
                        });
                    } else {
                        fetchTwitterUserAndLogin(false);
                    }
                } catch (Throwable t) {
                    DLog.logException(TAG, t);
                    fetchTwitterUserAndLogin(false);
                }
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog is dismissed as soon as logout returns. On success the anonymous login is
        // started in the background without waiting, and topics and buttons are refreshed at once.
        twitterLogoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DwnldProgressDialog.show();
                ParseUser.logOutInBackground(new LogOutCallback() {
                    @Override
                    public void done(ParseException e) {
                        DwnldProgressDialog.dismiss();
                        if (e == null) {
                            ParseAnonymousUtils.logInInBackground();
                            TopicCache.getInstance().silentlyDownloadAllTopics().subscribe(new EmptySubscriber());
                            updateButtons();
                        } else {
                            logAndToastException(e);
                        }
                    }
                });
            }
        });

        // A checked switch clears both the reply and favorite disabled flags, and an unchecked one
        // sets both. updateButtons shows it checked only when neither is disabled. Note that
        // setChecked from updateButtons also fires this listener when the state changes, which
        // saves the user.
        commentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ParseHelper.getCurrentUser().setReplyNotificationsDisabled(!isChecked);
                ParseHelper.getCurrentUser().setFavoriteNotificationsDisabled(!isChecked);
                ParseHelper.getCurrentUser().saveInBackground();
            }
        });

        topicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ParseHelper.getCurrentUser().setTopicPostNotificationsDisabled(!isChecked);
                ParseHelper.getCurrentUser().setTopicFavoriteNotificationsDisabled(!isChecked);
                ParseHelper.getCurrentUser().saveInBackground();
            }
        });

        // Sets all four moderator notify flags to the switch state, while updateButtons checks it
        // only when all four are true. For example, three true and one false shows unchecked, and
        // toggling it on then sets all four true.
        moderatorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ParseHelper.getCurrentUser().setNotifyAllComments(isChecked);
                ParseHelper.getCurrentUser().setNotifyFlaggedComments(isChecked);
                ParseHelper.getCurrentUser().setNotifyAllTopics(isChecked);
                ParseHelper.getCurrentUser().setNotifyFlaggedTopics(isChecked);
                ParseHelper.getCurrentUser().saveInBackground();
            }
        });

        // Sets the initial layout from whichever user is current when the screen opens.
        updateButtons();

    }

    // Fetches twitter user data from Twitter API and logs into Parse
    private void fetchTwitterUserAndLogin(final boolean link) {
        // The login runs only after the credential check succeeds, and the verified account
        // supplies the screen name and profile image URL.
        TwitterApiClient twitterApiClient = TwitterCore.getInstance().getApiClient();
        twitterApiClient.getAccountService().verifyCredentials(true, false, new Callback<User>() {
            @Override
            public void success(final Result<User> result) {
                // Shown again because this is also reached from paths that did not show it before.
                DwnldProgressDialog.show();
                ParseTwitterUtils.logIn(ActivityLoginFromSocial.this, new LogInCallback() {
                    @Override
                    public void done(ParseUser user, ParseException e) {
                        // A null user is only logged here. onUserFetched still runs, and with a
                        // null user it shows the error, passing a null exception when none was
                        // given.
                        if (user == null) {
                            if (e != null) {
                                DLog.logException(TAG, e);
                            } else {
                                DLog.logException(TAG, new NullPointerException("user is null && error is null when logging in from twitter"));
                            }
                        }
                        onUserFetched(user, e, result.data.screenName, result.data.profileImageUrl, link);
                    }
                });
            }

            @Override
            public void failure(TwitterException e) {
                logAndToastException(e);
            }
        });

    }

    // Fetches facebook user data from Facebook API and logs into Parse
    private void fetchFacebookUserAndLogin(final AccessToken accessToken, final boolean link) {
        // Requests the profile of the token's owner. On success the same token logs in to Parse,
        // and the name plus a picture URL built from the id go to onUserFetched.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            final JSONObject object,
                            GraphResponse response) {
                        if (response.getError() == null) {
                            DLog.d(TAG, object.toString());
                            ParseFacebookUtils.logInInBackground(accessToken, new LogInCallback() {
                                @Override
                                public void done(ParseUser user, ParseException e) {
                                    onUserFetched(user, e, object.optString("name"), buildFacebookProfilePhotoUrl(object.optString("id")), link);
                                }
                            });
                        } else {
                            // A Graph error ends the flow with the error popup and no Parse login.
                            logAndToastException(response.getError().getException());
                        }
                    }
                });
        request.executeAsync();
    }

    private void onUserFetched(ParseUser user, ParseException e, final String name, final String profilePictureUrl, final boolean link) {
        // Continues only with a user and no error. The user is re-fetched as the app's User type
        // before its profile fields are written.
        if (e == null && user != null) {
            user.fetchInBackground(new GetCallback<me.dwnld.core.network.objects.parse.User>() {
                @Override
                public void done(final me.dwnld.core.network.objects.parse.User object, ParseException e) {
                    if (e != null) {
                        logAndToastException(e);
                    } else {
                        // The profile save runs in the background and is not awaited before
                        // finish. The partner id comes from the gateway's preview info.
                        ParseHelper.getInstance().setModerator();
                        object.setNickname(name);
                        object.setProfilePhotoURL(profilePictureUrl);
                        object.put("partnerApiId", Gateway.getPreviewInfo().getPartnerApiId());
                        object.saveInBackground();
                        Map<String, Object> params = new HashMap<>();
                        params.put("user_id", object.getObjectId());
                        params.put("session_token", object.getSessionToken());

                        // When linking, the screen closes only after the merge call returns. A
                        // merge error is just logged, so the screen closes either way.
                        if (link) {
                            ParseCloud.callFunctionInBackground(MERGE_USER_FUNCTION, params, new FunctionCallback<Object>() {
                                @Override
                                public void done(Object object, ParseException e) {
                                    if (e != null) {
                                        DLog.logException(TAG, e);
                                    }
                                    DwnldProgressDialog.dismiss();
                                    finish();
                                }
                            });
                        } else {
                            DwnldProgressDialog.dismiss();
                            finish();
                        }
                    }
                }
            });

            // Starts right after the fetch is issued, without waiting for it.
            TopicCache.getInstance().silentlyDownloadAllTopics().subscribe(new EmptySubscriber());
        } else {
            // e can be null here when the user was null, in which case logAndToastException skips
            // logging and only shows the popup.
            logAndToastException(e);
        }
    }

    private void logAndToastException(Throwable e) {
        // Always dismisses the dialog, so every failure path that ends here also clears the
        // progress state. A non-null error is wrapped for logging, and the same generic message is
        // shown in both cases.
        DwnldProgressDialog.dismiss();
        if (e != null) {
            DLog.logException(TAG, new RuntimeException(e));
        }
        PopupMessage.showMessage(R.string.error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to Parse's Facebook helper, the Facebook callback manager and the Twitter
        // button, in that order. If a FacebookAuthorizationException is thrown, the remaining
        // handlers are skipped and a popup is shown.
        try {
            ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
            callbackManager.onActivityResult(requestCode, resultCode, data);
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        } catch (FacebookAuthorizationException e) {
            PopupMessage.showMessage(getResources().getString(R.string.facebook_auth_exception));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        accessTokenTracker.startTracking();
        // Refreshes the layout on every return to the screen, for example after a login made in
        // another activity.
        updateButtons();
    }

    /**
     * Derives switch states and layout from the current user. With no user it shows the signed-out
     * layout. With neither twitterID nor facebookID it only hides the logout button and leaves the
     * rest as it was. Twitter is tested before Facebook, so a user with both IDs gets the Twitter
     * layout.
     */
    private void updateButtons() {
        final me.dwnld.core.network.objects.parse.User user = ParseHelper.getCurrentUser();
        if (user != null) {
            // Switch states are set before the visibility changes. Each setChecked that changes a
            // state fires the matching listener, which saves the user.
            commentSwitch.setChecked(!user.getReplyNotificationsDisabled() && !user.getFavoriteNotificationsDisabled());
            topicSwitch.setChecked(!user.getTopicPostNotificationsDisabled() && !user.getTopicFavoriteNotificationsDisabled());
            moderatorSwitch.setChecked(user.getNotifyAllComments() && user.getNotifyAllTopics() && user.getNotifyFlaggedComments() && user.getNotifyFlaggedTopics());
        }

        if (user == null) {
            notificationsContainer.setVisibility(View.GONE);
            twitterLogoutButton.setVisibility(View.GONE);
            twitterLoginButton.setVisibility(View.VISIBLE);
            facebookLoginButton.setVisibility(View.VISIBLE);
            headerText.setText(R.string.join_conversation);
            descText.setText(R.string.login_social_description);
            Drawable profileDrawable = getResources().getDrawable(R.drawable.ic_profile);
            profileDrawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
            ivLoginLogo.setImageDrawable(profileDrawable);
            ivLoginLogo.setBackgroundResource(R.drawable.circle_blue);
        } else if (user.get("twitterID") == null && user.get("facebookID") == null) {
            twitterLogoutButton.setVisibility(View.GONE);
        } else if (user.get("twitterID") != null) {
            notificationsContainer.setVisibility(View.VISIBLE);
            facebookLoginButton.setVisibility(View.GONE);
            twitterLoginButton.setVisibility(View.GONE);
            twitterLogoutButton.setVisibility(View.VISIBLE);
            headerText.setText(ParseHelper.getInstance().getUsername(user));
            descText.setText(R.string.signed_in_twitter);
        } else if (user.get("facebookID") != null) {
            notificationsContainer.setVisibility(View.VISIBLE);
            twitterLogoutButton.setVisibility(View.GONE);
            twitterLoginButton.setVisibility(View.GONE);
            // In the Facebook layout the Facebook button stays visible while the Twitter buttons
            // are hidden.
            facebookLoginButton.setVisibility(View.VISIBLE);
            headerText.setText(ParseHelper.getInstance().getUsername(user));
            descText.setText(R.string.signed_in_facebook);
        }

        // A saved photo URL replaces the tinted icon and clears the blue circle background.
        // Without one, the icon set earlier stays in place.
        if (user != null && user.getProfilePhotoURL() != null) {
            ivLoginLogo.setBackgroundColor(Color.TRANSPARENT);
            ImageFetcher.displayImage(ParseHelper.getCurrentUser().getProfilePhotoURL(), ivLoginLogo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startTracking in onResume, so the tracker is never left running after the
        // screen is paused.
        accessTokenTracker.stopTracking();
    }

}
