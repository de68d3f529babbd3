/*
 * Keeps two fingerprint flags, enabled and set up, in a private preferences file named
 * FINGERPRINT_PREFS. Enabled reads as true when it has never been written, and set up reads as
 * false. Writes use apply, so reads see the new value at once while the save to disk happens in
 * the background.
 */
package me.dwnld.login;

import android.content.Context;
import android.content.SharedPreferences;

import me.dwnld.App;

public final class FingerprintUtils {

    public static final String PREFS = "FINGERPRINT_PREFS";

    private static final String TAG = "FingerprintAuthenticator";
    private static final String KEY_ENABLED = "FP_ENABLED";
    private static final String KEY_SETUP = "FP_SETUP";

    /**
     * Loaded when the class is first used, so App.getInstance must already return the application
     * by then.
     */
    private static final SharedPreferences sharedPreferences =
            App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);

    static boolean isEnabled() {
        return sharedPreferences.getBoolean(KEY_ENABLED, true);
    }

    static boolean isSetup(){
        return sharedPreferences.getBoolean(KEY_SETUP, false);
    }

    static void setEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
    static void setIsSetup(boolean enabled){
        sharedPreferences.edit().putBoolean(KEY_SETUP, enabled).apply();
    }

    private FingerprintUtils() {}
}
