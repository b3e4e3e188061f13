package com.zenbefen.android.factory.adapter;

import android.view.View;

/**
 * A tap on a row's video: root is the row's picture box the player covers, target the tapped view, whose tag is
 * the row's ListVideoBean.
 */
public interface MixList13OnVideoClicker {
    void onClickEffective(View root, View target);
}
