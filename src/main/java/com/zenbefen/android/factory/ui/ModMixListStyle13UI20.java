/*
 * Shows one style-13 row from layout mix13_ui20 as a wide strip picture five times wider than
 * tall. After the base binding, it hides the bottom text and both bottom layouts.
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
import com.zenbefen.android.util.SizeUtils;

public class ModMixListStyle13UI20 extends ModMixListStyle13BaseUI {

    public ModMixListStyle13UI20(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui20, parent, false));
    }


    @Override
    public void setImageSize() {
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
        // At 1080 px where 30 dp is 90 px, the strip is 990 by 990/5 = 198.
        imgHeight = imgWidth / 5;
        index_layout.getLayoutParams().height = imgHeight;
    }

    @Override
    public void setData(Mix13Bean dataBean, int position, Mix13Bean totalBean) {
        super.setData(dataBean, position, totalBean);
        // These hides run after super.setData, so the base binding cannot show these views again
        // for this row.
        Util.setVisibility(bottomTv, View.GONE);
        Util.setVisibility(bottomLayout1, View.GONE);
        Util.setVisibility(bottomLayout2, View.GONE);
    }

}
