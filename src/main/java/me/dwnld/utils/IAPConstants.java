package me.dwnld.utils;

import android.content.Context;

/**
 * The in-app billing public key. This build holds no working key: billing answers unpaid.
 */
public final class IAPConstants {
    private static final String KEY = "NO_KEY_IN_THIS_BUILD";

    private IAPConstants() {
    }

    public static String getKey(Context context) {
        return KEY;
    }
}
