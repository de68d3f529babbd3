package me.dwnld.fragments.welcome.view;

/**
 * Told when the welcome wizard is to be closed before its end.
 */
public interface WelcomeBoardHideAction {
    void onHideNeed();
}
