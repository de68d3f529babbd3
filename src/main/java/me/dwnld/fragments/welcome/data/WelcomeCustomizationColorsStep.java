/*
 * Sets up the welcome step that picks an accent colour and a light or dark theme. Tapping the
 * swatch opens a colour picker through DialogUtil. The chosen colour updates the swatch, the hex
 * label and accentColor, and is reported to CustomizationAction. The two theme labels work as a
 * toggle: the selected one is drawn white with black text and the other transparent with grey
 * text. Each tap reports the chosen theme to CustomizationAction.
 */
package me.dwnld.fragments.welcome.data;

import android.app.FragmentManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.dwnld.R;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.fragments.customizeDialog.OnColorPickedListener;
import me.dwnld.utils.DialogUtil;

public class WelcomeCustomizationColorsStep extends WelcomeCustomizationInfoStep {


    /**
     * Compared with StyleInfo.getColorThemeStatic and passed to onThemeColorChanged.
     */
    public static final int COLOR_THEME_LIGHT = 0;
    public static final int COLOR_THEME_DARK = 1;
    private CustomizationAction customizationAction;
    private FragmentManager fragmentManager;
    /**
     * Seeds the picker; it is updated after each pick so the next opening starts from the last
     * choice.
     */
    private int accentColor;
    private TextView tvColor, tvColorHex, tvLight, tvDark;

    public WelcomeCustomizationColorsStep(CustomizationAction customizationAction, FragmentManager fragmentManager, int accentColor) {
        this.customizationAction = customizationAction;
        this.fragmentManager = fragmentManager;
        this.accentColor = accentColor;
    }

    @Override
    public WelcomeCustomizationColorsStep initLayout(View layout) {
        super.initLayout(layout);
        tvLight = this.layout.findViewById(R.id.tv_light);
        tvDark = this.layout.findViewById(R.id.tv_dark);
        tvColorHex = this.layout.findViewById(R.id.tv_color_hex);
        // Masking drops the alpha byte, so exactly six hex digits print: 0xFF3366CC becomes
        // "#3366CC".
        tvColorHex.setText(String.format("#%06X", (0xFFFFFF & accentColor)));
        tvColor = this.layout.findViewById(R.id.color);
        tvColor.setBackgroundColor(accentColor);
        tvColor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtil.showColorPicker(R.id.fl_pickers_container, fragmentManager, new OnColorPickedListener() {

                    @Override
                    public void onColorPicked(int color) {
                        tvColor.setBackgroundColor(color);
                        tvColorHex.setText(String.format("#%06X", (0xFFFFFF & color)));
                        customizationAction.onColorPicked(color);
                        accentColor = color;
                    }

                }, accentColor);
            }
        });

        TextView tvTrue, tvFalse;
        // Any theme value other than COLOR_THEME_DARK highlights the light label.
        if (StyleInfo.getColorThemeStatic() == COLOR_THEME_DARK) {
            tvTrue = tvDark;
            tvFalse = tvLight;
        } else {
            tvTrue = tvLight;
            tvFalse = tvDark;
        }
        tvTrue.setBackgroundColor(Color.WHITE);
        tvTrue.setTextColor(Color.BLACK);
        tvFalse.setBackgroundColor(Color.TRANSPARENT);
        tvFalse.setTextColor(Color.GRAY);

        tvLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLightOrDark(tvLight, tvDark, COLOR_THEME_LIGHT);
            }
        });
        tvDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLightOrDark(tvDark, tvLight, COLOR_THEME_DARK);
            }
        });


        return this;
    }

    /**
     * The action is reported even when the tapped label is already selected.
     */
    private void changeLightOrDark(TextView tvTrue, TextView tvFalse, int colorTheme) {
        tvTrue.setBackgroundColor(Color.WHITE);
        tvTrue.setTextColor(Color.BLACK);
        tvFalse.setBackgroundColor(Color.TRANSPARENT);
        tvFalse.setTextColor(Color.GRAY);
        customizationAction.onThemeColorChanged(colorTheme);
    }
}
