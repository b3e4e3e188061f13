package com.zenbefen.android.util;

import com.zenbefen.android.factory.util.Util;

/**
 * The running app's label and package, from the global context.
 */
public class AppUtils {

    public static String getAppName() {
        return Util.getProgramName(CoreUtils.getContext());
    }

    public static String getAppPackageName() {
        return CoreUtils.getContext().getPackageName();
    }
}
