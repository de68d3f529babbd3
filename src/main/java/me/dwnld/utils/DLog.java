/*
 * Wraps android.util.Log so that d, i and log print only when BuildConfig.DEBUG is set, while w, e
 * and logException print in every build. Each message passes through String.valueOf first, so a
 * null message is logged as the text "null".
 */
package me.dwnld.utils;

import android.util.Log;

import me.dwnld.BuildConfig;

/**
 * Logging that debug builds print and release builds keep quiet, but for errors and exceptions.
 */
public final class DLog {
    private DLog() {
    }

    public static void d(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message, Throwable t) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(message), t);
        }
    }

    public static void i(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(message));
        }
    }

    /**
     * Same as d, so it is silent in release builds.
     */
    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void w(String tag, String message, Throwable t) {
        Log.w(tag, String.valueOf(message), t);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logException(String tag, Throwable t) {
        // The throwable's message may be null and then shows as "null"; t itself must not be null,
        // or getMessage throws.
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }
}
