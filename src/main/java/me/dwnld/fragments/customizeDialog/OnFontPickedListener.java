package me.dwnld.fragments.customizeDialog;

import android.graphics.Typeface;

/**
 * Told the font the publisher picked, with its name.
 */
public interface OnFontPickedListener {
    void onFontPicked(Typeface typeface, String fontName);
}
