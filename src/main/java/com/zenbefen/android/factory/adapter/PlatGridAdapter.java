/*
 * Builds one grid cell per platform in code: a centred layout holding a round TextView with the
 * platform's name in white. The icon's oval background is coloured by colorOf on each bind. Cells
 * are reused through convertView, so both the text and the colour are reset every time one is
 * shown.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.XYSnsItem;
import com.zenbefen.android.util.SizeUtils;

import java.util.List;

/**
 * The third-party platforms of the login screen: one round icon of iconSize px each, with the platform's
 * name on it (a plain icon, one colour per platform).
 */
public class PlatGridAdapter extends BaseAdapter {

    private final Context context;
    private final int iconSize;
    private final List<XYSnsItem> list;

    public PlatGridAdapter(Context context, int iconSize, List<XYSnsItem> list) {
        this.context = context;
        this.iconSize = iconSize;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public XYSnsItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow places rather than platforms when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView icon;
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setGravity(Gravity.CENTER);
            // The cell spans its column's width and is 16dp taller than the icon.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize + SizeUtils.dp2px(16)));
            icon = new TextView(context);
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            icon.setTextSize(12);
            // Each new cell gets its own drawable, so setColor on a reused cell changes only that
            // cell.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            icon.setBackground(bg);
            cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            convertView = cell;
        } else {
            // A reused cell's first child is always the icon added above.
            icon = (TextView) ((ViewGroup) convertView).getChildAt(0);
        }
        icon.setText(getItem(position).getName());
        ((GradientDrawable) icon.getBackground()).setColor(colorOf(getItem(position).getConfig_key()));
        return convertView;
    }

    /**
     * The icon colour of a platform (config_key); white text stays readable on each.
     */
    private static int colorOf(String configKey) {
        // Example: "qq" gives the third colour; any other key, null included, gets the last one.
        if ("sina".equals(configKey)) {
            return 0xFFBF360C;
        } else if ("weixin".equals(configKey)) {
            return 0xFF2E7D32;
        } else if ("qq".equals(configKey)) {
            return 0xFF1565C0;
        }
        return 0xFF546E7A;
    }
}
