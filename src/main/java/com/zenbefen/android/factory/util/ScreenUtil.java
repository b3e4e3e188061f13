/*
 * Copies the display metrics of the context's resources into Variable's width, height and density.
 * Other code can then read the screen size without needing a Context.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zenbefen.android.factory.variable.Variable;

/**
 * The screen's size (px) and density.
 */
public class ScreenUtil {

    public static void initScreenProperties(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Variable.WIDTH = metrics.widthPixels;
        Variable.HEIGHT = metrics.heightPixels;
        Variable.DESITY = metrics.density;
    }
}
