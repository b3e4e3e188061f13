/*
 * Binds a list item that shows up to three equal thumbnails in a row. assignView looks up the
 * three RoundImageViews and works out one shared size from Variable.WIDTH. setData first runs the
 * base binding. It then gives each picture that size and the corner setting, and loads as many of
 * the item's child_datas URLs as there are slots. Slots with no URL are hidden.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.ui.views.imageview.RoundImageView;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.List;

public class ModMixListStyle13UI3 extends ModMixListStyle13BaseUI {
    private RoundImageView index_pic1, index_pic2, index_pic3;
    private int width, height;

    public ModMixListStyle13UI3(Context mContext, ViewGroup parent) {
        super(mContext, LayoutInflater.from(mContext).inflate(R.layout.mix13_ui3,parent,false));
    }

    @Override
    public void assignView() {
        super.assignView();
        index_pic1 = (RoundImageView) retrieveView(R.id.index_pic_1);
        index_pic2 = (RoundImageView) retrieveView(R.id.index_pic_2);
        index_pic3 = (RoundImageView) retrieveView(R.id.index_pic_3);

        // Takes Util.toDip(40) off the width and splits the rest into three with integer division.
        // For example, with WIDTH 1080 and toDip(40) giving 120, width is 960 / 3 = 320.
        width = (Variable.WIDTH - Util.toDip(40)) / 3;
        // Keeps a 112:75 width-to-height ratio, truncated. Tracing the example: 320 * 75 = 24000,
        // and 24000 / 112 = 214.
        height = width * 75 / 112;
    }

    @Override
    public void setData(Mix13Bean bean,int position, Mix13Bean mixDefaultBean) {
        super.setData(bean,position,mixDefaultBean);
        // The size is written only when the view already has layout params; without them the
        // picture keeps its layout size but still gets no corner change.
        if(index_pic1.getLayoutParams() != null){
            index_pic1.getLayoutParams().width = width;
            index_pic1.getLayoutParams().height = height;
            index_pic1.setCornerRadius(isPicCorner ? COMMON_CORNER : 0);
        }
        if(index_pic2.getLayoutParams() != null){
            index_pic2.getLayoutParams().width = width;
            index_pic2.getLayoutParams().height = height;
            index_pic2.setCornerRadius(isPicCorner ? COMMON_CORNER : 0);
        }
        if(index_pic3.getLayoutParams() != null){
            index_pic3.getLayoutParams().width = width;
            index_pic3.getLayoutParams().height = height;
            index_pic3.setCornerRadius(isPicCorner ? COMMON_CORNER : 0);
        }
        // Reads the itemBean field, not the bean argument, so it must come after the super.setData
        // call above.
        List<String> child_datas = itemBean.getChild_datas();
        if (null != child_datas && child_datas.size() != 0) {
            String url= child_datas.get(0);
            index_pic1.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadingImg(mContext, url, index_pic1, width,height);
            if(child_datas.size() >1){
                url = child_datas.get(1);
                index_pic2.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadingImg(mContext, url, index_pic2, width,height);
            }else{
                index_pic2.setVisibility(View.INVISIBLE);
            }
            if (child_datas.size() > 2) {
                url = child_datas.get(2);
                index_pic3.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadingImg(mContext, url, index_pic3, width,height);
            }else{
                index_pic3.setVisibility(View.INVISIBLE);
            }
        }else{
            index_pic1.setVisibility(View.GONE);
            index_pic2.setVisibility(View.GONE);
            index_pic3.setVisibility(View.GONE);
        }
    }
}
