/*
 * Shows a style-13 row from layout mix13_ui25 as an auto-flipping picture carousel with a row of
 * dot indicators. setData serialises the item to JSON and rebuilds the carousel only when that
 * text differs from the last bind. setListDataToView inflates one mix13_ui25_sub child per entry,
 * tags each with its index, then calls initPageIndicator. On each flip, changeIndicator reads the
 * shown child's tag to highlight the matching dot. The item click listener uses the same tag to
 * pick the entry to open, so the children, dots and child list share one index order.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.MyNotifiableFlipper;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ModMixListStyle13UI25 extends ModMixListStyle13BaseUI {

    private MyNotifiableFlipper viewFlipper;
    private FrameLayout indicatorRoot;
    private LinearLayout indicatorLayout;

    /**
     * One dot per child entry, in flipper child order; changeIndicator indexes it by the shown
     * child's tag.
     */
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    /**
     * Index 0 is the inactive dot (white at alpha 0x66) and index 1 the active dot (opaque white);
     * both are built in the constructor.
     */
    private Drawable[] page_indicatorId;
    /**
     * Gap between neighbouring dots; each dot gets half of it as its left and right margin.
     */
    private int indicatorSpace = SizeUtils.dp2px(8);
    private int indicatorDiameter = SizeUtils.dp2px(6);

    /**
     * JSON of the last bound item; it stays null until the first bind, so a first bind with a
     * non-null key rebuilds the carousel.
     */
    private String itemCacheKey;

    public ModMixListStyle13UI25(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui25, parent, false));
        int color1 = ColorUtil.getColor("#66FFFFFF");
        int color2 = ColorUtil.getColor("#FFFFFFFF");
        page_indicatorId = new Drawable[]{ShapeUtil.getDrawable(indicatorDiameter, color1), ShapeUtil.getDrawable(indicatorDiameter, color2)};
    }


    @Override
    public void setImageSize() {
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
        // At 1080 px where 30 dp is 90 px, this gives 990 by 990*128/351 = 361.
        imgHeight = imgWidth * 128 / 351;

        // If this runs before assignView, the flipper is not resized, but imgWidth and imgHeight
        // are still set for initSubItem.
        if (viewFlipper != null) {
            viewFlipper.getLayoutParams().width = imgWidth;
            viewFlipper.getLayoutParams().height = imgHeight;
        }
    }


    @Override
    public void assignView() {
        super.assignView();
        viewFlipper = (MyNotifiableFlipper) retrieveView(R.id.item_flipper);
        indicatorRoot = (FrameLayout) retrieveView(R.id.item_indicator_root);
        indicatorLayout = (LinearLayout) retrieveView(R.id.item_indicator_layout);
        // Sets a 2000 ms gap between flips once startFlipping is called.
        viewFlipper.setFlipInterval(2000);
        // Both flip directions refresh the dots so they follow the shown child.
        viewFlipper.setOnFlipListener(new MyNotifiableFlipper.OnFlipListener() {
            @Override
            public void onShowPrevious(MyNotifiableFlipper flipper) {
                changeIndicator();
            }

            @Override
            public void onShowNext(MyNotifiableFlipper flipper) {
                changeIndicator();
            }
        });

        viewFlipper.setOnItemClickListener(new MyNotifiableFlipper.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the child's index set in setListDataToView, and it selects the
                // matching entry of the current item's child list.
                if (v.getTag() != null) {
                    int position = (int) v.getTag();
                    goSubDetail(mContext, (Mix13Bean) itemBean.getChild_list_datas().get(position));
                }
            }
        });
    }

    @Override
    public void setData(Mix13Bean dataBean, int position, Mix13Bean totalBean) {
        super.setData(dataBean, position, totalBean);
        String cacheKey = "";
        try {
            // The whole item's JSON text is the change key; if serialising throws, the key stays
            // the empty string.
            cacheKey = JsonUtil.getJsonString(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Equal keys mean the same content was bound again, so the existing children, flipping
        // state and dots are kept.
        if (!TextUtils.equals(itemCacheKey, cacheKey)) {
            itemCacheKey = cacheKey;  //避免多次刷新view， 闪屏
            setListDataToView(dataBean.getChild_list_datas());
        }
    }

    private void setListDataToView(List<Mix13Bean> beanList) {
        // Flipping stops before the children are replaced, and restarts below only when there are
        // two or more entries.
        viewFlipper.stopFlipping();

        if (beanList != null && beanList.size() > 0) {
            viewFlipper.removeAllViews();
            for (int i = 0; i < beanList.size(); i++) {
                View childView = LayoutInflater.from(mContext).inflate(R.layout.mix13_ui25_sub, null);
                initSubItem(beanList.get(i), childView);
                childView.setTag(i);
                viewFlipper.addView(childView);
            }
            // A single entry is shown without flipping, so its dot stays highlighted.
            if (beanList.size() > 1) {
                viewFlipper.startFlipping();
            }
            indicatorRoot.setVisibility(View.VISIBLE);
            viewFlipper.setVisibility(View.VISIBLE);

        } else {
            // A null or empty list hides the carousel and its dots; initPageIndicator below still
            // clears the old dots.
            viewFlipper.removeAllViews();
            indicatorRoot.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.GONE);
        }
        initPageIndicator(beanList);
    }


    private void initSubItem(final Mix13Bean dataBean, View convertView) {
        LinearLayout item_layout = convertView.findViewById(R.id.flipper_item_layout);
        ImageView item_pic = convertView.findViewById(R.id.flipper_item_pic);
        // The row spans the full screen width while the picture uses the narrower imgWidth, both
        // at imgHeight, so the sizes must already be computed.
        item_layout.setLayoutParams(new LinearLayout.LayoutParams(Variable.WIDTH, imgHeight));
        if (item_pic.getLayoutParams() != null) {
            item_pic.getLayoutParams().width = imgWidth;
            item_pic.getLayoutParams().height = imgHeight;
        }
        ImageLoaderUtil.loadingImg(mContext, dataBean.getImgUrl(), item_pic, imgWidth, imgHeight);
    }


    /**
     * Clears the old dots first, so a null list leaves none. It then adds one dot per entry,
     * giving the first the active drawable and the rest the inactive one.
     */
    public void initPageIndicator(List<Mix13Bean> beanList) {
        if (indicatorLayout == null) return;
        indicatorLayout.removeAllViews();
        mPointViews.clear();

        if (beanList == null) return;

        // With 8 dp spacing, each dot gets 4 dp per side, so neighbouring dots sit 8 dp apart.
        int margin = indicatorSpace / 2;
        for (int i = 0; i < beanList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorDiameter, indicatorDiameter);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            ImageView imageView = new ImageView(mContext);

            if (mPointViews.isEmpty()) {
                //第一次赋值
                imageView.setBackground(page_indicatorId[1]);
            } else {
                imageView.setBackground(page_indicatorId[0]);
            }
            mPointViews.add(imageView);
            indicatorLayout.addView(imageView, layoutParams);
        }
    }


    /**
     * Highlights the dot at the shown child's tag index and resets every other dot to the inactive
     * drawable. A child without a tag leaves the dots unchanged.
     */
    private void changeIndicator() {
        View currentView = viewFlipper.getCurrentView();
        if (currentView.getTag() == null) {
            return;
        }
        // Example: with three entries and the second shown, the tag is 1, so dot 1 gets the active
        // drawable and dots 0 and 2 the inactive one.
        int position = (int) currentView.getTag();
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(position).setBackground(page_indicatorId[1]);
            if (position != i) {
                mPointViews.get(i).setBackground(page_indicatorId[0]);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mPointViews.get(i).getLayoutParams();
                param.width = indicatorDiameter;//原始数据
                param.height = indicatorDiameter;
                mPointViews.get(i).setLayoutParams(param);
            } else {
                // Both branches restore the base diameter, so every dot keeps the same size
                // whichever is active.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mPointViews.get(i).getLayoutParams();
                param.width = indicatorDiameter;
                param.height = indicatorDiameter;
                mPointViews.get(i).setLayoutParams(param);
            }
        }
    }


}
