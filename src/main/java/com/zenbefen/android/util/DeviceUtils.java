package com.zenbefen.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app version and the OS version of the device.
 */
public class DeviceUtils {

    /**
     * The app's versionName; "" when the package is not found.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * e.g. "Android 15".
     */
    public static String getSystem() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
