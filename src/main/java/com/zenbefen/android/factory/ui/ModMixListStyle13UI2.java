/*
 * Shows one style-13 row from layout mix13_ui2 with a small picture a third of the usable width
 * wide. It also reads the showSource and showKeyWords flags from the module's attrs.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

public class ModMixListStyle13UI2 extends ModMixListStyle13BaseUI {

    public ModMixListStyle13UI2(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui2, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        index_pic = (ImageView) retrieveView(R.id.index_pic);
    }

    @Override
    public void setParams(String sign) {
        super.setParams(sign);
        // A missing attribute falls back to "0", and false is the conversion fallback, so both
        // flags default to off.
        showSource = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/showSource", "0"), false);
        showKeyWords = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/showKeyWords", "0"), false);
    }

    @Override
    public void setImageSize() {
        // Three pictures share the width minus 40 dp: at 1080 px where 40 dp is 120 px, each is
        // 320 wide and 320*75/112 = 214 tall.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(40)) / 3;
        imgHeight = imgWidth * 75 / 112;
        index_layout.getLayoutParams().width = imgWidth;
        index_layout.getLayoutParams().height = imgHeight;
    }
}
