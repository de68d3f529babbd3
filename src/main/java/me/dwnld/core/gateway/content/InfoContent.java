/*
 * Keeps preview info, style info and ad display options in memory and mirrors each one as Gson
 * JSON in the shared preferences from Utils.getPrefs(). The constructor restores all three, and
 * each setter replaces its field and then writes it back with apply(). Ad options also feed
 * InterstitialAdController on restore and on save, so the controller matches the stored options
 * from startup. Static helpers store accent colors in the same preferences under keys the caller
 * chooses.
 */
package me.dwnld.core.gateway.content;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import me.dwnld.controllers.InterstitialAdController;
import me.dwnld.core.network.objects.AdDisplayOptions;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

public class InfoContent {
    private static final String PREFERENCES_PREVIEW_INFO_KEY = "preview info";
    private static final String PREFERENCES_STYLE_INFO_KEY = "style info";
    private static final String PREFERENCES_AD_OPTIONS_KEY = "ad_options";

    private final Gson mGson = Utils.getGson();
    private PreviewInfo previewInfo;
    private StyleInfo styleInfo;
    private AdDisplayOptions adDisplayOptions;

    public InfoContent() {
        previewInfo = tryRestorePreviewInfo();
        styleInfo = tryRestoreStyleInfo();
        adDisplayOptions = tryRestoreAdOptions();
    }

    /**
     * Never returns null: missing preview info is replaced by an empty one, which later saves will
     * persist.
     */
    public PreviewInfo getPreviewInfo() {
        if (previewInfo == null) {
            previewInfo = new PreviewInfo();
        }

        return previewInfo;
    }

    /**
     * Unlike getPreviewInfo(), this can be null when nothing was stored or restored.
     */
    public StyleInfo getStyleInfo() {
        return styleInfo;
    }

    public void savePreviewInfo() {
        SharedPreferences prefs = Utils.getPrefs();

        // Goes through getPreviewInfo(), so saving before any preview info was set writes an empty
        // PreviewInfo.
        String previewInfo = mGson.toJson(getPreviewInfo());

        DLog.log("save style", "save" + previewInfo);

        prefs.edit().putString(PREFERENCES_PREVIEW_INFO_KEY, previewInfo).apply();
    }

    public void savePreviewInfo(PreviewInfo previewInfo) {
        this.previewInfo = previewInfo;
        savePreviewInfo();
    }

    public void saveAdOptions(AdDisplayOptions adDisplayOptions) {
        this.adDisplayOptions = adDisplayOptions;
        // A null options object leaves the controller's earlier values in place, but it is still
        // saved as JSON null, which restores as null.
        if (adDisplayOptions != null) {
            InterstitialAdController.setUpdateNumber(adDisplayOptions.getArticleFrequency());
            InterstitialAdController.setInterstitialUnitId(adDisplayOptions.getDfpAdUnitIdInterstitial());
        }
        saveAdDisplayOptions();
    }

    public void saveAdDisplayOptions() {
        SharedPreferences prefs = Utils.getPrefs();

        String adDisplayOptions = mGson.toJson(getAdDisplayOptions());

        prefs.edit().putString(PREFERENCES_AD_OPTIONS_KEY, adDisplayOptions).apply();
    }

    private PreviewInfo tryRestorePreviewInfo() {
        PreviewInfo previewInfo;

        SharedPreferences prefs = Utils.getPrefs();
        // Gson returns null for a null string, so a missing key yields a null field rather than an
        // exception; malformed JSON would throw from the constructor.
        previewInfo = mGson.fromJson(prefs.getString(PREFERENCES_PREVIEW_INFO_KEY, null), PreviewInfo.class);

        return previewInfo;
    }

    public void saveStyleInfo() {
        SharedPreferences prefs = Utils.getPrefs();

        String previewInfo = mGson.toJson(getStyleInfo());

        prefs.edit().putString(PREFERENCES_STYLE_INFO_KEY, previewInfo).apply();
    }

    public void saveStyleInfo(StyleInfo styleInfo) {
        this.styleInfo = styleInfo;

        saveStyleInfo();
    }

    private StyleInfo tryRestoreStyleInfo() {
        StyleInfo previewInfo;

        SharedPreferences prefs = Utils.getPrefs();
        previewInfo = mGson.fromJson(prefs.getString(PREFERENCES_STYLE_INFO_KEY, null), StyleInfo.class);

        return previewInfo;
    }

    private AdDisplayOptions tryRestoreAdOptions() {
        SharedPreferences prefs = Utils.getPrefs();
        AdDisplayOptions adDisplayOptions = mGson.fromJson(prefs.getString(PREFERENCES_AD_OPTIONS_KEY, null), AdDisplayOptions.class);
        if (adDisplayOptions != null) {
            InterstitialAdController.setUpdateNumber(adDisplayOptions.getArticleFrequency());
            InterstitialAdController.setInterstitialUnitId(adDisplayOptions.getDfpAdUnitIdInterstitial());
        }
        return adDisplayOptions;
    }


    public static int getAccentColor(String key) {
        SharedPreferences prefs = Utils.getPrefs();

        // Returns -1 when nothing was saved under key; callers pass the same key to
        // saveAccentColor().
        return prefs.getInt(key, -1);
    }

    public static void saveAccentColor(int colorInt, String key) {
        SharedPreferences prefs = Utils.getPrefs();
        prefs.edit().putInt(key, colorInt).apply();
    }

    public AdDisplayOptions getAdDisplayOptions() {
        return adDisplayOptions;
    }
}
