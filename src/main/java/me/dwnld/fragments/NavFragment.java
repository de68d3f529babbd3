package me.dwnld.fragments;

/**
 * A fragment that an article owner pushes over its content frame and pops with back.
 */
public abstract class NavFragment extends BaseFragment {
}
