/*
 * Uses the base card layout with a full-width banner one third as tall as it is wide, and hides
 * the three bottom info views after the base class binds the data.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

public class ModMixListStyle13UI16 extends ModMixListStyle13BaseUI {

    public ModMixListStyle13UI16(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui16, parent, false));
    }

    @Override
    public void setImageSize() {
        // The image width is the screen width less Util.toDip(30); the image container gets the
        // same height as the image.
        imgWidth = Variable.WIDTH - Util.toDip(30);
        imgHeight = imgWidth / 3;
        index_layout.getLayoutParams().height = imgHeight;

    }

    @Override
    public void setData(Mix13Bean itemBean, int position, Mix13Bean lastBean) {
        super.setData(itemBean, position, lastBean);
        // These run after super.setData, so hiding them is the last visibility change applied to
        // these views.
        Util.setVisibility(bottomTv, View.GONE);
        Util.setVisibility(bottomLayout1, View.GONE);
        Util.setVisibility(bottomLayout2, View.GONE);
    }

}
