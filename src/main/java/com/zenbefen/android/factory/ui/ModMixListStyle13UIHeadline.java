/*
 * Binds a headline ticker: a MarqueeView that scrolls pages of one or two headline titles.
 * setParams reads three module attrs, and setData uses headlineCount to build the pages, so
 * setParams must run first. getChildView builds each page's view and click handlers. isGotoDetail
 * chooses the action: "0" opens the card page at the tapped position, "1" opens that headline's
 * detail, and "2" opens the card page with no position. A click on the whole row opens
 * toutiaoImageOutLink, or the card page when that link is empty.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.MarqueeView;
import com.zenbefen.android.factory.views.listener.OnWindowVisibilityChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 头条
 */
public class ModMixListStyle13UIHeadline extends ModMixListStyle13BaseUI {
    private String isGotoDetail;//点击跳转类型
    private String toutiaoImageOutLink;//头条链接地址
    private String headlineCount;//头条个数
    private MarqueeView title_marqueeView;//头条滚动

    public ModMixListStyle13UIHeadline(Context mContext, ViewGroup parent) {
        super(mContext, LayoutInflater.from(mContext).inflate(R.layout.mix13_ui_headline, parent, false));
    }

    /**
     * Passes window visibility changes on to the marquee. It reads title_marqueeView when called,
     * so assignView must have run by then.
     */
    private OnWindowVisibilityChangedListener onWindowVisibilityChangedListener = new OnWindowVisibilityChangedListener() {

        @Override
        public void setOnWindowVisibilityChangedListener(int visibility) {
            title_marqueeView.setOnWindowVisibilityChanged(visibility);
        }
    };

    /**
     * Returns the same listener instance every time, so the host can register it once.
     */
    public OnWindowVisibilityChangedListener getOnWindowVisibilityChangedListener() {
        return onWindowVisibilityChangedListener;
    }

    @Override
    public void assignView() {
        title_marqueeView = (MarqueeView) retrieveView(R.id.mix13_marquee);
    }

    @Override
    public void setParams(String sign) {
        super.setParams(sign);
        // Defaults when an attr is missing: mode "0" (card page), no out link, and one headline
        // per page.
        isGotoDetail = ConfigureUtils.getMultiValue(module_data, "attrs/isEnterNewsDetail", "0");//点击跳转类型
        toutiaoImageOutLink = ConfigureUtils.getMultiValue(module_data, "attrs/toutiaoImageOutLink", "");
        headlineCount = ConfigureUtils.getMultiValue(module_data, "attrs/headlineCount", "1");
    }

    @Override
    public void setData(final Mix13Bean bean, int position, Mix13Bean mixDefaultBean) {
        // Sets itemBean directly instead of calling super.setData, so the base binding does not
        // run for this item.
        itemBean = bean;
        ArrayList<Mix13Bean> dataList = bean.getMarqueeList();
        // With no headlines, the method returns before touching the marquee, so it keeps whatever
        // it showed before.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        ArrayList<Mix13Bean> beans = new ArrayList<>();
        if (TextUtils.equals(headlineCount, "2")) {//每页展示两条
            // Each chunk from splitList becomes one wrapper Mix13Bean with only child_list_datas
            // set; getChildView unpacks it again.
            List<List> lists = Util.splitList(dataList, 2);
            for (int i = 0; i < lists.size(); i++) {
                Mix13Bean bean13 = new Mix13Bean();
                bean13.setChild_list_datas(lists.get(i));
                beans.add(bean13);
            }
        } else {
            // In single mode each headline is its own page and is shown directly, as long as it
            // has no child list.
            beans.addAll(dataList);
        }

        title_marqueeView.setNewsList(beans);
        // The marquee asks for each page's view through this callback, passing the page index and
        // that page's bean.
        title_marqueeView.setIMarqueeCallback(new MarqueeView.IMarqueeItem() {
            @Override
            public View getItemView(final int index, Object object) {
                Mix13Bean bean = (Mix13Bean) object;
                return getChildView(index, bean);
            }
        });
        title_marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View item) {
                // A tap on a page acts here only in mode "2"; modes "0" and "1" are handled by the
                // title listeners in getChildView.
                if (TextUtils.equals(isGotoDetail, "2")) {
                    goCardPage(null);
                }
            }
        });
        // Called last, so the list and the view callback are in place when scrolling begins.
        title_marqueeView.start();
    }

    private View getChildView(final int index, Mix13Bean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mix13_marquee_item_layout, null);
        Mix13Bean bean1 = bean;
        Mix13Bean bean2 = null;
        // A bean with no child list shows itself. A child list gives two titles when it has two or
        // more entries, one title for a single entry, and nothing for an empty list (bean1 becomes
        // null).
        if (bean.getChild_list_datas() != null) {
            List<Mix13Bean> list = bean.getChild_list_datas();
            if (list.size() >= 2) {
                bean1 = list.get(0);
                bean2 = list.get(1);
            } else if (list.size() == 1) {
                bean1 = list.get(0);
            } else {
                bean1 = null;
            }
        }
        TextView marquee_item_title1 = (TextView) view.findViewById(R.id.marquee_item_title1);
        TextView marquee_item_title2 = (TextView) view.findViewById(R.id.marquee_item_title2);
        // The tags carry each title's headline to the click handlers, so a null tag makes the
        // detail branch do nothing.
        marquee_item_title1.setTag(bean1);
        marquee_item_title2.setTag(bean2);
        // Two one-line titles appear only in paired mode when a second headline exists. A last
        // page holding a single headline falls through to one title of up to two lines.
        if (TextUtils.equals(headlineCount, "2") && bean2 != null) {
            marquee_item_title1.setLines(1);
            marquee_item_title2.setLines(1);
            marquee_item_title1.setText(bean1.getTitle());
            marquee_item_title2.setText(bean2.getTitle());
            marquee_item_title2.setVisibility(View.VISIBLE);
        } else {
            marquee_item_title1.setMaxLines(2);
            marquee_item_title2.setVisibility(View.GONE);
            if (bean1 != null) {
                marquee_item_title1.setText(bean1.getTitle());
            }
        }
        marquee_item_title1.setOnClickListener(new OnClickEffectiveListener() {

            @Override
            public void onClickEffective(View v) {
                if (TextUtils.equals(isGotoDetail, "0")) {//卡片页
                    Bundle bundle = new Bundle();
                    // On paired pages, page index times two is the flat position of the first
                    // title: page 3 is item 6. With one title a page, it is the page index.
                    bundle.putInt("index", TextUtils.equals(headlineCount, "2") ? index * 2 : index);
                    goCardPage(bundle);
                } else if (TextUtils.equals(isGotoDetail, "1")) {//详情页
                    if (v.getTag() != null) {
                        Mix13Bean mix13Bean = (Mix13Bean) v.getTag();
                        goDetail(mix13Bean);
                    }
                } else if (TextUtils.equals(isGotoDetail, "2")) {
                    goCardPage(null);
                }
            }
        });
        marquee_item_title2.setOnClickListener(new OnClickEffectiveListener() {

            @Override
            public void onClickEffective(View v) {
                if (TextUtils.equals(isGotoDetail, "0")) {//卡片页
                    Bundle bundle = new Bundle();
                    // The second title is the odd flat position in its page. For example, page 3
                    // gives 3 * 2 + 1 = 7.
                    bundle.putInt("index", index * 2 + 1);
                    goCardPage(bundle);
                } else if (TextUtils.equals(isGotoDetail, "1")) {//详情页
                    if (v.getTag() != null) {
                        Mix13Bean mix13Bean = (Mix13Bean) v.getTag();
                        goDetail(mix13Bean);
                    }
                } else if (TextUtils.equals(isGotoDetail, "2")) {
                    goCardPage(null);
                }
            }
        });

        return view;
    }

    @Override
    public void setListener(OnItemRemoveListener listener) {
        // A non-empty out link wins; otherwise the card page opens with no bundle, so no starting
        // index is passed.
        itemView.setOnClickListener(new OnClickEffectiveListener() {

            @Override
            public void onClickEffective(View v) {
                if (!TextUtils.isEmpty(toutiaoImageOutLink)) {
                    Go2Util.goTo(mContext, toutiaoImageOutLink, "", "", null);
                } else {
                    goCardPage(null);
                }
            }
        });
    }

    private void goCardPage(Bundle bundle) {
        // Every card-page entry goes through here with the module's sign; the bundle, when
        // present, carries only "index".
        Go2Util.startDetailActivity(mContext, sign, "ModMixListStyle13Card", null, bundle);
    }

    /**
     * 进入详情
     */
    private void goDetail(Mix13Bean itemBean) {
        // Builds the detail link from the headline's module id with its id, title and
        // content_fromid. The headline's outlink is passed as a separate argument to goTo.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", itemBean.getId());
        params.put("title", itemBean.getTitle());
        params.put("content_fromid", itemBean.getContent_fromid());
        String link = Go2Util.join(itemBean.getModule_id(), "", params);
        Go2Util.goTo(mContext, link, itemBean.getOutlink(), null, null);
    }
}
