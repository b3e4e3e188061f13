/*
 * Shows an advertisement row from layout mix13_ui21: a picture at full screen width and an ad
 * label. The label's text and colour come from the item's card mark fields, drawn on a translucent
 * dark background. Tapping the picture opens the item's outlink through Go2Util. The label
 * background gets a rounded top-right corner only when isPicCorner is set.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

/****
 * 广告栏
 */
public class ModMixListStyle13UI21 extends ModMixListStyle13BaseUI {

    /**
     * Ad label view, looked up in assignView; setData and its colour and background calls need it
     * set first.
     */
    private TextView tvAdTag;

    public ModMixListStyle13UI21(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui21, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        this.tvAdTag = (TextView) retrieveView(R.id.tv_ad_tag);
    }

    @Override
    public void setData(Mix13Bean dataBean, int position, Mix13Bean totalBean) {
        super.setData(dataBean, position, totalBean);
        //设置广告图片
        setImageView(R.id.iv_ad_pic, dataBean.getImgUrl(), Variable.WIDTH, 0);

        //设置广告标识
        Util.setText(tvAdTag, dataBean.getCard_mark());
        tvAdTag.setTextColor(ColorUtil.getColor(dataBean.getCard_mark_color()));
        // A fresh drawable is built on every bind, so the corner shape follows the isPicCorner
        // value current at that bind.
        tvAdTag.setBackground(getTagDrawable());
    }


    /**
     * Builds a rectangle filled with black at alpha 0x66 (about 40%). Corner radii come in x,y
     * pairs clockwise from top-left, so the values in the third and fourth slots round only the
     * top-right corner by COMMON_CORNER.
     */
    private GradientDrawable getTagDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ConfigureUtils.parseColor("#66000000"));
        if (isPicCorner) {
            drawable.setCornerRadii(new float[]{0, 0, COMMON_CORNER, COMMON_CORNER, 0, 0, 0, 0});
        }
        return drawable;
    }

    @Override
    public void setListener(OnItemRemoveListener onItemRemoveListener) {
        super.setListener(onItemRemoveListener);
        // The listener reads itemBean when tapped, not when it is set, so a recycled row opens the
        // link of the item bound to it last.
        retrieveView(R.id.iv_ad_pic).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Go2Util.goTo(mContext, "", itemBean.getOutlink(), "", null);
            }
        });
    }
}
