/*
 * Reads string resources and manifest application meta-data, using the application context from
 * CoreUtils when none is given, and sets a view's visibility only when the view exists.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Resources and manifest meta-data through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return getString(CoreUtils.getContext(), resId);
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /** The manifest's application meta-data value, "" when absent. */
    public static String getMetaData(String name) {
        try {
            Context context = CoreUtils.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both end as "" below, and
            // String.valueOf turns any other value into text, so an int 5 gives "5".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
