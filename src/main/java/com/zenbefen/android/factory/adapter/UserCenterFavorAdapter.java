/*
 * Shows a list of favorites in a RecyclerView. setData replaces the whole list and redraws it.
 * onCreateViewHolder builds each row as a FavorBaseItemView: it sizes the picture, inflates the
 * favor item layout into the row, and passes in the module data, the adapter, the row's holder and
 * the database. onBindViewHolder then gives the row its FavorBean by position.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.factory.usercenter.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.FavorBaseItemView;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.SizeUtils;

import net.tsz.afinal.db.FinalDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user-center favorites list: each row is a FavorBaseItemView holding the favor item layout.
 */
public class UserCenterFavorAdapter extends RecyclerView.Adapter<RVBaseViewHolder> {

    private final Context mContext;
    private final FinalDb fdb;
    private final Map<String, String> module_data;
    private final List<FavorBean> items = new ArrayList<>();

    public UserCenterFavorAdapter(Context context, FinalDb fdb, Map<String, String> module_data) {
        this.mContext = context;
        this.fdb = fdb;
        this.module_data = module_data;
    }

    /**
     * The caller's list is copied into the adapter's own list, so adding or removing items in it
     * later does not change the rows until setData runs again. A null list leaves the adapter
     * empty.
     */
    public void setData(List<FavorBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavorBaseItemView itemView = new FavorBaseItemView(mContext) {{
            // These assignments run in an anonymous subclass initializer, which runs after the
            // FavorBaseItemView constructor. Example: if Variable.WIDTH is 1080 and dp2px(40)
            // gives 120, the width is (1080 - 120) / 3 = 320 and the height is 320 * 3 / 4 = 240.
            index_pic_width = (Variable.WIDTH - SizeUtils.dp2px(40)) / 3; // a third of the row, 4:3
            index_pic_height = index_pic_width * 3 / 4;
        }};
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot set to true, the layout becomes a child of the item view rather than a
        // separate view.
        LayoutInflater.from(mContext).inflate(R.layout.user_center_favor_item, itemView, true);
        itemView.setModuleDate(module_data);
        RVBaseViewHolder holder = new RVBaseViewHolder(itemView);
        // initView needs the holder created just above. The module data is set before this call.
        itemView.initView(this, holder, fdb);
        return holder;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        ((FavorBaseItemView) holder.itemView).setData(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
