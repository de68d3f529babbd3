package me.dwnld;

import me.dwnld.controllers.ActionBarController;

/**
 * A screen with the app's action bar, whose buttons open the menus.
 */
public interface IMenuHandler {
    ActionBarController getActionBarController();

    void showLeftMenu();
}
