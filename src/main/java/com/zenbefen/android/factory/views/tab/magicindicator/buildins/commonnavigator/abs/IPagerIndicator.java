package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * The mark under the current title of a CommonNavigator (a View laid over the titles).
 */
public interface IPagerIndicator {

    /** Moves to the title at position, positionOffset (0..1) of the way towards the next one. */
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
