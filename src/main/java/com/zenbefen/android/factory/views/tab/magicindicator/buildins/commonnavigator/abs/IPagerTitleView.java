package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator (a View), told when its page is selected or left.
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
