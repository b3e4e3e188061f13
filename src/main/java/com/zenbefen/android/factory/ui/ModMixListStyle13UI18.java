/*
 * Shows up to three rounded images from the bean's child URL list: a large one two columns wide
 * and two small ones one column wide. The sizes are computed from the screen width in assignView.
 * setData applies them, sets the corner radius and loads the URLs. A slot with no URL is hidden,
 * and all three are removed when there are none.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.ui.views.imageview.RoundImageView;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

import java.util.List;

public class ModMixListStyle13UI18 extends ModMixListStyle13BaseUI {

    private int smallWidth, smallHeight, bigWidth, bigHeight;
    private RoundImageView index_pic1, index_pic2, index_pic3;

    public ModMixListStyle13UI18(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui18, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();

        index_pic1 = retrieveView(R.id.index_pic_1);
        index_pic2 = retrieveView(R.id.index_pic_2);
        index_pic3 = retrieveView(R.id.index_pic_3);

        // With WIDTH 1080 and 30dp as 90 px, smallWidth is 330, bigWidth 660 and bigHeight
        // 660*156/232 = 443. smallHeight is (443-15)/2 = 214, so two small images and the 5dp gap
        // match the large height.
        smallWidth = (Variable.WIDTH - SizeUtils.dp2px(30)) / 3;
        bigWidth = smallWidth * 2;
        bigHeight = bigWidth * 156 / 232;

        smallHeight = (bigHeight - SizeUtils.dp2px(5)) / 2;
    }

    @Override
    public void setData(Mix13Bean itemBean, int position, Mix13Bean lastBean) {
        // super.setData runs first so that this.itemBean is the new bean.
        super.setData(itemBean, position, lastBean);

        // Sizes and corners are applied only to views that already have layout params; the radius
        // is COMMON_CORNER when isPicCorner is set, otherwise 0.
        if (index_pic1.getLayoutParams() != null) {
            index_pic1.getLayoutParams().width = bigWidth;
            index_pic1.getLayoutParams().height = bigHeight;
            index_pic1.setCornerRadius(isPicCorner ? COMMON_CORNER : 0);
        }
        if (index_pic2.getLayoutParams() != null) {
            index_pic2.getLayoutParams().width = smallWidth;
            index_pic2.getLayoutParams().height = smallHeight;
            index_pic2.setCornerRadius(isPicCorner ? COMMON_CORNER : 0);
        }
        if (index_pic3.getLayoutParams() != null) {
            index_pic3.getLayoutParams().width = smallWidth;
            index_pic3.getLayoutParams().height = smallHeight;
            index_pic3.setCornerRadius(isPicCorner ? COMMON_CORNER : 0);
        }

        List<String> picList = this.itemBean.getChild_datas();
        if (picList != null && picList.size() != 0) {
            String imgUrl1 = picList.get(0);
            index_pic1.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadingImg(mContext, imgUrl1, index_pic1, bigWidth, bigHeight);

            // Missing second or third URLs make those slots INVISIBLE, so they keep their space
            // and the large image stays in place.
            if (picList.size() > 1) {
                String imgUrl2 = picList.get(1);
                index_pic2.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadingImg(mContext, imgUrl2, index_pic2, smallWidth, smallHeight);
            } else {
                index_pic2.setVisibility(View.INVISIBLE);
            }

            if (picList.size() > 2) {
                String imgUrl3 = picList.get(2);
                index_pic3.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadingImg(mContext, imgUrl3, index_pic3, smallWidth, smallHeight);
            } else {
                index_pic3.setVisibility(View.INVISIBLE);
            }

        } else {
            // With no URLs at all, every slot is GONE and takes no space.
            index_pic1.setVisibility(View.GONE);
            index_pic2.setVisibility(View.GONE);
            index_pic3.setVisibility(View.GONE);
        }
    }
}
