/*
 * Shows an advertisement row from layout mix13_ui22 with a fixed-size picture, a title and an ad
 * label coloured from the item's card mark fields. Tapping the picture opens the item's outlink
 * through Go2Util. setImageSize needs assignView to have run first, since it reads ivAdPic.
 * setData loads the image at the size setImageSize leaves in imgWidth and imgHeight.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.util.SizeUtils;

/****
 * 广告图
 */
public class ModMixListStyle13UI22 extends ModMixListStyle13BaseUI {

    private ImageView ivAdPic;
    private TextView tvAdTag;

    public ModMixListStyle13UI22(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui22, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        this.ivAdPic = (ImageView) retrieveView(R.id.iv_ad_pic);
        this.tvAdTag = (TextView) retrieveView(R.id.tv_ad_tag);
    }

    @Override
    public void setImageSize() {
        // The base sizing runs first, then its imgWidth and imgHeight are replaced by a fixed 120
        // by 75 dp, which is 360 by 225 px at a density of 3.
        super.setImageSize();
        imgWidth = SizeUtils.dp2px(120);
        imgHeight = SizeUtils.dp2px(75);
        // The size is applied only when the picture already has layout params; otherwise it keeps
        // its inflated size.
        if (ivAdPic.getLayoutParams() != null) {
            ivAdPic.getLayoutParams().width = imgWidth;
            ivAdPic.getLayoutParams().height = imgHeight;
        }
    }

    @Override
    public void setData(Mix13Bean dataBean, int position, Mix13Bean totalBean) {
        super.setData(dataBean, position, totalBean);
        //图片
        setImageView(R.id.iv_ad_pic, dataBean.getImgUrl(), imgWidth, imgHeight);
        //标题
        setTextView(R.id.tv_ad_content, dataBean.getTitle());
        //广告标识
        Util.setText(tvAdTag, dataBean.getCard_mark());
        // The colour is set again on every bind, so a recycled row does not keep the previous ad's
        // label colour.
        tvAdTag.setTextColor(ColorUtil.getColor(dataBean.getCard_mark_color()));
    }

    @Override
    public void setListener(OnItemRemoveListener onItemRemoveListener) {
        super.setListener(onItemRemoveListener);
        // itemBean is read at tap time, so the link always matches the item bound last.
        retrieveView(R.id.iv_ad_pic).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Go2Util.goTo(mContext, "", itemBean.getOutlink(), "", null);
            }
        });
    }


}
