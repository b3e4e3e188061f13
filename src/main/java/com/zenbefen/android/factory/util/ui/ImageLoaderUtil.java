/*
 * Overloads over HGLImageLoader.loadingImg that fill in whatever the caller leaves out: either the
 * placeholder or the target size.
 */
package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.widget.ImageView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.HGLImageLoader;

/**
 * The list images: {@link HGLImageLoader} with the app's placeholder.
 */
public class ImageLoaderUtil {

    /** the placeholder of list images */
    public static int loading_50 = R.drawable.loading_50;

    public static void loadingImg(Context context, String url, ImageView view, int placeholder, int width, int height) {
        HGLImageLoader.loadingImg(context, url, view, placeholder, width, height);
    }

    /**
     * Takes loading_50 at call time; the field is public and non-final, so reassigning it changes
     * the placeholder for every later call of this overload.
     */
    public static void loadingImg(Context context, String url, ImageView view, int width, int height) {
        HGLImageLoader.loadingImg(context, url, view, loading_50, width, height);
    }

    /**
     * Passes 0 for both width and height; what a zero size means is decided by HGLImageLoader.
     */
    public static void loadingImg(Context context, String url, ImageView view, int placeholder) {
        HGLImageLoader.loadingImg(context, url, view, placeholder, 0, 0);
    }
}
