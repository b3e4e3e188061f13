package com.zenbefen.android.library;

import com.guoxiaoxing.phoenix.core.listener.ImageLoader;

/**
 * The media picker's settings. The picker is another module of the app; none runs in this program, so the
 * image loader it would show pictures with is not kept.
 */
public class MediaSelectorUtil {

    public static void initWithImageLoader(ImageLoader loader) {
    }
}
