package com.zenbefen.android.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Shape backgrounds.
 */
public class ShapeUtil {

    /** A rounded rectangle: corner radius and stroke width in px. */
    public static Drawable getDrawable(int corner, int solidColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
