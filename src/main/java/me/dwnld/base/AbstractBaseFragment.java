/*
 * A base Fragment that logs every lifecycle callback, reports a screen event on create, and saves
 * and restores state fields with Icepick. Each callback pushes the matching FragmentEvent into a
 * BehaviorSubject that bind and bindUntilEvent use to end Rx streams. onCreateView and
 * onViewCreated are final: the layout comes from getFragmentLayout, views are bound after creation
 * and unbound in onDestroyView, and subclasses do their setup in onFragmentInit. Small helpers
 * cover keyboard dismissal, the back navigation icon and its listener.
 */
package me.dwnld.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.segment.analytics.Properties;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;

import icepick.Icepick;

import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.IBackstackHandler;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public abstract class AbstractBaseFragment extends Fragment implements IBackstackHandler {

    /**
     * Built from the runtime class, so each subclass logs under its own tag.
     */
    protected final String TAG = Utils.createLogTag(getClass());
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    protected final Handler mFragmentHandler = new Handler(Looper.getMainLooper());
    /**
     * A BehaviorSubject replays the latest event, so a stream bound late still knows the current
     * lifecycle stage.
     */
    protected final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private static final String LIFECYCLE_TAG = "LIFECYCLE_TAG";

    private Unbinder unbinder;

    /**
     * Subclasses set this to false before onCreate runs to keep the fragment from being retained
     * across configuration changes.
     */
    protected boolean mRetainInstance = true;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DLog.d(LIFECYCLE_TAG, "onSaveInstanceState " + TAG);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsApp.getInstance().screenEventEventWithProperties(getClass().getSimpleName(), new Properties());
        // CREATE is emitted before state is restored, so streams bound during restoration already
        // see the created stage.
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (mRetainInstance) {
            super.setRetainInstance(true);
        }
        DLog.d(LIFECYCLE_TAG, "onCreate " + TAG);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DLog.d(LIFECYCLE_TAG, "onCreateView " + TAG);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(getFragmentLayout(), container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        DLog.d(LIFECYCLE_TAG, "onResume " + TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        DLog.d(LIFECYCLE_TAG, "onPause " + TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The check covers a view destroyed without onViewCreated having run; unbind nulls the
        // subclass's bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
        DLog.d(LIFECYCLE_TAG, "onDestroyView " + TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        DLog.d(LIFECYCLE_TAG, "onDestroy " + TAG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        DLog.d(LIFECYCLE_TAG, "onAttach " + TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        DLog.d(LIFECYCLE_TAG, "onDetach " + TAG);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        DLog.d(LIFECYCLE_TAG, "onViewCreated " + TAG);
        // Binding happens here, not in onCreateView, so the fields are set before onFragmentInit
        // uses them.
        unbinder = ButterKnife.bind(this, view);
        onFragmentInit(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        DLog.d(LIFECYCLE_TAG, "onStart " + TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(FragmentEvent.STOP);
        DLog.d(LIFECYCLE_TAG, "onStop " + TAG);
    }

    /**
     * Called once per created view, after the view fields are bound; setup that needs views
     * belongs here.
     */
    public abstract void onFragmentInit(View rootView, Bundle savedInstanceState);

    public abstract int getFragmentLayout();

    @Override
    public boolean onBackPressed() {
        DLog.d(LIFECYCLE_TAG, "onBackPressed " + TAG);
        // Logs and returns false; subclasses override it to return true when they handle the
        // press.
        return false;
    }


    /**
     * Returns an {@link Observable} indicating the current {@link FragmentEvent} lifecycle of this fragment.
     */
    protected final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    /**
     * Binds the given source to the lifecycle of this fragment.
     * Assuming that the lifecycle event is the end of the fragment.
     *
     * @param source the observable to bind
     * @param <T>    the value type of the observable
     * @return the observable that completes and performs unsubscription
     */
    protected final <T> Observable<T> bind(Observable<T> source) {
        // RxLifecycle ends the stream at the event opposite the latest one, so a stream bound
        // after RESUME ends at PAUSE and one bound after CREATE_VIEW ends at DESTROY_VIEW. The
        // source is subscribed on the io scheduler and its items are delivered on the main thread.
        return source.compose(RxLifecycle.bindFragment(lifecycle())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Binds the given source to the lifecycle of this fragment until the given event.
     *
     * @param source         the observable to bind
     * @param untilViewEvent the event that should complete the binding
     * @param <T>            the value type of the observable
     * @return the observable that completes and performs unsubscription
     */
    protected final <T> Observable<T> bindUntilEvent(Observable<T> source, FragmentEvent untilViewEvent) {
        // Unlike bind, the stream ends only when the given event is emitted, whichever stage it
        // was bound in.
        return source.compose(RxLifecycle.bindUntilEvent(lifecycle(), untilViewEvent)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    protected boolean isPresent() {
        // True only while added and attached to an activity, so getActivity-based helpers can be
        // used.
        return isAdded() && getActivity() != null;
    }

    /**
     * The fragment's view; throws while it has none.
     */
    protected final View requireView() {
        View view = getView();
        // getView is null before onCreateView returns and after the view is destroyed.
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view.");
        }
        return view;
    }

    public boolean isUserLoggedIn() {
        return ParseHelper.isUserLoggedIn();
    }


    public void dismissKeyboard() {
        // Requires an attached activity; if nothing has focus there is no window token and the
        // keyboard is left as is.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected Drawable createNavIcon() {
        Drawable navigationIcon;
        navigationIcon = getResources()
                .getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // mutate gives this drawable its own state, so the colour filter does not tint other uses
        // of the same resource.
        navigationIcon.mutate();
        navigationIcon.setColorFilter(StyleInfo.getNavBarButtonColor(), PorterDuff.Mode.SRC_ATOP);
        return navigationIcon;
    }

    protected View.OnClickListener getNavigationOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling; the fragment must be attached when
                // the icon is tapped.
                getActivity().onBackPressed();
            }
        };
    }

    @Deprecated
    protected void showPlans() {
        // Only logs; no plan options are shown.
        Log.d(TAG,"We dont show plan purchase options anymore. https://board.example/c/plan-selection");
    }
}
