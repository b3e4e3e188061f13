/*
 * Shows one page per list item in a ViewFlipper and scrolls upward from page to page: every 3 s
 * the current page slides up out of view while the next slides in from below. Callers must set the
 * list and the IMarqueeItem and then call start(), which rebuilds all pages. The item click
 * listener can be set at any time, and setOnWindowVisibilityChanged pauses and resumes the
 * scrolling.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Headlines that scroll up one page at a time. Each page is made by the IMarqueeItem from one item of the list.
 */
public class MarqueeView extends ViewFlipper {

    public interface IMarqueeItem {
        /**
         * Called once for each item on every start(); it must return a new, unattached view each
         * time, since the view is added as a child.
         */
        View getItemView(int index, Object item);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View item);
    }

    /**
     * The list itself is held, so changes to it appear only after the next start().
     */
    private List<?> newsList;
    private IMarqueeItem marqueeItem;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3000 ms interval includes the 500 ms slide.
        setFlipInterval(3000);
        // Fractions are of the page's own height: the incoming page starts one height below, and
        // the outgoing page ends one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setNewsList(List<?> newsList) {
        this.newsList = newsList;
    }

    public void setIMarqueeCallback(IMarqueeItem marqueeItem) {
        this.marqueeItem = marqueeItem;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Builds the pages and starts scrolling when there is more than one. */
    public void start() {
        stopFlipping();
        // Clearing first lets start() be called again without duplicating pages.
        removeAllViews();
        // Without both the list and the callback, the flipper stays empty.
        if (newsList == null || marqueeItem == null) {
            return;
        }
        for (int i = 0; i < newsList.size(); i++) {
            final int position = i;
            View item = marqueeItem.getItemView(i, newsList.get(i));
            // This replaces any click listener that the IMarqueeItem set on the view.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after start() still works.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(item);
        }
        // A single page stays still, with nothing to flip to.
        if (newsList.size() > 1) {
            startFlipping();
        }
    }

    /** 0 (shown) resumes scrolling, anything else pauses it. */
    public void setOnWindowVisibilityChanged(int visibility) {
        // Resumes only with more than one page, matching the check in start().
        if (visibility == View.VISIBLE && getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }
}
