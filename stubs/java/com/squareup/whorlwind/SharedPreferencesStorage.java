/*
 * Stand-in for Whorlwind's SharedPreferencesStorage (not served): values kept in a preferences
 * file as Base64.
 */
package com.squareup.whorlwind;

import android.content.Context;
import android.content.SharedPreferences;

import okio.ByteString;

public class SharedPreferencesStorage implements Storage {
    private final SharedPreferences prefs;

    public SharedPreferencesStorage(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public ByteString get(String name) {
        String value = prefs.getString(name, null);
        return value != null ? ByteString.decodeBase64(value) : null;
    }

    @Override
    public void put(String name, ByteString value) {
        prefs.edit().putString(name, value.base64()).apply();
    }

    @Override
    public void remove(String name) {
        prefs.edit().remove(name).apply();
    }
}
