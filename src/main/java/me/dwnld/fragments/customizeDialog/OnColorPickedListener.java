package me.dwnld.fragments.customizeDialog;

/**
 * Told the colour the publisher picked.
 */
public interface OnColorPickedListener {
    void onColorPicked(int color);
}
