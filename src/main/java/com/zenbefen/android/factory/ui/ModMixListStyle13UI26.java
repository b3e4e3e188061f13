/*
 * Shows a style-13 row from layout mix13_ui26 by hosting, inside item_root, a component module
 * built from module_data. setData serialises the item to JSON and calls setListDataToView only
 * when that text differs from the last bind. For a non-empty child list, the component already at
 * child 0 is reused, or a new one is created via CompUtil. The component then gets the column id
 * and the list. A null or empty list removes the component.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.bean.NewsBean;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.views.comp.CompModuleBase;
import com.zenbefen.android.factory.views.comp.CompUtil;

import java.util.List;

/****
 * 套自动生成组件
 */
public class ModMixListStyle13UI26 extends ModMixListStyle13BaseUI {

    private RelativeLayout itemRoot;
    /**
     * JSON of the last bound item, compared in setData to skip rebinding unchanged content.
     */
    private String itemCacheKey;

    public ModMixListStyle13UI26(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui26, parent, false));
    }

    @Override
    public void assignView() {
        super.assignView();
        itemRoot = (RelativeLayout) retrieveView(R.id.item_root);
    }

    @Override
    public void setData(Mix13Bean dataBean, int position, Mix13Bean totalBean) {
        super.setData(dataBean, position, totalBean);
        String cacheKey = "";
        try {
            // If serialising throws, the key stays the empty string.
            cacheKey = JsonUtil.getJsonString(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.equals(itemCacheKey, cacheKey)) {
            itemCacheKey = cacheKey;  //避免多次刷新view， 闪屏
            setListDataToView(dataBean.getChild_list_datas());
        }
    }

    private void setListDataToView(List<NewsBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            // getChildAt returns null when item_root has no children, and that leads to creating
            // the component below.
            CompModuleBase view = (CompModuleBase) itemRoot.getChildAt(0);
            if (view == null) {
                //创建组件
                view = CompUtil.getCompModule(mContext, module_data);
                // When no component can be built from module_data, the row stays empty and no data
                // is passed on.
                if (view == null) return;
                // The cssid tag is set only at creation, so a reused component keeps the tag from
                // the item it was created for.
                view.setTag(itemBean.getCssid());
                itemRoot.addView(view);
            }

            if (view != null) {
                //赋值
                view.initData(itemBean.getColumn_id(), beanList, null);
            }

        } else {
            // Once the component is removed, the next non-empty list builds a new one.
            itemRoot.removeAllViews();
        }
    }

}
