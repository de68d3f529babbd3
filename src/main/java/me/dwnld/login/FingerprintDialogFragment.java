/*
 * Runs a non-cancellable dialog that either stores a just-entered password behind the fingerprint
 * reader (setup mode) or reads it back after a fingerprint touch to sign in. onCreate reads the
 * mode and password from the arguments and opens Whorlwind storage. Each onResume starts a read
 * subscription, and onPause clears it. Each read result sets the swirl icon. A stored value
 * triggers the host's performLogin after a one-second delay. In setup mode, an empty read writes
 * the password and starts a new read. The host activity must implement
 * FingerprintFragmentCallback.
 */
package me.dwnld.login;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mattprecious.swirl.SwirlView;
import com.squareup.whorlwind.ReadResult;
import com.squareup.whorlwind.SharedPreferencesStorage;
import com.squareup.whorlwind.Whorlwind;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.core.PropertyManager;
import me.dwnld.utils.DLog;
import me.dwnld.utils.SimpleSubscriber;
import me.dwnld.utils.Utils;

import okio.ByteString;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FingerprintDialogFragment extends DialogFragment {
    public static final String TAG = Utils.createLogTag(FingerprintDialogFragment.class);
    private static final String SETUP_KEY = "SETUP_KEY";
    /**
     * Serves both as the argument key for the password and as the Whorlwind entry name holding it.
     */
    private static final String PASSWORD_KEY = "PASSWORD_KEY";
    /**
     * Same file name as FingerprintUtils.PREFS, so the Whorlwind storage and the enabled and setup
     * flags share one preferences file.
     */
    private static final String FINGERPRINT_PREFS = "FINGERPRINT_PREFS";
    private static final String FINGERPRINT_KEY_ALIAS = "DWNLD_FINGERPRINT_KEY";
    /**
     * Matched in onRequestPermissionsResult to resume after the permission prompt.
     */
    private static final int PERMISSION_REQ_CODE_FINGERPRINT = 95;
    /**
     * Milliseconds the swirl icon is shown in its OFF state before the login callback runs.
     */
    private static final long ANIM_DELAY = 1000;

    private Whorlwind whorlwind;
    private boolean setupMode;
    /**
     * Password to store in setup mode; in login mode LoginActivity passes null.
     */
    private String firstTimePassword;

    private FingerprintFragmentCallback mCallback;
    /**
     * Holds the read subscriptions so that onPause can cancel them all together.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    public static FingerprintDialogFragment newInstance(boolean setup, String password) {
        FingerprintDialogFragment fingerprintFragment = new FingerprintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SETUP_KEY, setup);
        bundle.putString(PASSWORD_KEY, password);
        fingerprintFragment.setArguments(bundle);
        return fingerprintFragment;
    }

    @BindView(R.id.fingerprintLogo) SwirlView swirlView;
    @BindView(R.id.fingerprint_text) TextView fingerprintDesc;
    @BindView(R.id.skip) TextView skipText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Unchecked cast: a host that does not implement FingerprintFragmentCallback fails here
        // with a ClassCastException.
        mCallback = (FingerprintFragmentCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupMode = getArguments().getBoolean(SETUP_KEY);
        firstTimePassword = getArguments().getString(PASSWORD_KEY);
        whorlwind = Whorlwind.create(getActivity(), new SharedPreferencesStorage(getActivity(), FINGERPRINT_PREFS), FINGERPRINT_KEY_ALIAS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        whorlwind = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling off, back and outside taps do nothing, so the dialog closes only through
        // skip, an unrecoverable error, a successful login or missing secure storage.
        setCancelable(false);

        return dialog;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fingerprint, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before the texts below are set.
        ButterKnife.bind(this, view);

        if (setupMode) {
            fingerprintDesc.setText(R.string.set_up_fingerprint_for_login);
            skipText.setText(R.string.skip);
        } else {
            fingerprintDesc.setText(R.string.use_fingerprint_for_login);
            skipText.setText(R.string.use_password);
        }
    }

    @OnClick(R.id.skip) void onClickSkip() {
        // In both modes this clears the setup flag and writes null over the stored password. Only
        // setup mode also turns fingerprint login off and moves on to the main screen, while login
        // mode just closes back to the password form.
        FingerprintUtils.setIsSetup(false);
        whorlwind.write(PASSWORD_KEY, null);
        if (setupMode) {
            FingerprintUtils.setEnabled(false);
            mCallback.proceedToMainActivity();
        }

        dismiss();
    }

    @Override public void onResume() {
        super.onResume();

        // Runs on every resume, since onPause drops the read subscription. Without secure storage
        // the set-up hands over straight to the main activity, and the login closes back to the
        // password form.
        if (whorlwind.canStoreSecurely()) {
            loginWithFingerprint();
        } else {
            if (setupMode) {
                mCallback.proceedToMainActivity();
            }
            dismiss();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // clear() keeps the composite usable for subscriptions added after resuming
        compositeSubscription.clear();
    }

    private void loginWithFingerprint() {
        // Below API 23 the method does nothing, so no read starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.USE_FINGERPRINT) !=
                    PERMISSION_GRANTED) {
                // Returns at once; onRequestPermissionsResult calls this method again once the
                // permission is granted.
                requestPermissions(new String[] {Manifest.permission.USE_FINGERPRINT, Manifest.permission.USE_FINGERPRINT}, PERMISSION_REQ_CODE_FINGERPRINT);
                return;
            }

            // Checked again because this method is also reached from the permission result and
            // from the setup write, not only from onResume.
            if (!whorlwind.canStoreSecurely()) {
                Toast.makeText(App.getInstance(), R.string.error, Toast.LENGTH_SHORT).show();

                return;
            }

            // The read runs on the IO scheduler and delivers results on the main thread, where the
            // swirl view and toasts can be touched.
            Observable<ReadResult> observable = whorlwind.read(PASSWORD_KEY)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Added to the composite so that onPause unsubscribes it.
            compositeSubscription.add(observable.subscribe(new SimpleSubscriber<ReadResult>(){
                @Override
                public void onError(Throwable e) {
                    DLog.logException(TAG, e);
                    Toast.makeText(App.getInstance(), R.string.error, Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onNext(ReadResult result) {
                    DLog.d(TAG, "Fingerprint ReadResult: " + result.message + " Read State" + result.readState);
                    switch (result.readState) {
                        case READY:
                            // A non-null value means a password is already stored, so the flow
                            // moves on to sign-in with the decoded text.
                            if(result.value != null){
                                swirlView.setState(SwirlView.State.OFF);
                                final String password = result.value.utf8();
                                // Both flags are set as soon as a stored password is read, even in
                                // login mode.
                                FingerprintUtils.setEnabled(true);
                                FingerprintUtils.setIsSetup(true);
                                swirlView.postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        // Detached meanwhile: no screen is left to sign in,
                                        // and a recreated dialog reads the finger again.
                                        if (mCallback == null) {
                                            return;
                                        }
                                        mCallback
                                                .performLogin(PropertyManager.getInstance().getLoginEmail(),
                                                        password, PropertyManager.getInstance().getLoginPartnerApiId());
                                        // Allows state loss because the delayed runnable may run
                                        // after the activity has saved its state.
                                        dismissAllowingStateLoss();
                                    }
                                }, ANIM_DELAY);
                            }else{
                                // Nothing is stored yet. Setup mode writes the first-time password
                                // as UTF-8 and calls loginWithFingerprint again to start a new
                                // read, while login mode only shows an error.
                                if (setupMode) {
                                    swirlView.setState(SwirlView.State.ON);
                                    whorlwind.write(PASSWORD_KEY, ByteString.encodeUtf8(firstTimePassword));
                                    FingerprintUtils.setEnabled(true);
                                    FingerprintUtils.setIsSetup(true);
                                    loginWithFingerprint();
                                } else {
                                    Toast.makeText(App.getInstance(), R.string.error, Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case UNRECOVERABLE_ERROR:
                            // The dialog closes here, leaving the user on the screen behind it.
                            Toast.makeText(App.getInstance(), result.message, Toast.LENGTH_SHORT).show();
                            dismiss();
                            break;
                        case NEEDS_AUTH:
                            // The icon is turned on while the reader waits for a finger.
                            swirlView.setState(SwirlView.State.ON);
                            break;
                        case RECOVERABLE_ERROR:
                        case AUTHORIZATION_ERROR:
                            // These errors keep the dialog open with the error icon, and show the
                            // result's message when one is present or a generic error otherwise.
                            swirlView.setState(SwirlView.State.ERROR);
                            if (result.message != null) {
                                Toast.makeText(App.getInstance(), result.message.toString(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(App.getInstance(), R.string.error, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            // An unknown state is logged, and the icon is left as it was.
                            DLog.logException(TAG, new IllegalArgumentException("Unknown state: " + result.readState));
                    }
                }
            }));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQ_CODE_FINGERPRINT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PERMISSION_GRANTED) {

                    // A grant restarts the same flow, which now passes the permission check.
                    loginWithFingerprint();
                } else {
                    // On denial the dialog stays open, since no read was started and the dialog
                    // cannot be cancelled.
                    Toast.makeText(App.getInstance(), R.string.fingerprint_permission_required, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * performLogin receives the decoded password with the saved login email and partner id.
     * proceedToMainActivity is called only in setup mode, when the user skips or secure storage is
     * missing.
     */
    public interface FingerprintFragmentCallback {
        void performLogin(String email, String password, String partnerId);

        void proceedToMainActivity();
    }
}
