/*
 * Helpers for image resources: a setter that ignores a null view, and a drawable lookup through
 * the context that CoreUtils returns.
 */
package com.zenbefen.android.factory.util.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zenbefen.android.util.CoreUtils;

/**
 * The app's drawables.
 */
public class ThemeUtil {

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static Drawable getDrawable(int resId) {
        // Passes a null theme, so theme attributes inside the drawable are not resolved against
        // any theme.
        return CoreUtils.getContext().getResources().getDrawable(resId, null);
    }
}
