/*
 * Binds a titled card with a "more" label and a horizontally scrolling row of tall cards, one per
 * child, with a play icon on "vod" children. The title and the visibility of the more label are
 * updated on every bind. The row is rebuilt only when the bean's JSON differs from the string
 * stored at the last bind. Vertical list scroll is turned into a horizontal smooth scroll of the
 * row. Card clicks open the child and mark it read.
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
import android.widget.RelativeLayout;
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

public class ModMixListStyle13UI17 extends ModMixListStyle13BaseUI {

    private HorizontalScrollView itemHorizon;
    /**
     * JSON of the last bean whose children were built; it is null until the first bind.
     */
    private String itemCacheKey;
    private TextView tvGoMore;

    public ModMixListStyle13UI17(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui17, parent, false));
    }

    @Override
    public void assignView() {
        itemHorizon = retrieveView(R.id.list_item_horizon);
        itemHorizon.setFocusableInTouchMode(false);

        // With WIDTH 1080, imgWidth is 1080*130/375 = 374 and imgHeight is 374*230/130 = 661, a
        // portrait shape.
        imgWidth = Variable.WIDTH * 130 / 375;
        imgHeight = imgWidth * 230 / 130;


        tvGoMore = retrieveView(R.id.mix13_card_more);

        // Set once here and reads itemBean when clicked. Non-special items go to the outlink with
        // no emptiness check; setData makes the label INVISIBLE when the outlink is empty, and an
        // invisible view receives no clicks.
        tvGoMore.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (itemBean == null) return;
                if (TextUtils.equals(itemBean.getModule_id(), "special")) {
                    ModMixListStyle13BaseUI.goSubDetail(mContext, itemBean);
                } else {
                    Go2Util.goTo(mContext, null, itemBean.getOutlink(), null, null);
                }

            }
        });
    }

    @Override
    public void setData(Mix13Bean itemBean, int position, Mix13Bean lastBean) {
        this.itemBean = itemBean;

        // The title and more label are updated before the cache check, so they change even when
        // the children are the same.
        setTextView(R.id.mix13_card_title, this.itemBean.getTitle(), Variable.MAIN_COLOR);

        String outLink = this.itemBean.getOutlink();
        tvGoMore.setVisibility(TextUtils.isEmpty(outLink) ? View.INVISIBLE : View.VISIBLE);

        String itemJson = "";
        try {
            itemJson = JsonUtil.getJsonString(itemBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A matching key skips the rebuild. If serialization threw, the empty string is compared
        // as the key.
        if (TextUtils.equals(itemCacheKey, itemJson)) return;
        itemCacheKey = itemJson;

        setListDataToView(itemBean.getChild_list_datas());

    }

    @Override
    public void onListScrolled(int dx, int dy) {
        if (itemHorizon != null) {

            // vertical list scroll is mapped to a horizontal scroll of the row
            int scrollX = Variable.HEIGHT > 0 ? dy * Variable.WIDTH / Variable.HEIGHT : dy;

            // With dy 100 on a 1080x1920 screen, the row scrolls 56 px; dy is used unchanged when
            // HEIGHT is not positive.
            itemHorizon.smoothScrollBy(scrollX, dx);
        }
    }


    /**
     * Clears list_item_layout and adds one card per child; this layout has no trailing more tile.
     */
    private void setListDataToView(final List<Mix13Bean> childList) {
        // An empty or null list still clears the row, so earlier cards do not remain.
        if (childList == null || childList.size() == 0) {
            ((LinearLayout) retrieveView(R.id.list_item_layout)).removeAllViews();
            return;
        }

        if (retrieveView(R.id.list_item_layout) != null) {
            ((LinearLayout) retrieveView(R.id.list_item_layout)).removeAllViews();
            View view;
            RelativeLayout sub_item_layout;
            ImageView sub_item_pic;
            ImageView play_image;

            for (int i = 0; i < childList.size(); i++) {
                final Mix13Bean bean = childList.get(i);
                // Inflated with no parent; its width and margin come from subParams when it is
                // added.
                view = LayoutInflater.from(mContext).inflate(R.layout.mix13_ui17_sub, null);
                sub_item_layout = view.findViewById(R.id.sub_item_layout);
                sub_item_pic = view.findViewById(R.id.sub_item_pic);
                sub_item_pic.getLayoutParams().width = imgWidth;
                sub_item_pic.getLayoutParams().height = imgHeight;
                ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), sub_item_pic, ImageLoaderUtil.loading_50, imgWidth, imgHeight);

                final TextView sub_item_title = view.findViewById(R.id.sub_item_title);
                sub_item_title.setText(bean.getTitle());

                // Only children whose module_id is "vod" show the play icon.
                boolean isVodShow = TextUtils.equals(bean.getModule_id(), "vod");
                play_image = view.findViewById(R.id.sub_item_play);
                Util.setVisibility(play_image, isVodShow ? View.VISIBLE : View.GONE);

                sub_item_layout.setOnClickListener(new OnClickEffectiveListener() {

                    @Override
                    public void onClickEffective(View v) {
                        ModMixListStyle13BaseUI.goSubDetail(mContext, bean);

                        // Passing the title view lets the read state show at once on this card.
                        readedHistoryUtil.setReaded(mContext, Util.getFinalDb(), bean, sub_item_title);
                    }
                });
                LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(imgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                subParams.rightMargin = SizeUtils.dp2px(12);
                ((LinearLayout) retrieveView(R.id.list_item_layout)).addView(view, subParams);
            }
        }
    }
}
