package com.zenbefen.android.library;

import com.guoxiaoxing.phoenix.core.listener.ImageLoader;

/**
 * The media picker's settings: the image loader it shows pictures with.
 */
public class MediaSelectorUtil {

    private static ImageLoader imageLoader;

    public static void initWithImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
