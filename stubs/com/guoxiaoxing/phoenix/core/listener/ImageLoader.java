/* Stand-in for the phoenix media picker's image loader interface (com.github.guoxiaoxing:phoenix), not
   served: how the picker shows a picture. */
package com.guoxiaoxing.phoenix.core.listener;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String imagePath, int type);
}
