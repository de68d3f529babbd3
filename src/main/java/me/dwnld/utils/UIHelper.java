/*
 * Static UI helpers that convert dp and sp to pixels, read system bar heights, and size and pad
 * article text from screen width, device type and the global style. Most of them go through
 * App.getInstance() for resources and screen width. The Context overloads are the deprecated forms
 * that the no-argument ones delegate to.
 */
package me.dwnld.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.AppColors;
import me.dwnld.core.network.objects.StyleInfo;

public class UIHelper {

    private static final int MAX_LINES_DELTA_ADD = 3;

    /**
     * Convert value from dp to pixels
     *
     * @param dp                 dp value
     * @param applicationContext applicationContext to access to resources
     * @return pixel value
     */
    @Deprecated
    public static int dpToPx(int dp, Context applicationContext) {
        float mScale = applicationContext.getResources().getDisplayMetrics().density;
        // The cast truncates, and a zero result is raised to 1: dp 3 at density 1.5 gives 4.5,
        // then 4, and dp 0 gives 1, so this never returns 0 pixels.
        int pixels = (int) (dp * mScale);
        if (pixels == 0) {
            pixels = 1;
        }
        return pixels;
    }

    public static int dpToPx(int dp) {
        return dpToPx(dp, App.getInstance());
    }

    /**
     * Gets system status bar height
     *
     * @param applicationContext application context
     * @return status bar height in pixels
     */
    @Deprecated
    public static int getStatusBarHeight(Context applicationContext) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, in which case the
        // height stays 0.
        int resourceId = applicationContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = applicationContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(App.getInstance());
    }

    public static int getActionBarHeight() {
        final TypedArray styledAttributes = App.getInstance().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        // The result is the theme's action bar size plus the status bar height. The TypedArray is
        // recycled before returning because it is a shared pooled object.
        return actionBarHeight + getStatusBarHeight();
    }

    public static void setVisibility(View parentView, int id, int visibility) {
        if (parentView != null) {
            View layoutView = parentView.findViewById(id);
            if (layoutView != null) {
                layoutView.setVisibility(visibility);
            }
        }
    }

    public static int spToPx(int sp) {
        // scaledDensity includes the user's font scale. Truncation and the raise from 0 to 1 work
        // as in dpToPx.
        float mScale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        int pixels = (int) (sp * mScale);
        if (pixels == 0) {
            pixels = 1;
        }
        return pixels;
    }

    /**
     * Returns a max lines value for the specific device
     * @return - max lines value
     */
    public static int calculateMaxLines(int offset, float textSize){
        int maxLines = 0;

        // offset is divided as a float: offset 100 with text size 16 gives 6.25, rounded to 6. A
        // text size of 0 gives infinity, which Math.round turns into Integer.MAX_VALUE.
        maxLines = Math.round(( offset / textSize));
        return maxLines;
    }

    public static void setPullToRefreshStyle(SwipeRefreshLayout swipeRefreshLayout) {
        StyleInfo styleInfo = Gateway.content().styleInfoGet();

        // Without style info or app colors, the layout keeps its current colors.
        if(styleInfo != null && styleInfo.getAppColors()!=null) {
            AppColors appColors = styleInfo.getAppColors();
            swipeRefreshLayout.setColorSchemeColors(appColors.getNavButtonColor());
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(appColors.getNavBarColor());
        }
    }

    public static boolean isTablet() {
        return App.getInstance().getResources().getBoolean(R.bool.isTablet);
    }

    public static float calculateHorizontalPadding() {
        int screenWidth = App.getInstance().getScreenWidth();

        float padding = 0;
        // Screen width in pixels is compared with dp thresholds, but the chosen paddings are fixed
        // numbers that are later halved. At density 2, a 720-pixel screen passes 640 but not 800,
        // giving 28 / 2 = 14. At density 3, 1440 pixels exceeds 1350 and gives 144 / 2 = 72.
        if (screenWidth <= dpToPx(320)) {
            padding = 20f;
        } else if (screenWidth <= dpToPx(400)) {
            padding = 28f;
        } else if (screenWidth <= dpToPx(450)) {
            padding = 32f;
        } else {
            padding = screenWidth * 0.10f;
        }

        return padding / 2;
    }

    public static float calculateVerticalPadding() {
        float horizontalPadding = calculateHorizontalPadding();

        // Capped at 50, so the 72 from a 1440-pixel screen becomes 50.
        return Math.min(horizontalPadding, 50f);
    }

    public static float calculateArticleHeaderFontSize(CharSequence title) {
        boolean isTablet = App.getInstance().getResources().getBoolean(R.bool.isTablet);
        float fontSize = isTablet ? 36 : 26;

        if (StyleInfo.centerArticleTitle()) {
            fontSize = isTablet ? 40 : 30;

            // Only article style 2 with a centered title reads the title's length, so other cases
            // never touch title. A 45-character title on a phone falls in the at-most-50 band and
            // gets 34; a 60-character one is not below 60 and gets 26.
            if (StyleInfo.getArticleStyle() == 2) {
                int titleLength = title.length();

                if (titleLength <= 20) {
                    fontSize = isTablet ? 60 : 44;
                } else if (titleLength <= 36) {
                    fontSize = isTablet ? 56 : 40;
                } else if (titleLength <= 50) {
                    fontSize = isTablet ? 52 : 34;
                } else if (titleLength < 60) {
                    fontSize = isTablet ? 48 : 30;
                } else {
                    fontSize = isTablet ? 44 : 26;
                }
            }
        }

        return fontSize;
    }

    public static float getArticleTitlePadding() {
        boolean isTablet = App.getInstance().getResources().getBoolean(R.bool.isTablet);
        int screenWidth = App.getInstance().getScreenWidth();

        float horizontalPadding;

        // A centered title on a tablet gets 10% of the screen width and every other case gets 5%,
        // so 1080 pixels gives 108 or 54.
        if (StyleInfo.centerArticleTitle()) {
            if (isTablet) {
                horizontalPadding = screenWidth * 0.10f;
            } else {
                horizontalPadding = screenWidth * 0.05f;
            }
        } else {
            horizontalPadding = screenWidth * 0.05f;
        }

        return horizontalPadding;

    }

}
