/*
 * Passes the XML attributes to RoundedImageView, which reads the rounding settings from them.
 */
package com.zenbefen.android.factory.ui.views.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An ImageView with rounded corners (setCornerRadius, px).
 */
public class RoundImageView extends RoundedImageView {

    /**
     * This is the only constructor, so the view can only be inflated with attributes.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
