/*
 * Shows one style-13 row from layout mix13_ui19 whose picture and play icon both start video.
 * Items with a non-empty channel tag also load news detail onto the picture once the base video
 * listener is set.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.MixList13OnVideoClicker;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class ModMixListStyle13UI19 extends ModMixListStyle13BaseUI {

    public ModMixListStyle13UI19(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui19, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        setVideoClick(play_icon, index_pic);
    }

    @Override
    public void setImageSize() {
        // Integer math keeps a 351:175 ratio: at a 1080 px screen where 30 dp is 90 px, the
        // picture is 990 by 990*175/351 = 493.
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
        imgHeight = imgWidth * 175 / 351;
        index_layout.getLayoutParams().height = imgHeight;
    }

    @Override
    public void setVideoListener(MixList13OnVideoClicker listener, int position) {
        super.setVideoListener(listener, position);
        if (!TextUtils.isEmpty(itemBean.getChannelTag())) {
            getYouLiaoNewsDetail(index_pic, listener);
        }
    }
}
