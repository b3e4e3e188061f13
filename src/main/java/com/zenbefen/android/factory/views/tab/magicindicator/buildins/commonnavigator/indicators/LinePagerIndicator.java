/*
 * Stores the latest scroll state from the navigator and redraws; onDraw then reads the left and
 * right of the current and next title views and interpolates the line's ends between them. The
 * line is lineHeight tall, at the bottom of this view, painted in the first colour given.
 */
package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line at the bottom, under the current title, sliding with the pager. In {@link #MODE_EXACTLY} it
 * is lineWidth wide and centred; otherwise as wide as the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private ViewGroup titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        // Needs at least one colour; only the first is used.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(ViewGroup titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    private float edge(View title, boolean start) {
        if (mode == MODE_EXACTLY) {
            // Centres a fixed-width line: a title spanning 100 to 300 with lineWidth 40 gives
            // edges 180 and 220.
            float center = (title.getLeft() + title.getRight()) / 2f;
            return start ? center - lineWidth / 2 : center + lineWidth / 2;
        }
        return start ? title.getLeft() : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View current = titles == null ? null : titles.getChildAt(position);
        if (current == null) {
            return;
        }
        // At the last title next is the current one, so the line stays put whatever the offset.
        View next = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        // Linear interpolation: left edges 0 and 200 at offset 0.25 give 0 + 200 * 0.25 = 50.
        float left = edge(current, true) + (edge(next, true) - edge(current, true)) * positionOffset;
        float right = edge(current, false) + (edge(next, false) - edge(current, false)) * positionOffset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
