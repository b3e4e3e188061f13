package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.List;

/**
 * The screen's notch (display cutout) as the activity's window reports it.
 */
public class NotchScreenUtil {

    public static boolean hasNotch(Context context) {
        return getNotchSize(context) != null;
    }

    /** {width, height} of the notch in px, or null when there is none. */
    public static int[] getNotchSize(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return null;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        List<Rect> rects = cutout == null ? null : cutout.getBoundingRects();
        if (rects == null || rects.isEmpty()) {
            return null;
        }
        return new int[]{rects.get(0).width(), rects.get(0).height()};
    }
}
