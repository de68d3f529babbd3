package me.dwnld.fragments;

import android.app.Fragment;

/**
 * Told which fragment is now shown in the main content frame.
 */
public interface ICurrentFragmentObs {
    void updateCurrentFragment(Fragment fragment);
}
