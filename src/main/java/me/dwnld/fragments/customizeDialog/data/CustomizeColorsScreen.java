/*
 * Builds the colors page of the customize dialog. It shows the saved accent color as a swatch and
 * a hex label, and lets the user pick a new accent color or switch between light and dark themes.
 * A picked color is stored as the accent and also as the nav bar background, menu highlight and
 * article link color, and it yields a black or white nav bar title and button color from its
 * brightness. Color and theme changes both end by asking for a menu style and table of contents
 * refresh, so the host redraws with the new values.
 */
package me.dwnld.fragments.customizeDialog.data;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;

public class CustomizeColorsScreen extends CustomizeAnimatedScreen {
    private static final String TAG = CustomizeColorsScreen.class.getSimpleName();

    /**
     * Theme codes passed to StyleInfo.saveColorTheme and compared against
     * StyleInfo.getColorThemeStatic.
     */
    public static final int COLOR_THEME_LIGHT = 0;
    public static final int COLOR_THEME_DARK = 1;

    public CustomizeColorsScreen(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customize_colors;
    }

    @Override
    protected void init() {
        super.init();
        setTitle(mContext.getString(R.string.colors));
        setIcon(R.drawable.ic_color_rings);

        final TextView tvLight = (TextView) mView.findViewById(R.id.tv_light);
        final TextView tvDark = (TextView) mView.findViewById(R.id.tv_dark);

        final TextView tvColorHex = (TextView) mView.findViewById(R.id.tv_color_hex);
        int savedColor = Gateway.content().styleInfoGet().getAccentColor(mContext,
                "accent color");
        // Masking with 0xFFFFFF drops the alpha byte, so the label always shows six hex digits:
        // 0xFF3366CC becomes "#3366CC".
        tvColorHex.setText(String.format("#%06X", (0xFFFFFF & savedColor)));

        final TextView tvColor = (TextView) mView.findViewById(R.id.color);
        tvColor.setBackgroundColor(savedColor);
        tvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's starting color is read again from StyleInfo at click time, so it
                // reflects any earlier pick made in this session.
                notifyPickColor(new OnColorPickedListener() {
                    @Override
                    public void onColorPicked(int color) {
                        tvColor.setBackgroundColor(color);
                        tvColorHex.setText(String.format("#%06X", (0xFFFFFF & color)));
                        Gateway.content().styleInfoGet().saveAccentColor(mContext, color,
                                "accent color");
                        StyleInfo.saveNavBarBGColor(color);
                        StyleInfo.saveMenuHighLightColor(color);
                        StyleInfo.saveArticleLinkColor(color);
                        // All saves run before the two notify calls, so the refreshed menu and
                        // table of contents read the new colors.
                        updateNavBarTitleButtonColor(color);//sets NavBarTitle & NavBarButton color
                        notifyUpdateMenuStyle();
                        notifyUpdateTocLayout(-1);
                        AnalyticsApp.getInstance().partnerAppCustomize("changed");
                    }
                }, Gateway.content().styleInfoGet().getAccentColor(mContext,
                        "accent color"));

            }
        });

        // Light is marked by default; any stored theme other than COLOR_THEME_DARK shows Light as
        // selected.
        TextView tvSelected = (tvLight);
        TextView tvUnselected = (tvDark);

        if (StyleInfo.getColorThemeStatic() == COLOR_THEME_DARK) {
            tvSelected = (tvDark);
            tvUnselected = (tvLight);
        }
        tvSelected.setBackgroundColor(Color.WHITE);
        tvSelected.setTextColor(Color.BLACK);
        tvUnselected.setBackgroundColor(Color.TRANSPARENT);
        tvUnselected.setTextColor(Color.GRAY);

        tvLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLightOrDark(tvLight, tvDark, COLOR_THEME_LIGHT);
                AnalyticsApp.getInstance().partnerAppCustomize("changed");
            }
        });

        tvDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLightOrDark(tvDark, tvLight, COLOR_THEME_DARK);
                AnalyticsApp.getInstance().partnerAppCustomize("changed");
            }
        });
    }

    /**
     * Uses the weights 0.299, 0.587 and 0.114 per channel for brightness, and picks black when
     * brightness is above 127.5 and white otherwise. Yellow (255,255,0) gives 225.9, and 1 -
     * 225.9/255 ≈ 0.11 < 0.5, so the result is black. Navy (0,0,128) gives about 14.6, so the
     * result is white. Exactly 127.5 gives 0.5, which is not below 0.5, so it is white.
     */
    private void updateNavBarTitleButtonColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double brightness = 0.299 * red + 0.587 * green + 0.114 * blue;
        // black on light backgrounds, white on dark ones
        int d;
        if (1.0 - brightness / 255.0 < 0.5) {
            d = 0;
        } else {
            d = 255;
        }
        int composedColor = Color.rgb(d, d, d);
        StyleInfo.saveNavBarTitleColor(composedColor);
        StyleInfo.saveNavBarButtonColor(composedColor);
    }

    /**
     * Applies the same selected and unselected styling that init uses for the first display, then
     * saves the theme and triggers the same refreshes as a color pick.
     */
    private void changeLightOrDark(TextView selected, TextView unselected, int theme) {
        selected.setBackgroundColor(Color.WHITE);
        selected.setTextColor(Color.BLACK);
        unselected.setBackgroundColor(Color.TRANSPARENT);
        unselected.setTextColor(Color.GRAY);
        StyleInfo.saveColorTheme(theme);
        notifyUpdateMenuStyle();
        notifyUpdateTocLayout(-1);
    }
}
