package me.dwnld.fragments;

/**
 * A fragment on the back stack that may handle a back press itself.
 */
public interface IBackstackHandler {
    /** @return true when the fragment handled the back press. */
    boolean onBackPressed();
}
