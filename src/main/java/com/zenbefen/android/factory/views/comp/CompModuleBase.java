package com.zenbefen.android.factory.views.comp;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.NewsBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.Go2Util;

import java.util.HashMap;
import java.util.List;

/**
 * The component of a module: a list of the news items it is given, one title row each; a tap opens
 * the item's outlink, or its detail in its module.
 */
public class CompModuleBase extends LinearLayout {

    public CompModuleBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void initData(String column_id, List<NewsBean> list, Object extra) {
        removeAllViews();
        for (final NewsBean bean : list) {
            TextView title = (TextView) inflate(getContext(), R.layout.mix13_comp_item, null);
            title.setText(bean.getTitle());
            title.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", bean.getId());
                    params.put("title", bean.getTitle());
                    Go2Util.goTo(getContext(), Go2Util.join(bean.getModule_id(), "", params), bean.getOutlink(), "", null);
                }
            });
            addView(title);
        }
    }
}
