/*
 * Base fragment that writes a debug log line on each lifecycle callback it overrides, all under
 * one shared tag and prefixed with the concrete subclass's own tag. On creation it also reports a
 * screen event named after that subclass. Back presses are declined by default, so a host can fall
 * through to its own handling unless a subclass overrides the method to consume them. isPresent
 * lets subclasses check that the fragment still has an activity before touching views from late
 * callbacks.
 */
package me.dwnld.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.segment.analytics.Properties;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

@Deprecated
public abstract class BaseFragment extends Fragment implements IBackstackHandler {

    /**
     * Shared by every instance, so one log filter shows lifecycle transitions across all
     * fragments; TAG tells them apart.
     */
    private final static String LIFECYCLE_TAG = "LIFECYCLE_TAG";

    /**
     * Built from getClass(), so it names the concrete subclass rather than this base class.
     */
    protected final String TAG = Utils.createLogTag(getClass());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Properties properties = new Properties();
        // The screen name is the subclass's simple name, sent with an empty property set.
        AnalyticsApp.getInstance().screenEventEventWithProperties(getClass().getSimpleName(), properties);
        DLog.d(LIFECYCLE_TAG, "onCreate " + TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        DLog.d(LIFECYCLE_TAG, "onResume " + TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        DLog.d(LIFECYCLE_TAG, "onPause " + TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DLog.d(LIFECYCLE_TAG, "onDestroyView " + TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DLog.d(LIFECYCLE_TAG, "onDestroy " + TAG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DLog.d(LIFECYCLE_TAG, "onAttach " + TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DLog.d(LIFECYCLE_TAG, "onDetach " + TAG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DLog.d(LIFECYCLE_TAG, "onViewCreated " + TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        DLog.d(LIFECYCLE_TAG, "onStart " + TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        DLog.d(LIFECYCLE_TAG, "onStop " + TAG);
    }

    @Override
    public boolean onBackPressed() {
        // False reports the press as unhandled, leaving it to the host.
        return false;
    }

    protected boolean isPresent() {
        // True only while the fragment is added and still has a host activity; the gallery
        // subclass checks this before setting a bitmap from an async result.
        return isAdded() && getActivity() != null;
    }

}
