/*
 * Runs a login screen made of sibling panels (welcome, sign-in with a password-reset sub-panel,
 * invite code, request invite, and a partner shortcut panel) and switches between them with
 * sequential fade animations. onAttach requires the host activity to implement
 * LoginFragmentCallback. Login, password reset and invite-code submissions are all handed to that
 * callback, and only the invite request calls ApiHelper itself, on an AsyncTask. onFragmentInit
 * wires every listener on the bound view fields, so it needs the bindings in place first. It also
 * prefills the sign-in fields from PropertyManager, except for demo accounts. Input errors are
 * reported through PopupMessage.
 */
package me.dwnld.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.BindView;

import java.util.HashSet;
import java.util.Set;

import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.adapters.DoubleTapView;
import me.dwnld.base.AbstractNavFragment;
import me.dwnld.core.OnAnimationEnd;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.utils.Utils;
import me.dwnld.view.DwnldProgressDialog;

public class LoginFragment extends AbstractNavFragment {

    private static final String FONT_STYLE_FOR_LOGIN = "CircularStd-Bold";
    private static final String FONT_STYLE_FOR_DEMO = "CircularStd-Book";
    private static final int REQ_CODE_FINGERPRINT = 95;
    private static final String DEMO_LOGIN = "guest@demo.example";
    private static final String DEMO_PASSWORD = "<DEMO_PASSWORD>";
    private static final String DEMO_PARTNER_ID = "<DEMO_PARTNER_ID>";
    private static final int ANIMATION_DURATION = 300;
    /**
     * Holds the accounts used by the partner shortcut buttons in initStubContent. The double-brace
     * initializer fills an anonymous HashSet subclass once, at class load.
     */
    static final Set<String> DEMO_PARTNER_EMAILS = new HashSet<String>() {
        {
            add("demo+partner1@demo.example");
            add("demo+partner2@demo.example");
            add("demo+partner3@demo.example");
            add("demo+partner4@demo.example");
        }
    };

    @BindView(R.id.partners_layout) View partnersStubLayout;
    @BindView(R.id.invite_code_layout) View inviteCodeLayout;
    @BindView(R.id.login_layout) View signInLayout;
    @BindView(R.id.login_welcome_layout) View welcomeLoginLayout;
    @BindView(R.id.request_invite_layout) View requestInviteLayout;

    @BindView(R.id.tv_title) DoubleTapView tvTitle;
    @BindView(R.id.bt_sign_in) TextView btnSignIn;
    @BindView(R.id.bt_request_invite) TextView btnRequestInvite;
    @BindView(R.id.bt_invite_token) TextView btnInviteToken;
    @BindView(R.id.tv_enter_demo) TextView btnEnterDemo;

    /**
     * Kept as a field because both initiateSignIn and the reset-password button read it, so
     * password reset uses whatever address was typed for sign-in.
     */
    private EditText etEmail;
    private EditText etInviteCode;
    /**
     * One shared Animation instance is started on several buttons when they are clicked.
     */
    Animation mAlphaAnim;
    DwnldProgressDialog mDwnldProgressDialog;
    /**
     * Assigned in onAttach. Every click handler calls it without a null check, so they rely on
     * attach having happened first.
     */
    private LoginFragmentCallback mLoginFragmentCallback;

    public interface LoginFragmentCallback {
        public void performLogin(String login, String password, String partnerId);

        public void onRestorePasswordSubmit(String userMail);

        public void onInviteCodeSubmit(String inviteCode);

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface gets a ClassCastException whose message names the
            // activity, raised at attach time rather than at the first click.
            mLoginFragmentCallback = (LoginFragmentCallback) activity;
        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement LoginFragmentCallback");
        }

    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        mAlphaAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.button_alpha_anim);
        findViews();
        // Created after the listeners are wired; it is only used when a request-invite submit is
        // clicked.
        mDwnldProgressDialog = new DwnldProgressDialog(getActivity());
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.login;
    }

    private void findViews() {
        // Each init method only looks up child views and attaches listeners; none of them shows or
        // hides a panel.
        initWelcomeLayout();
        initSignInLayout();
        initInviteCodeLayout();
        initStubContent();
        initRequestInviteLayout();
    }

    /**
     * This is an exact, case-sensitive membership test. DEMO_LOGIN is not in the set, so
     * isDemo(DEMO_LOGIN) returns false.
     */
    static boolean isDemo(String login) {
        return DEMO_PARTNER_EMAILS.contains(login);
    }

    private void initWelcomeLayout() {

        btnEnterDemo.setTypeface(TypefaceHelper.getFontByName(FONT_STYLE_FOR_DEMO));
        setLoginTypeFace(btnSignIn);
        setLoginTypeFace(btnRequestInvite);
        setLoginTypeFace(btnInviteToken);
        setLoginTypeFace(btnEnterDemo);

        btnSignIn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(mAlphaAnim);
                swapLayoutWithFadeAnimation(welcomeLoginLayout, signInLayout);
            }
        });

        btnEnterDemo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The demo flag is stored before the callback is invoked.
                PropertyManager.getInstance().setIsDemo(true);
                mLoginFragmentCallback.performLogin(DEMO_LOGIN, DEMO_PASSWORD, DEMO_PARTNER_ID);
            }
        });

        btnInviteToken.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                swapLayoutWithFadeAnimation(welcomeLoginLayout, inviteCodeLayout);

            }
        });

        btnRequestInvite.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(mAlphaAnim);
                swapLayoutWithFadeAnimation(welcomeLoginLayout, requestInviteLayout);
            }
        });
    }

    private void initSignInLayout() {
        etEmail = (EditText) signInLayout.findViewById(R.id.et_email);
        final EditText etPassword = (EditText) signInLayout.findViewById(R.id.et_password);
        final EditText etPartnerId = (EditText) signInLayout.findViewById(R.id.et_partner_id);
        TextView signInButton = (TextView) signInLayout.findViewById(R.id.bt_login);
        String loginEmail = PropertyManager.getInstance().getLoginEmail();

        // Check, if we are demo'ing, then do not load pw, otherwise do
        if (!DEMO_LOGIN.equals(loginEmail)) {
            etEmail.setText(loginEmail);
            etPassword.setText(ApiHelper.getPassword());
        }

        if (isDemo(loginEmail)) {
            etEmail.setText("");
            etPassword.setText("");
            etPartnerId.setText("");
        }

        final LinearLayout resetPasswordLayout = (LinearLayout)
                signInLayout.findViewById(R.id.reset_password_layout);
        final LinearLayout mainLoginContentLayout = (LinearLayout)
                signInLayout.findViewById(R.id.login_main_content_layout);

        // When the partner field is hidden, it is also emptied, so initiateSignIn passes an empty
        // partner id.
        if (PropertyManager.getInstance().hidePartnerIdField()) {
            final View etPartnerIdDivider = signInLayout.findViewById(R.id.partner_id_divider);
            etPartnerId.setVisibility(View.GONE);
            etPartnerId.setText("");
            etPartnerIdDivider.setVisibility(View.GONE);
        } else {
            // The stored partner id is restored only for non-demo accounts. The partner accounts
            // already had this field cleared above.
            if (!isDemo(loginEmail)) {
                String partnerId = PropertyManager.getInstance().getLoginPartnerApiId();
                etPartnerId.setText(partnerId);
            }
        }

        signInButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                initiateSignIn(etPassword, etPartnerId);

            }
        });

        etPassword.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Either IME action submits the form. Returning true consumes the action, and any
                // other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT) {
                    initiateSignIn(etPassword, etPartnerId);
                    handled = true;
                }
                return handled;
            }
        });

        signInLayout.findViewById(R.id.tv_cancel_sign_in).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                swapLayoutWithFadeAnimation(signInLayout, welcomeLoginLayout);
            }
        });

        signInLayout.findViewById(R.id.tv_forgot_password).setOnClickListener(new
                View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This swap stays inside the sign-in panel: the credential inputs hide and the
                // reset panel appears, while signInLayout itself stays visible.
                swapLayoutWithFadeAnimation(mainLoginContentLayout, resetPasswordLayout);
            }
        });

        resetPasswordLayout.findViewById(R.id.tv_cancel).setOnClickListener(new
                View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapLayoutWithFadeAnimation(resetPasswordLayout, mainLoginContentLayout);
            }
        });

        resetPasswordLayout.findViewById(R.id.bt_reset_password).setOnClickListener(new
                View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same etEmail as sign-in, so the address must be entered in the sign-in
                // email field before tapping reset.
                if (Utils.isValidEmail(etEmail.getText().toString())) {
                    mLoginFragmentCallback.onRestorePasswordSubmit(etEmail.getText().toString());
                } else {
                    PopupMessage.showMessage(R.string.invalid_email);
                }
            }
        });
    }

    /**
     * Checks run in order: a valid email with a non-empty password logs in. Otherwise an invalid
     * email is reported first, and the empty-password message only appears when the email is
     * valid. For example, a bad email with an empty password shows only invalid_email.
     */
    private void initiateSignIn(final TextView passwordTextView, TextView partnerIDTextView) {
        if (Utils.isValidEmail(etEmail.getText().toString())
                && !TextUtils.isEmpty(passwordTextView.getText().toString())) {
            // The keyboard is dismissed before control passes to the host, which may leave this
            // screen.
            dismissKeyboard();
            mLoginFragmentCallback.performLogin(etEmail.getText().toString(),
                    passwordTextView.getText().toString(), partnerIDTextView.getText().toString());
        } else if (!Utils.isValidEmail(etEmail.getText().toString())) {
            PopupMessage.showMessage(R.string.invalid_email);
        } else if (TextUtils.isEmpty(passwordTextView.getText().toString())) {
            // The popup's action button moves focus to the password field so the user can type
            // straight away.
            PopupMessage.showMessageWithAction(
                    getResources().getString(R.string.invalid_pw),
                    "Enter Password",
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            passwordTextView.requestFocus();
                        }
                    }
            );
        }


    }

    private void initInviteCodeLayout() {
        etInviteCode = (EditText) inviteCodeLayout.findViewById(R.id.et_invite_code);

        inviteCodeLayout.findViewById(R.id.bt_invite).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The code is passed through as typed, even when empty; any validation is up to
                // the callback.
                mLoginFragmentCallback.onInviteCodeSubmit(etInviteCode.getText().toString());

            }
        });

        inviteCodeLayout.findViewById(R.id.tv_cancel_invte).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                swapLayoutWithFadeAnimation(inviteCodeLayout, welcomeLoginLayout);

            }
        });
    }

    private void initRequestInviteLayout() {
        final EditText etName = (EditText) requestInviteLayout.findViewById(R.id.et_name);
        final EditText etEmailAddress = (EditText) requestInviteLayout.findViewById(R.id
                .et_email_address);

        final EditText etWebSite = (EditText) requestInviteLayout.findViewById(R.id.et_website_url);
        final EditText etReferralCode = (EditText) requestInviteLayout.findViewById(R.id
                .et_referral_code);

        requestInviteLayout.findViewById(R.id.bt_submit).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The field texts are read on the UI thread and captured as finals, so the
                // background task never touches views.
                final String name = etName.getText().toString();
                final String email = etEmailAddress.getText().toString();
                final String website = etWebSite.getText().toString();
                final String referralCode = etReferralCode.getText().toString();

                // A bad email or an empty name gets the same message and returns before the
                // progress dialog appears. Website and referral code are optional.
                if (!Utils.isValidEmail(etEmailAddress.getText()) || etName.length() == 0) {
                    PopupMessage.showMessage(getString(R.string.not_valid_email));
                    return;
                }

                // The dialog is shown before the task starts and dismissed in onPostExecute
                // whatever the outcome, so a shown dialog is always closed.
                mDwnldProgressDialog.show();
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // Runs off the UI thread and reports the request's outcome as a Boolean.
                        return ApiHelper.requestInvite(name, email, website, referralCode);
                    }

                    @Override
                    protected void onPostExecute(Boolean success) {
                        mDwnldProgressDialog.dismiss();
                        // The login screen may have been left while the request ran.
                        if (!isPresent()) {
                            return;
                        }
                        // On success, an info dialog is shown whose OK button returns to the
                        // welcome panel; on failure, the user stays on the request form with an
                        // error popup.
                        if (success) {
                            showInfoDialog(getString(R.string.request_invite_title),
                                    getString(R.string.request_invite_message));
                        } else {
                            PopupMessage.showMessage(getString(R.string.error_invite));
                        }
                    }
                }.execute();
            }
        });

        requestInviteLayout.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                swapLayoutWithFadeAnimation(requestInviteLayout, welcomeLoginLayout);

            }
        });
    }

    private void swapLayoutWithFadeAnimation(final View viewToGone, final View viewToAppear) {
        // Every swap also fades out the partner shortcut panel, whichever two panels are involved.
        // The second fade starts only from the first one's end listener, so the two panels are
        // never shown together and a swap takes about twice ANIMATION_DURATION.
        AnimationHelper.fadeOutGone(partnersStubLayout);
        AnimationHelper.fadeOutGone(viewToGone,
                ANIMATION_DURATION, new AnimationHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // The panel is made visible before fading in, since the earlier swap that left it
                // may have hidden it.
                viewToAppear.setVisibility(View.VISIBLE);
                AnimationHelper.fadeIn(viewToAppear, (long) ANIMATION_DURATION, (OnAnimationEnd) null);
            }
        });

    }

    /**
     * Only the successful invite request calls this, and its OK button leads back from the request
     * form to the welcome panel.
     */
    private void showInfoDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        swapLayoutWithFadeAnimation(requestInviteLayout, welcomeLoginLayout);
                    }

                }).create().show();
    }

    private void setLoginTypeFace(TextView tv) {
        tv.setTypeface(TypefaceHelper.getFontByName(FONT_STYLE_FOR_LOGIN));
    }

    private void initStubContent() {
        // When the condition holds, a double tap on the title toggles the partner panel with a
        // slide animation and reports the tap as handled; otherwise it returns false, leaving the
        // tap unhandled.
        tvTitle.setOnDoubleTapListener(new DoubleTapView.DoubleTapListener() {

            @Override
            public boolean onDoubleTap(View view) {
                // Partner shortcuts are only toggled in internal builds
                if ("internal".equalsIgnoreCase("publish")) {
                    if (partnersStubLayout.getVisibility() == View.VISIBLE) {
                        AnimationHelper.animateHideViewToBottom(partnersStubLayout);
                    } else {
                        AnimationHelper.animateShowViewFromBottom(partnersStubLayout);

                    }
                    return true;
                }
                return false;
            }

        });

        // Each shortcut logs in with one address from DEMO_PARTNER_EMAILS, which is why
        // initSignInLayout clears the prefilled fields when one of those addresses is the stored
        // login.
        partnersStubLayout.findViewById(R.id.ll_knstrct).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mLoginFragmentCallback.performLogin("demo+partner1@demo.example", "<DEMO_PASSWORD>", "<PARTNER_ID_1>");
            }
        });

        partnersStubLayout.findViewById(R.id.ll_hodinkee).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mLoginFragmentCallback.performLogin("demo+partner2@demo.example", "<DEMO_PASSWORD>", "<PARTNER_ID_2>");
            }
        });

        partnersStubLayout.findViewById(R.id.ll_baker).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mLoginFragmentCallback.performLogin("demo+partner3@demo.example", "<DEMO_PASSWORD>", "<PARTNER_ID_3>");
            }
        });

        partnersStubLayout.findViewById(R.id.ll_pitch).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mLoginFragmentCallback.performLogin("demo+partner4@demo.example", "<DEMO_PASSWORD>",
                        "<PARTNER_ID_4>");
            }
        });
    }


}
