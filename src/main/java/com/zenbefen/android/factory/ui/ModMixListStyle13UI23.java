/*
 * Shows an advertisement banner from layout mix13_ui23. The picture container spans the screen
 * width minus 15 dp per side at a 4:1 ratio, and setData loads the item's image at that size.
 * Tapping the picture opens the item's outlink via Go2Util. assignView must run before
 * setImageSize, which reads adPicLayout.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class ModMixListStyle13UI23 extends ModMixListStyle13BaseUI {

    private RelativeLayout adPicLayout;

    public ModMixListStyle13UI23(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui23, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        this.adPicLayout = (RelativeLayout) retrieveView(R.id.ad_pic_layout);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // At 1080 px where 15 dp is 45 px, the width is 1080 - 90 = 990 and the height is 990 / 4
        // = 247 after integer division.
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(15) * 2;
        imgHeight = imgWidth / 4;
        // Skipped when the container has no layout params, leaving its inflated size while
        // imgWidth and imgHeight still drive the image load.
        if (adPicLayout.getLayoutParams() != null) {
            adPicLayout.getLayoutParams().width = imgWidth;
            adPicLayout.getLayoutParams().height = imgHeight;
        }
    }

    @Override
    public void setData(Mix13Bean dataBean, int position, Mix13Bean totalBean) {
        super.setData(dataBean, position, totalBean);
        //图片
        setImageView(R.id.iv_ad_pic, dataBean.getImgUrl(), imgWidth, imgHeight);
    }

    @Override
    public void setListener(OnItemRemoveListener onItemRemoveListener) {
        super.setListener(onItemRemoveListener);
        // The outlink is read from itemBean at tap time, so it follows the most recently bound
        // item.
        retrieveView(R.id.iv_ad_pic).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Go2Util.goTo(mContext, "", itemBean.getOutlink(), "", null);
            }
        });
    }
}
