/*
 * Lays the adapter's title views in a horizontal LinearLayout and stacks the adapter's indicator
 * over it as a second child filling the same area. Page events come from outside: onPageSelected
 * recolours the titles, and onPageScrolled moves the indicator, which reads title positions from
 * the row. setAdapter rebuilds both and then shows page 0.
 */
package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The adapter's titles in a row with its indicator over them. Adjust mode spreads the titles evenly
 * across the width; otherwise each takes its own width.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        // Read only in setAdapter, so it must be set before the adapter to take effect.
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        if (indicator != null) {
            // Removes the old indicator so repeated setAdapter calls leave only one over the
            // titles.
            removeView((View) indicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // In adjust mode each title gets weight 1 and zero width, so three titles in 900 px
            // get 300 px each.
            titles.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
        onPageScrolled(0, 0);
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) {
            indicator.onPageScrolled(titles, position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Every child must implement IPagerTitleView; setAdapter adds only the adapter's title
            // views.
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
    }
}
