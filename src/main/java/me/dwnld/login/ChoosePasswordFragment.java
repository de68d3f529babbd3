/*
 * Shows a form where the user picks a password for an account email, then hands that password,
 * along with partner, user and signing identifiers, to the hosting activity. newInstance packs the
 * four values into one parcelable argument, onCreate unpacks them into fields, and onFragmentInit
 * puts the email on screen. A click on the set-password button validates the two entries, calls
 * the activity callback and hides the keyboard. The host activity must implement
 * ChoosePasswordFragmentCallback; onAttach enforces this and onDetach drops the reference.
 */
package me.dwnld.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.base.AbstractNavFragment;

public class ChoosePasswordFragment extends AbstractNavFragment {

    /**
     * Implemented by the host activity, which receives the email, the typed password and the three
     * identifiers taken from the fragment arguments.
     */
    public interface ChoosePasswordFragmentCallback {
        void choosePasswordFragmentSetPassword(String accountEmail, String password,
                                               String partnerApiId, String userApiId,
                                               String signingKey);
    }

    /**
     * Single argument key shared by newInstance and onCreate, so the two must stay in step.
     */
    private static final String CHOOSE_PASSWORD_BUNDLE = "CHOOSE_PASSWORD_BUNDLE";

    private String mEmail;
    private String mPartnerId;
    private String mUserApiId;
    /**
     * Signing key from the arguments, passed on unchanged when the password is set.
     */
    private String mSigningKey;
    @BindView(R.id.et_choose_password) EditText mPasswordEditText;
    @BindView(R.id.et_confirm_password) EditText mPasswordConfirmEditText;
    @BindView(R.id.tv_account_email) TextView mAccountEmailTextView;
    @BindView(R.id.bt_set_password) TextView mSetPasswordButton;

    /**
     * Set in onAttach and cleared in onDetach; onPasswordSetClick calls it without a null check,
     * so clicks are only handled while the fragment is attached.
     */
    private ChoosePasswordFragmentCallback mChoosePasswordFragmentCallback;

    public static ChoosePasswordFragment newInstance(String email,
                                                     String partnerApiId, String userApiId,
                                                     String signingKey) {
        ChoosePasswordFragment choosePasswordFragment = new ChoosePasswordFragment();
        ChoosePasswordBundle choosePasswordBundle = new ChoosePasswordBundle(email,
                partnerApiId, userApiId, signingKey);
        Bundle bundle = new Bundle();
        bundle.putParcelable(CHOOSE_PASSWORD_BUNDLE, choosePasswordBundle);
        choosePasswordFragment.setArguments(bundle);
        return choosePasswordFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mChoosePasswordFragmentCallback = (ChoosePasswordFragmentCallback) activity;
        } catch (ClassCastException e) {
            // The cast failure is rethrown with a message that names the offending activity.
            throw new ClassCastException(activity.toString()
                    + " must implement ChoosePasswordFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mChoosePasswordFragmentCallback != null) {
            mChoosePasswordFragmentCallback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments created by newInstance; a fragment built any other way has no
        // arguments, and this line would fail on null.
        ChoosePasswordBundle choosePasswordBundle =
                getArguments().getParcelable(CHOOSE_PASSWORD_BUNDLE);
        mEmail = choosePasswordBundle.email;
        mPartnerId = choosePasswordBundle.partnerApiId;
        mUserApiId = choosePasswordBundle.userApiId;
        mSigningKey = choosePasswordBundle.signingKey;
    }

    @Override
    public void onFragmentInit(View rootView, Bundle savedInstanceState) {
        // Called once the views are bound, so the email field filled in onCreate can now be shown.
        mAccountEmailTextView.setText(mEmail);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.choose_password_layout;
    }

    @OnClick(R.id.bt_set_password)
    void onPasswordSetClick() {
        // Nothing is sent unless both checks in validatePassword pass; on failure the user only
        // sees a popup.
        if  (validatePassword()) {
            // call the container activity callback with filled
            // data
            mChoosePasswordFragmentCallback.choosePasswordFragmentSetPassword(
                    mEmail, mPasswordEditText.getText().toString(),
                    mPartnerId, mUserApiId, mSigningKey);

            // The keyboard is hidden only after the callback has been handed the password.
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
        }
    }

    /**
     * Checks length before the match, so each failure shows one message. For example, "abc1234" (7
     * characters) reports too short even when the confirmation matches, "abc12345" passes the
     * length check, and an empty field counts as length 0.
     */
    private boolean validatePassword() {
        if (mPasswordEditText.getText().length() < 8) {
            PopupMessage.showMessage(R.string.password_short);
            return false;
        } else if (!mPasswordEditText.getText()
                .toString().equals(mPasswordConfirmEditText.getText().toString())) {
            PopupMessage.showMessage(R.string.password_not_match);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Reports to analytics that the password was not updated, with "onBackPressed" as the
        // reason.
        AnalyticsApp.getInstance().partnerUpdatePassword(false, "onBackPressed");
        return false;
    }

}
