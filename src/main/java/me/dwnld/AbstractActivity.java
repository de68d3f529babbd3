/*
 * Base activity that gives subclasses shared lifecycle plumbing. Each lifecycle callback pushes an
 * ActivityEvent into a BehaviorSubject, and the bind helpers use that stream to end Rx
 * subscriptions with the activity while running work on io and delivering results on the main
 * thread. A static counter of started activities tells analytics when the app becomes active or
 * resigns. On each resume the activity registers for logout callbacks and subscribes to no-network
 * and deprecated-API events from RxBus. The deprecated-API dialog state survives recreation
 * through Icepick, and helpers build dialogs, show or hide the keyboard and add, replace or remove
 * fragments in content_frame.
 */
package me.dwnld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import icepick.Icepick;
import icepick.State;

import java.util.concurrent.TimeUnit;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.network.LogoutEvent;
import me.dwnld.events.DeprecatedApiEvent;
import me.dwnld.events.NoNetworkEvent;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public abstract class AbstractActivity extends Activity implements LogoutEvent.ILogoutHandler {

    /**
     * Equals Activity.RESULT_FIRST_USER, so it stays apart from RESULT_OK (-1) and RESULT_CANCELED
     * (0).
     */
    public static final int RESULT_FAIL = 1;

    private static final String LIFECYCLE_TAG = "LIFECYCLE_TAG";
    /**
     * Count shared by every subclass instance: onStart adds one and onStop removes one, so it
     * reads 0 only when no activity sits between those two callbacks.
     */
    private static Integer sAppStatus = STATE.PAUSED;

    /**
     * getClass() runs on the concrete subclass, so each screen logs under its own tag.
     */
    protected final String TAG = Utils.createLogTag(getClass());

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A BehaviorSubject replays the latest event, so a subscription made mid-lifecycle learns the
     * current state, which RxLifecycle needs to pick the matching end event.
     */
    protected final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * These fields are package-private so the generated injector can read and assign them.
     */
    @State
    boolean mIsDeprecatedDialogShown = false;
    @State
    DeprecatedApiEvent mDeprecatedApiEvent;

    /**
     * Milliseconds: throttleLast passes on only the last NoNetworkEvent of each 1000 ms window.
     */
    protected static final long NO_NETWORK_THROTTLE_INTERVAL = 1000;

    /**
     * False from onCreate, onStart and onResume; true from onPause through onDestroy.
     */
    private boolean mIsActivityPaused;

    /**
     * Kept so onDestroy can dismiss it and bindDeprecatedAPIEvent can check whether it is still on
     * screen.
     */
    private AlertDialog mDeprecatedAlert;

    protected AbstractActivity() {
    }

    protected boolean isActivityPaused() {
        return mIsActivityPaused;
    }

    @Override
    protected synchronized void onStart() {
        mIsActivityPaused = false;
        super.onStart();

        lifecycleSubject.onNext(ActivityEvent.START);
        DLog.d(LIFECYCLE_TAG, "onStart " + TAG);

        // Fires only on the step from 0 to 1. When activity A opens B, B's onStart runs before A's
        // onStop, so the counter goes 1→2→1 and no event fires.
        if (sAppStatus == STATE.PAUSED) {
            AnalyticsApp.getInstance().applicationEventDidBecomeActive();
        }

        sAppStatus++;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsActivityPaused = false;
        super.onCreate(savedInstanceState);
        // Runs before anything reads the @State fields; on first launch the bundle is null and the
        // defaults stay.
        Icepick.restoreInstanceState(this, savedInstanceState);

        lifecycleSubject.onNext(ActivityEvent.CREATE);
        DLog.d(LIFECYCLE_TAG, "onCreate " + TAG);

        // Bar tinting is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.status_bar_color));
        }
    }


    @Override
    protected void onResume() {
        mIsActivityPaused = false;
        super.onResume();


        lifecycleSubject.onNext(ActivityEvent.RESUME);
        PopupMessage.init(this);
        DLog.d(LIFECYCLE_TAG, "onResume " + TAG);

        // Registered here and removed in onPause, so logout callbacks reach this activity only
        // while it is resumed.
        LogoutEvent.subscribe(this);

        // Both subscriptions are made again on each resume; bind() ends them at the matching
        // PAUSE, so they do not pile up.
        bindNoNetworkEvent();
        bindDeprecatedAPIEvent();
    }

    @Override
    protected void onPause() {
        mIsActivityPaused = true;
        super.onPause();

        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        PopupMessage.release();
        DLog.d(LIFECYCLE_TAG, "onPause " + TAG);

        LogoutEvent.unsubscribe(this);
    }

    @Override
    protected synchronized void onStop() {
        mIsActivityPaused = true;
        super.onStop();

        lifecycleSubject.onNext(ActivityEvent.STOP);
        DLog.d(LIFECYCLE_TAG, "onStop " + TAG);


        // 1 here means this is the last started activity, and the counter is about to drop to 0.
        if (sAppStatus == STATE.STARTED) {
            AnalyticsApp.getInstance().applicationEventWillResignActive();
        }

        sAppStatus--;
    }

    @Override
    protected synchronized void onDestroy() {
        mIsActivityPaused = true;
        super.onDestroy();

        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        DLog.d(LIFECYCLE_TAG, "onDestroy " + TAG);

        // Dismissed so the dialog's window is not left attached to a destroyed activity.
        if (mDeprecatedAlert != null) {
            mDeprecatedAlert.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button acts like Back, so it pops a fragment before it closes the
        // activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
        DLog.d(TAG, "onBackPressed() backStackEntryCount: " + backStackEntryCount);
        // With a non-empty back stack only the top fragment is popped; otherwise the default Back
        // handling applies.
        if (backStackEntryCount >= 1) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super, so Icepick's keys sit next to the framework's saved state.
        Icepick.saveInstanceState(this, outState);
    }

    protected final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    /**
     * bindActivity ends the stream at the event that matches the one current when subscribing
     * (CREATE→DESTROY, START→STOP, RESUME→PAUSE, PAUSE→STOP, STOP→DESTROY).
     */
    protected final <T> Observable<T> bind(Observable<T> observable) {
        return observable.compose(RxLifecycle.bindActivity(lifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    protected final <T> Observable<T> bind(Observable<T> observable, Scheduler subscribeOn, Scheduler observeOn) {
        return observable.compose(RxLifecycle.bindActivity(lifecycle()))
                .subscribeOn(subscribeOn)
                .observeOn(observeOn);
    }


    /**
     * Ends at the given event, whatever the state was when subscribing.
     */
    protected final <T> Observable<T> bindUntilEvent(Observable<T> observable, ActivityEvent event){
        return observable.compose(RxLifecycle.bindUntilEvent(lifecycle(), event))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Finds the fragment by the name of the top back-stack entry. This works for fragments added
     * with isAddToBackStack, whose entry name and tag are both the class name; otherwise it
     * returns null.
     */
    public Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment f = null;
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            f = getFragmentManager().findFragmentByTag(tag);
        }

        return f;
    }

    /**
     * @return is Activity in STARTED state
     */
    public static boolean isActive() {
        return sAppStatus >= STATE.STARTED;
    }

    protected final void showErrorDialog(String message, final boolean isCloseApp) {
        // Once the activity is finishing or destroyed, no dialog is built and the message is
        // dropped.
        if (!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_title_error)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // finish() closes this activity only when isCloseApp was true;
                            // otherwise OK just dismisses.
                            if (isCloseApp) finish();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    protected void showKeyboard(final EditText editText) {
        editText.requestFocus();

        // The input method is asked 200 ms after requestFocus, through the view's own message
        // queue.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    protected void hideKeyboard(EditText editText) {
        editText.clearFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected void makeDialog(int title, int message, boolean isCancelable) {
        makeDialog(getString(title), getString(message), isCancelable);
    }

    protected void makeDialog(String title, String message, boolean isCancelable) {
        makeDialogWithRunnable(title, message, isCancelable, null);
    }


    /**
     * Returns the shown dialog so callers can keep a handle. A null title leaves the title empty,
     * and a non-null action runs on OK in place of the explicit dismiss.
     */
    protected AlertDialog makeDialogWithRunnable(String title, String message, boolean isCancelable, final Runnable positiveButtonOnClickAction) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null)
            builder.setTitle(title);
        AlertDialog dialog = builder
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (positiveButtonOnClickAction != null)
                            positiveButtonOnClickAction.run();
                        else dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    private void makeDeprecatedAlertDialog(String title, String message, Runnable onPositiveButton) {
        // Not cancelable, so Back or an outside tap does not close it; only OK does.
        mDeprecatedAlert = makeDialogWithRunnable(title, message, false,
                onPositiveButton);
    }

    protected void makeDialog(int message, boolean isCancelable) {
        makeDialog(null, getString(message), isCancelable);
    }

    protected void makeDialog(String message, boolean isCancelable) {
        makeDialog(null, message, isCancelable);
    }

    /**
     * Empty default for logout callbacks; subclasses override it to react.
     */
    @Override
    public void logout() {

    }

    protected void addFragment(Fragment incomingFragment, boolean isAddToBackStack) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The class name is the tag, so two instances of one class share a tag and
        // findFragmentByTag returns only one of them.
        ft.add(R.id.content_frame, incomingFragment, incomingFragment.getClass().getName());
        if (isAddToBackStack) {
            ft.addToBackStack(incomingFragment.getClass().getName());
        }

        // commitAllowingStateLoss avoids the exception thrown after onSaveInstanceState, but such
        // a change can be lost if the state is restored. Nothing is committed while finishing.
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }

    protected void replaceFragmentWithSlideAnimation(Fragment incomingFragment, boolean isAddToBackStack) {
        // Arguments are in enter, exit, popEnter, popExit order.
        replaceFragment(incomingFragment, R.animator.slide_in_left, R.animator.slide_out_right,
                R.animator.slide_in_right, R.animator.slide_out_left, isAddToBackStack);
    }

    protected void replaceFragmentWithSlideUpAnimation(Fragment incomingFragment, boolean isAddToBackStack) {
        replaceFragment(incomingFragment, R.animator.slide_in_bottom, R.animator.fade_out,
                R.animator.fade_in, R.animator.slide_out_bottom, isAddToBackStack);
    }

    protected void replaceFragment(Fragment incomingFragment, boolean isAddToBackStack) {
        // -1 marks "no custom animation".
        replaceFragment(incomingFragment, -1, -1, -1, -1, isAddToBackStack);
    }

    protected void replaceFragment(Fragment incomingFragment, int enterAnimator, int exitAnimator, int popEnterAnimator, int popExitAnimator, boolean isAddToBackStack) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Custom animations apply only when all four ids differ from -1; a single -1 keeps the
        // defaults.
        if (enterAnimator != -1 && exitAnimator != -1 && popEnterAnimator != -1 && popExitAnimator != -1)
            ft.setCustomAnimations(enterAnimator, exitAnimator, popEnterAnimator, popExitAnimator);
        ft.replace(R.id.content_frame, incomingFragment, incomingFragment.getClass().getName());
        if (isAddToBackStack) {
            ft.addToBackStack(incomingFragment.getClass().getName());
        }

        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }

    public void deleteFragment(Fragment fragment) {
        deleteFragment(fragment, -1, -1, -1, -1);
    }

    public void deleteFragment(Fragment fragment, int enterAnimator, int exitAnimator, int popEnterAnimator, int popExitAnimator) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (enterAnimator != -1 && exitAnimator != -1 && popEnterAnimator != -1 && popExitAnimator != -1)
            ft.setCustomAnimations(enterAnimator, exitAnimator, popEnterAnimator, popExitAnimator);

        // Removal is not added to the back stack, so Back cannot undo it.
        ft.remove(fragment);
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * https://trello.com/c/9qABE0PR/149-remove-in-app-plan-selection-and-payment-and-disable-plan-upgrade-prompts
     */
    @Deprecated
    public void showPlans() {
        // Only logs; no plans screen opens.
        Log.d(TAG, "We dont show plan purchase options anymore. https://trello.com/c/9qABE0PR/149-remove-in-app-plan-selection-and-payment-and-disable-plan-upgrade-prompts");
    }

    /**
     * Values compared against sAppStatus.
     */
    private interface STATE {
        int PAUSED = 0;
        int STARTED = 1;
    }

    private void bindDeprecatedAPIEvent() {

        // Shows the dialog at once in two cases: after recreation (the flag was restored but no
        // alert exists yet) or when an earlier alert was closed, for example by pressing OK.
        // Otherwise it waits for a DeprecatedApiEvent on the bus.
        if ((mIsDeprecatedDialogShown && mDeprecatedAlert == null)
                || (mDeprecatedAlert != null && !mDeprecatedAlert.isShowing())) {
            showAppAPIDeprecatedDialog(mDeprecatedApiEvent);
        } else {
            bind(RxBus.getInstance().forEventType(DeprecatedApiEvent.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DeprecatedApiEvent>() {
                        @Override
                        public void call(DeprecatedApiEvent deprecatedApiEvent) {
                            // Stored so Icepick saves it and the dialog can be rebuilt after
                            // recreation.
                            mDeprecatedApiEvent = deprecatedApiEvent;
                            showAppAPIDeprecatedDialog(mDeprecatedApiEvent);
                        }
                    });
        }
    }

    private void showAppAPIDeprecatedDialog(final DeprecatedApiEvent deprecatedApiEvent) {
        // Set before the alert is built, so state saved while it is up records that it was shown.
        mIsDeprecatedDialogShown = true;
        makeDeprecatedAlertDialog(deprecatedApiEvent.getTitle(), deprecatedApiEvent.getMessage(), new Runnable() {
            @Override
            public void run() {
                // With a redirect URL, OK opens it through ACTION_VIEW; without one, the task goes
                // to the back. Either way the button click closes the alert, so the next onResume
                // shows it again.
                if (deprecatedApiEvent.getRedirectUrl() != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deprecatedApiEvent.getRedirectUrl())));
                } else {
                    moveTaskToBack(true);
                }
            }
        });
    }

    private void bindNoNetworkEvent() {
        // The extra observeOn is needed because throttleLast delivers on the computation scheduler
        // by default, and the dialog must be built on the main thread.
        bind(RxBus.getInstance().forEventType(NoNetworkEvent.class))
                .throttleLast(NO_NETWORK_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoNetworkEvent>() {
                    @Override
                    public void call(NoNetworkEvent noNetworkEvent) {
                        // Each event that passes the throttle builds a new non-cancelable dialog,
                        // even if an earlier one is still open.
                        makeDialog(R.string.no_network, R.string.check_connection, false);
                    }
                });
    }
}
