package me.dwnld.fragments.welcome.data;

/**
 * What the welcome wizard's steps change in the app's style.
 */
public interface CustomizationAction {
    void onLayoutTypeChanged(int position);

    void onThemeColorChanged(int themeType);

    void onColorPicked(int color);

    void onFontsChanged(String bodyFontName, String headLineFontName, String subHeadLineFontName);

    /** The last step was confirmed. */
    void onFinish();

    /** The wizard shows in a window smaller than the screen. */
    boolean isReducedWindow();
}
