package com.zenbefen.android.factory.util;

import android.graphics.Color;

public class ColorUtil {

    /** "#RRGGBB" or "#AARRGGBB"; an empty or bad colour gives black. */
    public static int getColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
