/*
 * Binds one favorited (collected) item into a recycler row and opens that item's detail when the
 * row is tapped. setModuleDate reads the module's sign and a global cloud-collection flag.
 * initView stores the adapter, holder and FinalDb and hooks the row click. setData fills whichever
 * title, price, time, picture and play-icon views the layout has from a FavorBean. On click,
 * setListener builds a Go2Util target from the same bean. The cloud flag decides which bean fields
 * both setData and setListener read, so setModuleDate should run before setData.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.adapter.UserCenterFavorAdapter;
import com.zenbefen.android.factory.bean.ExtraBean;
import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.usercenter.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.DataConvertUtil;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.db.FinalDb;

public class FavorBaseItemView extends LinearLayout {

    protected LayoutInflater mInflater;
    /**
     * Module configuration passed to setModuleDate; this class reads only its "uniqueid" entry,
     * copying it into sign.
     */
    protected Map<String, String> module_data;
    protected Context mContext;
    protected UserCenterFavorAdapter adapter;
    protected FinalDb fdb;
    protected RVBaseViewHolder holder;

    /**
     * The local variables named sign inside setListener shadow this field and leave it unchanged.
     */
    protected String sign;
    /**
     * Row currently bound by setData. setListener dereferences it on click, so setData must run
     * before the row can be tapped.
     */
    protected FavorBean item_bean = null;

    /**
     * When true, items are read through app_uniqueid, indexpic and extra; when false, through
     * module_id and pic1. Both setData and setListener branch on it.
     */
    protected boolean isCloudCollection = false;
    /**
     * initView applies it as the row background.
     */
    protected int default_background_color = Color.WHITE;

    /**
     * No code in this class assigns these, so both stay 0 unless set elsewhere. setData uses them
     * as the picture view's and picture container's layout size and as the image load size.
     */
    protected int index_pic_width;
    protected int index_pic_height;

    public FavorBaseItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setModuleDate(Map<String, String> data) {
        this.module_data = data;
        sign = ConfigureUtils.getMultiValue(module_data, "uniqueid", "");
        // Read from the shared ConfigureUtils.config_map rather than module_data, so every item
        // sharing that config gets the same mode. A missing key yields "0", which converts to
        // false.
        isCloudCollection = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/cloudCollection", "0"), false);
    }

    public void initView(UserCenterFavorAdapter adapter, RVBaseViewHolder holder, FinalDb fdb) {
        this.adapter = adapter;
        this.fdb = fdb;
        this.holder = holder;
        setBackgroundColor(default_background_color);
        if (holder.itemView != null) {
            // The click goes on holder.itemView, so the whole row responds. The handler reads
            // item_bean when it fires, so rebinding with setData changes the target without
            // registering again.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener();
                }
            });
        }
    }

    public void setData(RVBaseViewHolder holder, FavorBean item) {
        this.item_bean = item;

        // Each view is filled only if retrieveView finds it, so layouts without some of these ids
        // still bind. The title prefers a non-empty extra title and falls back to the bean's title
        // when extra or its title is missing.
        if(holder.retrieveView(R.id.user_center_favor_title_tv) != null) {
            holder.setTextView(R.id.user_center_favor_title_tv, item.getExtra() == null ? item.getTitle() : (Util.isEmpty(item.getExtra().getTitle()) ? item.getTitle() : item.getExtra().getTitle()));
        }
        if(holder.retrieveView(R.id.user_center_favor_price) != null) {
            // Empty mark1 gives empty text rather than a bare suffix. The old-price line below
            // treats mark2 the same way.
            holder.setTextView(R.id.user_center_favor_price, TextUtils.isEmpty(item.getMark1()) ? "" : (item.getMark1() + "元"));
        }
        if(holder.retrieveView(R.id.user_center_favor_old_price) != null) {
            holder.setTextView(R.id.user_center_favor_old_price, !TextUtils.isEmpty(item.getMark2()) ? ("原价" + item.getMark2() + "元") : "");
        }
        if(holder.retrieveView(R.id.user_center_favor_time_tv) != null) {
            holder.setTextView(R.id.user_center_favor_time_tv, getFormatTime(item));
        }

        if (holder.retrieveView(R.id.user_center_favor_index_pic_iv) != null){
            // The layout-params size is set before the image loads, so the view takes the
            // configured size even when it has no picture.
            if(holder.retrieveView(R.id.user_center_favor_index_pic_iv).getLayoutParams()!=null){
                holder.retrieveView(R.id.user_center_favor_index_pic_iv).getLayoutParams().width = index_pic_width;
                holder.retrieveView(R.id.user_center_favor_index_pic_iv).getLayoutParams().height = index_pic_height;
            }

            // Cloud items try the indexpic URL first, then extra's image URL. If neither is
            // present, index_layout is hidden rather than left empty.
            if (isCloudCollection) {
                if (item.getIndexpic() != null && !TextUtils.isEmpty(item.getIndexpic().getUrl())) {
                    holder.setImageView(R.id.user_center_favor_index_pic_iv, item.getIndexpic().getUrl(), index_pic_width, index_pic_height);
                    holder.setVisibiity(R.id.index_layout, true);
                } else if (item.getExtra() != null && !TextUtils.isEmpty(item.getExtra().getImgUrl())) {
                    holder.setImageView(R.id.user_center_favor_index_pic_iv, item.getExtra().getImgUrl(), index_pic_width, index_pic_height);
                    holder.setVisibiity(R.id.index_layout, true);
                } else {
                    holder.setVisibiity(R.id.index_layout, false);
                }
            } else {
                if (!TextUtils.isEmpty(item.getPic1())) {
                    holder.setImageView(R.id.user_center_favor_index_pic_iv, item.getPic1(), index_pic_width, index_pic_height);
                    holder.setVisibiity(R.id.index_layout, true);
                } else {
                    holder.setVisibiity(R.id.index_layout, false);
                }
            }
        }
        if(holder.retrieveView(R.id.user_center_favor_index_pic_rl)!=null&&holder.retrieveView(R.id.user_center_favor_index_pic_rl).getLayoutParams()!=null){
            holder.retrieveView(R.id.user_center_favor_index_pic_rl).getLayoutParams().width = index_pic_width;
            holder.retrieveView(R.id.user_center_favor_index_pic_rl).getLayoutParams().height = index_pic_height;
        }

        if (holder.retrieveView(R.id.user_center_favor_play_iv) != null) {
            String module_id;
            if (isCloudCollection) {
                module_id = item.getApp_uniqueid();
            } else {
                module_id = item.getModule_id();
            }
            // The play icon shows only for "video" and "wzxc". "news", "tuji" and every other id,
            // including null, hide it.
            if ("video".equals(module_id) || "wzxc".equals(module_id)) {
                holder.setVisibility(R.id.user_center_favor_play_iv, View.VISIBLE);
            } else if ("news".equals(module_id) || "tuji".equals(module_id)) {
                holder.setVisibility(R.id.user_center_favor_play_iv, View.GONE);
            } else {
                holder.setVisibility(R.id.user_center_favor_play_iv, View.GONE);
            }
        }
    }

    public void setListener() {
        ExtraBean extra = item_bean.getExtra();
        // Cloud items without extra do nothing on tap. For the others, the branch is picked by
        // app_uniqueid, and any other value also does nothing.
        if (isCloudCollection) {
            if (extra == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The item PHP URL is passed under Constants.ITEM_PHP_HOST only when present, so the
            // target gets no empty host.
            if(!TextUtils.isEmpty(extra.getItem_php_url())) {
                params.put(Constants.ITEM_PHP_HOST, extra.getItem_php_url());
            }
            if ("news".equals(item_bean.getApp_uniqueid()) || "tuji".equals(item_bean.getApp_uniqueid())) {
                // The id falls back to data_id when content_id is empty. The join target falls
                // back from extra's module_id to mod_uniqueid.
                params.put("id", TextUtils.isEmpty(item_bean.getContent_id()) ? item_bean.getData_id() : item_bean.getContent_id());
                String join_id = TextUtils.isEmpty(extra.getModule_id()) ? item_bean.getMod_uniqueid() : extra.getModule_id();
                String sign = Go2Util.join(join_id, "", params);
                Go2Util.goTo(mContext, sign, item_bean.getOutlink(), "", null);
            } else if ("video".equals(item_bean.getApp_uniqueid())) {
                params.put("id", TextUtils.isEmpty(item_bean.getContent_id()) ? item_bean.getData_id() : item_bean.getContent_id());
                String join_id = TextUtils.isEmpty(extra.getModule_id()) ? item_bean.getMod_uniqueid() : extra.getModule_id();
                // tv_play becomes "1" only when the resolved join id is exactly "tv_play". For
                // example, join_id "vod" gives "0".
                params.put("tv_play", "tv_play".equals(join_id) ? "1" : "0");
                // A non-empty special outlink overrides the joined target and the bean's outlink.
                if (TextUtils.isEmpty(extra.getSpecial_outlink())) {
                    join_id = TextUtils.isEmpty(extra.getModule_id()) ? item_bean.getMod_uniqueid() : extra.getModule_id();
                    String sign = Go2Util.join(join_id, "", params);
                    Go2Util.goTo(mContext, sign, item_bean.getOutlink(), "", null);
                } else {
                    Go2Util.goTo(mContext, "", extra.getSpecial_outlink(), "", null);
                }
            } else if ("wzxc".equals(item_bean.getApp_uniqueid())) {
                params.put("id", TextUtils.isEmpty(item_bean.getContent_id()) ? item_bean.getData_id() : item_bean.getContent_id());
                String join_id = TextUtils.isEmpty(extra.getModule_id()) ? item_bean.getMod_uniqueid() : extra.getModule_id();
                // Unlike the other branches, this one passes a fixed second argument to
                // Go2Util.join and uses extra's outlink rather than the bean's.
                String sign = Go2Util.join(join_id, "ModSpotStyle7LiveDetail2", params);
                Go2Util.goTo(mContext, sign, extra.getOutLink(), "", null);
            }
        } else {
            // Commodity items navigate by outlink alone, with the content id carried in a Bundle.
            if ("commodity".equals(item_bean.getModule_id())) {
                Bundle b = new Bundle();
                b.putString("id", item_bean.getContent_id());
                Go2Util.goTo(mContext, "", item_bean.getOutlink(), "", b);
            } else {
                if (!TextUtils.isEmpty(item_bean.getModule_id()) && TextUtils.equals(item_bean.getModule_id(), "video")) {
                    // This rewrites the bound bean itself, so later taps and any other holder of
                    // this FavorBean see "vod" from then on.
                    item_bean.setModule_id("vod");
                }
                Map<String, String> param = new HashMap<>();
                param.put("id", item_bean.getContent_id());
                Bundle b = new Bundle();
                b.putString("id", item_bean.getContent_id());
                // The content id goes both into the joined target's params and into the Bundle.
                Go2Util.goTo(mContext, Go2Util.join(item_bean.getModule_id(), "", param), item_bean.getOutlink(), "", b);
            }
        }
    }

    public void setImageSize() {
	
    }

    /**
     * When update_time is empty, the result is the label string alone.
     */
    public String getFormatTime(FavorBean item) {
        String temp_time = "";
        try {
            if (!TextUtils.isEmpty(item.getUpdate_time())) {
                temp_time = item.getUpdate_time();
                // A 10-character value is taken as seconds and padded to milliseconds. For
                // example, "1700000000" becomes "1700000000000" before formatting as yyyy-MM-dd
                // HH:mm.
                if (!TextUtils.isEmpty(temp_time) && temp_time.length() == 10) {
                    temp_time = item.getUpdate_time() + "000";
                }
                // If conversion throws, the catch keeps whatever temp_time held at that point, so
                // the raw or padded string can follow the label.
                temp_time = DataConvertUtil.timestampToString(ConvertUtils.toLong(temp_time), "yyyy-MM-dd HH:mm");
            }
        } catch (Exception e) {

        }
        return getResources().getString(R.string.ucenter_store_time) + temp_time;
    }

    public void setVideoListener(View.OnClickListener onClickListener, int postion) {

    }
}
