package com.zenbefen.android.util;

import android.content.Context;

/**
 * The running app's label and package, from the global context.
 */
public class AppUtils {

    public static String getAppName() {
        Context context = CoreUtils.getContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppPackageName() {
        return CoreUtils.getContext().getPackageName();
    }
}
