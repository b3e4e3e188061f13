/*
 * Binds a Mix13Bean to a horizontally scrolling row of cards, one per child, followed by a narrow
 * "more" tile. setData serializes the bean to JSON and rebuilds the row only when that string
 * differs from the one stored at the last bind, so binding the same data again leaves the cards as
 * they are. onListScrolled turns the outer list's vertical scroll into a horizontal smooth scroll
 * of the row. Card clicks open the child and mark it read; the more tile opens the parent item.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

import java.util.List;

public class ModMixListStyle13UI14 extends ModMixListStyle13BaseUI {

    private HorizontalScrollView itemHorizon;
    /**
     * JSON of the last bean whose children were built; it starts null, so the first bind always
     * builds the row.
     */
    private String itemCacheKey;

    public ModMixListStyle13UI14(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui14, parent, false));
    }

    @Override
    public void assignView() {
        itemHorizon = retrieveView(R.id.list_item_horizon);
        itemHorizon.setFocusableInTouchMode(false);

        // Multiplying before dividing keeps integer precision: with WIDTH 1080, imgWidth is
        // 1080*228/375 = 656 and imgHeight is 656*80/228 = 230.
        imgWidth = Variable.WIDTH * 228 / 375;
        imgHeight = imgWidth * 80 / 228;
    }

    @Override
    public void setData(Mix13Bean itemBean, int position, Mix13Bean lastBean) {
        this.itemBean = itemBean;

        // If serialization throws, the empty string is kept and compared like any other key.
        String itemJson = "";
        try {
            itemJson = JsonUtil.getJsonString(itemBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TextUtils.equals accepts null, so the null key before the first bind never matches.
        if (TextUtils.equals(itemCacheKey, itemJson)) return;
        itemCacheKey = itemJson;

        setListDataToView(itemBean.getChild_list_datas());
    }

    @Override
    public void onListScrolled(int dx, int dy) {
        if (itemHorizon != null) {

            // vertical list scroll is mapped to a horizontal scroll of the row
            int scrollX = Variable.HEIGHT > 0 ? dy * Variable.WIDTH / Variable.HEIGHT : dy;

            // With dy 100 on a 1080x1920 screen, scrollX is 100*1080/1920 = 56 px; when HEIGHT is
            // not positive, dy is used unchanged.
            itemHorizon.smoothScrollBy(scrollX, dx);
        }
    }

    /**
     * Clears list_item_layout and refills it with one card per child plus the trailing more tile.
     */
    private void setListDataToView(final List<Mix13Bean> childList) {
        // A null or empty list still clears the row, so cards from an earlier bean do not stay
        // visible.
        if (childList == null || childList.size() == 0) {
            ((LinearLayout) retrieveView(R.id.list_item_layout)).removeAllViews();
            return;
        }

        if (retrieveView(R.id.list_item_layout) != null) {
            ((LinearLayout) retrieveView(R.id.list_item_layout)).removeAllViews();
            View view;
            LinearLayout sub_item_layout;
            ImageView sub_item_pic;

            for (int i = 0; i < childList.size(); i++) {
                final Mix13Bean bean = childList.get(i);
                // Inflated with no parent, so each card's size comes from subParams when it is
                // added.
                view = LayoutInflater.from(mContext).inflate(R.layout.mix13_ui14_sub, null);
                sub_item_layout = view.findViewById(R.id.sub_item_layout);
                sub_item_pic = view.findViewById(R.id.sub_item_pic);
                // The size is set before loading so the loader gets the same target size.
                sub_item_pic.getLayoutParams().width = imgWidth;
                sub_item_pic.getLayoutParams().height = imgHeight;
                ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), sub_item_pic, ImageLoaderUtil.loading_50, imgWidth, imgHeight);

                final TextView sub_item_title = view.findViewById(R.id.sub_item_title);
                sub_item_title.setText(bean.getTitle());

                LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(imgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                subParams.rightMargin = SizeUtils.dp2px(12);
                sub_item_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The title view is passed so the read state can be shown on this card
                        // right away.
                        ModMixListStyle13BaseUI.goSubDetail(mContext, bean);
                        readedHistoryUtil.setReaded(mContext, Util.getFinalDb(), bean, sub_item_title);
                    }
                });

                ((LinearLayout) retrieveView(R.id.list_item_layout)).addView(view, subParams);
            }

            //查看更多
            View moreView = LayoutInflater.from(mContext).inflate(R.layout.mix13_ui14_more, null);
            // The more tile is 30dp wide and as tall as the card images.
            ImageView layout_more = moreView.findViewById(R.id.sub_item_more);
            layout_more.getLayoutParams().height = imgHeight;
            LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(30), imgHeight);
            // itemBean is read when the click happens, so the tile follows whichever bean was
            // bound last.
            moreView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    if (itemBean == null) return;
                    // "special" modules open through goSubDetail; otherwise a non-empty outlink is
                    // opened, and with neither, the click does nothing.
                    if (TextUtils.equals(itemBean.getModule_id(), "special")) {
                        ModMixListStyle13BaseUI.goSubDetail(mContext, itemBean);
                    } else if (!TextUtils.isEmpty(itemBean.getOutlink())) {
                        Go2Util.goTo(mContext, null, itemBean.getOutlink(), null, null);
                    }
                }
            });

            ((LinearLayout) retrieveView(R.id.list_item_layout)).addView(moreView, moreParams);
        }
    }

}
