package com.zenbefen.android.util;

import android.content.Context;

import com.zenbefen.android.factory.util.Util;

/**
 * The app version and the OS version of the device (Util's).
 */
public class DeviceUtils {

    public static String getVersionName(Context context) {
        return Util.getVersionName(context);
    }

    public static String getSystem() {
        return Util.getSystem();
    }
}
