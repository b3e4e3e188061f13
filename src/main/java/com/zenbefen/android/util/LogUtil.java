package com.zenbefen.android.util;

import android.util.Log;

/**
 * The app's log: every message goes to android.util.Log under one tag unless a tag is given.
 * A null message is logged as "null".
 */
public class LogUtil {

    public static final String TAG = "zenbefen";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
