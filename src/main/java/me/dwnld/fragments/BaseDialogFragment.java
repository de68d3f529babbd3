package me.dwnld.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.ViewGroup;

import com.segment.analytics.Properties;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

/**
 * Base for the app's dialog fragments: each reports a screen view when it is created.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected final String TAG = Utils.createLogTag(getClass());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsApp.getInstance().screenEventEventWithProperties(getClass().getSimpleName(), new Properties());
        DLog.d("LIFECYCLE_TAG", "onCreate " + TAG);
    }

    /** A reduced window keeps the dialog's own size; otherwise it fills the screen. */
    public boolean isReducedWindow() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isReducedWindow() && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
