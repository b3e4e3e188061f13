package com.zenbefen.android.factory.service;

import android.content.Context;

import com.zenbefen.android.util.CoreUtils;

/**
 * The audio player's saved state.
 */
public class AudioService {

    static final String PREFS = "audio_service";

    /** A new start plays nothing: the saved player state is cleared. */
    public static void reSetAudioSharedPreference() {
        CoreUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
