/*
 * Converts between dp and px with the system display density, rounding half up: 10 dp at density
 * 2.75 gives (int)(27.5 + 0.5) = 28 px.
 */
package com.zenbefen.android.util;

import android.content.res.Resources;

/**
 * dp / px conversions with the display density.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
