/*
 * Two color helpers: one turns a bare hex string into a color int, and one rescales a color's
 * alpha.
 */
package me.dwnld.core;

import android.graphics.Color;

public class UiUtils {
    /**
     * Expects 3 or 6 hex digits without '#'. A 3-digit shorthand doubles each digit: "f80"
     * becomes "#FF8800". Any other length, or text Color.parseColor rejects, gives black.
     */
    public static int parseColor(String stringColor) {
        int result = Color.BLACK;
        final StringBuilder newProperHexColorBuilder = new StringBuilder(10);
        newProperHexColorBuilder.append("#");
        // A null string throws here. Only the first digit is uppercased, which Color.parseColor
        // accepts because it reads hex in either case.
        if (stringColor.length() == 3) {
            newProperHexColorBuilder.append(String.valueOf(stringColor.charAt(0)).toUpperCase() + stringColor.charAt(0) + stringColor.charAt(1) + stringColor.charAt(1) + stringColor.charAt(2) + stringColor.charAt(2));
        } else if (stringColor.length() == 6) {
            newProperHexColorBuilder.append(stringColor);
        } else {
            // Input with a leading '#', such as "#fff", has the wrong length and returns black.
            return result;
        }
        try {
            result = Color.parseColor(newProperHexColorBuilder.toString());
        } catch (Exception ignored) {}

        return result;
    }

    public static int getAlphaColored(int color, float alphaPercent) {
        // alphaPercent is a factor, not 0–100: opaque alpha 255 with 0.5 gives round(127.5) = 128.
        int alphaF = Math.round(Color.alpha(color) * alphaPercent);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alphaF, red, green, blue);
    }
}
