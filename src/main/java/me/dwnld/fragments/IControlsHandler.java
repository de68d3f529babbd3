package me.dwnld.fragments;

/**
 * A screen whose controls (action bar and bars around the content) can be hidden while reading.
 */
public interface IControlsHandler {
    void hideControls();

    void showControls();
}
