/*
 * Binds a large single-picture video item. setImageSize sizes the picture area from the screen
 * width, and assignView sends play-icon and picture clicks to the video handler. When the item has
 * a channel tag, setVideoListener also wires the picture through getYouLiaoNewsDetail after the
 * base listener.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.MixList13OnVideoClicker;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

public class ModMixListStyle13UI4 extends ModMixListStyle13BaseUI{
    public ModMixListStyle13UI4(Context mContext, ViewGroup parent) {
        super(mContext, LayoutInflater.from(mContext).inflate(R.layout.mix13_ui4,parent,false));
    }


    @Override
    public void assignView() {
        super.assignView();
        setVideoClick(play_icon,index_pic);
    }

    @Override
    public void setImageSize() {
        imgWidth = Variable.WIDTH - Util.toDip(30);
        // The cast truncates. For example, if WIDTH minus toDip(30) is 1000, then imgHeight is
        // (int) 521.7 = 521, and that value also sets index_layout's height.
        imgHeight = (int) (imgWidth * 0.5217);
        index_layout.getLayoutParams().height = imgHeight;
    }

    @Override
    public void setVideoListener(MixList13OnVideoClicker listener, int position) {
        super.setVideoListener(listener, position);
        // Items without a channel tag keep only the listener the base class sets.
        if (!TextUtils.isEmpty(itemBean.getChannelTag())){
            getYouLiaoNewsDetail(index_pic, listener);
        }
    }
}
