package com.zenbefen.android.util;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class CoreUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
