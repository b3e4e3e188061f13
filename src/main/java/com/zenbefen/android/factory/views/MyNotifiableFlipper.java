/*
 * Extends the platform flipper so each call to showNext or showPrevious tells one flip listener
 * after the page has already changed, and so a tap anywhere on the flipper is passed on with the
 * child then shown. The flip listener sits in a field and may be null; the tap listener is wrapped
 * in the view's own click listener.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that reports each flip and reports a tap with the page shown.
 */
public class MyNotifiableFlipper extends ViewFlipper {

    public interface OnFlipListener {
        void onShowPrevious(MyNotifiableFlipper flipper);

        void onShowNext(MyNotifiableFlipper flipper);
    }

    public interface OnItemClickListener {
        void onClick(View v);
    }

    private OnFlipListener onFlipListener;

    public MyNotifiableFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while no child is shown is dropped, so the item listener never receives
                // null.
                if (getCurrentView() != null) {
                    listener.onClick(getCurrentView());
                }
            }
        });
    }

    @Override
    public void showNext() {
        super.showNext();
        if (onFlipListener != null) {
            onFlipListener.onShowNext(this);
        }
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
        if (onFlipListener != null) {
            onFlipListener.onShowPrevious(this);
        }
    }
}
