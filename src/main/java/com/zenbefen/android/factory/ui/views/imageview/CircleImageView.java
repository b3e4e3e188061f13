/*
 * Turns on RoundedImageView's oval mode so every instance clips its image to an ellipse.
 */
package com.zenbefen.android.factory.ui.views.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An ImageView drawn as a circle.
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so it wins over any XML oval setting.
        setOval(true);
    }
}
