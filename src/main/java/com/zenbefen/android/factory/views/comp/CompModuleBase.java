package com.zenbefen.android.factory.views.comp;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.NewsBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;

import java.util.List;
import java.util.Map;

/**
 * A component made from a module's data: a list of the news items it is given, one title row each; a tap opens
 * the item.
 */
public class CompModuleBase extends LinearLayout {

    private final int titleColor;

    public CompModuleBase(Context context, Map<String, String> module_data) {
        super(context);
        setOrientation(VERTICAL);
        titleColor = ConfigureUtils.getMultiColor(module_data, "attrs/compTitleColor", "#333333");
    }

    public void initData(String column_id, List<NewsBean> list, Object extra) {
        removeAllViews();
        for (final NewsBean bean : list) {
            TextView title = (TextView) inflate(getContext(), R.layout.mix13_comp_item, null);
            title.setText(bean.getTitle());
            title.setTextColor(titleColor);
            title.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    Go2Util.goTo(getContext(), "", bean.getOutlink(), "", null);
                }
            });
            addView(title);
        }
    }
}
