/*
 * Keeps one process-wide wrapper over a private SharedPreferences file and rebuilds it when a call
 * brings a different application context. Reads return the caller's default for an absent key, and
 * writes go through apply, which updates memory at once and writes to disk later.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one file, typed get and put.
 */
public class SharedPreferenceService {

    private static final String NAME = "zenbefen_prefs";
    private static SharedPreferenceService instance;
    private final Context app;
    private final SharedPreferences prefs;

    private SharedPreferenceService(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceService getInstance(Context context) {
        // The application context is compared by identity, so a new Application object replaces
        // the cached instance and the wrapper always reads that application's preferences.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new SharedPreferenceService(context);
        }
        return instance;
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
