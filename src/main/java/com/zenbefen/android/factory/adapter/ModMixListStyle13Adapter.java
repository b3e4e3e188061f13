/*
 * Flattens the ad beans and the data items into one row list on every change (update), inserting a
 * refresh marker after each item flagged needRefresh. Each row is mapped to a holder class by its
 * bean's style. Holders are built by type, given the module sign and set up, then bound with their
 * bean, row position and the video listener. Headline holders are kept so the list's visibility
 * can start or stop their marquee.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.ui.*;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the mix list (style 13): the ad items first, then the data items, each in the style its bean names,
 * and a "tap to refresh" row after the item marked needRefresh. Every holder is a ModMixListStyle13BaseUI.
 */
public class ModMixListStyle13Adapter extends RecyclerView.Adapter<ModMixListStyle13BaseUI> {

    public interface OnAnimationStartListener {
        void onAnimationStart();
    }

    /**
     * These are the row types: the refresh marker, the "headline" style, and otherwise the style's
     * number.
     */
    private static final int TYPE_REFRESH = -1;
    private static final int TYPE_HEADLINE = 100;
    /**
     * A single marker object, told apart by identity in getItemViewType and onBindViewHolder.
     */
    private static final Object REFRESH_ROW = new Object();

    private final Context mContext;
    private String sign;
    /**
     * items holds data only; rows is derived from adBeans and items, and update must rebuild it
     * after either one changes.
     */
    private final ArrayList<Mix13Bean> items = new ArrayList<>();
    private final ArrayList<Mix13Bean> adBeans = new ArrayList<>();
    private final ArrayList<Object> rows = new ArrayList<>();
    /**
     * Each headline holder created is added here so setOnWindowVisibilityChangedListener reaches
     * it.
     */
    private final ArrayList<ModMixListStyle13UIHeadline> headlines = new ArrayList<>();
    private MixList13OnVideoClicker videoPlayListener;
    private DoNextListener refreshListener;
    private OnAnimationStartListener animationStartListener;
    private boolean showAnimation;

    public ModMixListStyle13Adapter(Context context) {
        mContext = context;
    }

    public void setParams(String sign) {
        this.sign = sign;
    }

    public void setVideoPlayListener(MixList13OnVideoClicker listener) {
        videoPlayListener = listener;
    }

    public void setRefreshListener(DoNextListener listener) {
        refreshListener = listener;
    }

    public void setOnAnimationStartListener(OnAnimationStartListener listener) {
        animationStartListener = listener;
    }

    /** true: the next bind starts the list's entry animation, once. */
    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    /** The data items (not the ads), live. */
    public List<Mix13Bean> getItems() {
        return items;
    }

    public int getAdapterItemCount() {
        return items.size();
    }

    public void appendData(List<Mix13Bean> list) {
        items.addAll(list);
        update();
    }

    /** Puts the new items at start; end, where the batch put on top before ends, is not needed here. */
    public void appendPreData(int start, int end, ArrayList<Mix13Bean> list) {
        // start indexes items, not rows, so ads and refresh rows do not shift it.
        items.addAll(start, list);
        update();
    }

    public void removeTopData(int index) {
        // index counts data items only.
        items.remove(index);
        update();
    }

    public void clearData() {
        items.clear();
        update();
    }

    public void setAdBeans(ArrayList<Mix13Bean> ads) {
        adBeans.clear();
        adBeans.addAll(ads);
        update();
    }

    /** 0: the list is shown, else hidden; headline rows run their marquee only while shown. */
    public void setOnWindowVisibilityChangedListener(int visibility) {
        for (ModMixListStyle13UIHeadline headline : headlines) {
            headline.getOnWindowVisibilityChangedListener().setOnWindowVisibilityChangedListener(visibility);
        }
    }

    private void update() {
        // Example: ads [A] and items [B flagged needRefresh, C] give rows [A, B, refresh, C],
        // which is four positions.
        rows.clear();
        rows.addAll(adBeans);
        for (Mix13Bean bean : items) {
            rows.add(bean);
            if (bean.isNeedRefresh()) {
                rows.add(REFRESH_ROW);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row == REFRESH_ROW) {
            return TYPE_REFRESH;
        }
        // A null or non-numeric style other than "headline" fails parsing and falls back to style
        // 2.
        String style = ((Mix13Bean) row).getStyle();
        if ("headline".equals(style)) {
            return TYPE_HEADLINE;
        }
        try {
            return Integer.parseInt(style);
        } catch (NumberFormatException e) {
            return 2;
        }
    }

    @Override
    public ModMixListStyle13BaseUI onCreateViewHolder(ViewGroup parent, int viewType) {
        ModMixListStyle13BaseUI ui;
        switch (viewType) {
            case TYPE_REFRESH:
                ui = new ModMixListStyle13BaseUI(mContext, LayoutInflater.from(mContext).inflate(R.layout.mix13_refresh_row, parent, false));
                break;
            case TYPE_HEADLINE:
                ModMixListStyle13UIHeadline headline = new ModMixListStyle13UIHeadline(mContext, parent);
                headlines.add(headline);
                ui = headline;
                break;
            case 3: ui = new ModMixListStyle13UI3(mContext, parent); break;
            case 4: ui = new ModMixListStyle13UI4(mContext, parent); break;
            case 5: ui = new ModMixListStyle13UI5(mContext, parent); break;
            case 14: ui = new ModMixListStyle13UI14(mContext, parent); break;
            case 15: ui = new ModMixListStyle13UI15(mContext, parent); break;
            case 16: ui = new ModMixListStyle13UI16(mContext, parent); break;
            case 17: ui = new ModMixListStyle13UI17(mContext, parent); break;
            case 18: ui = new ModMixListStyle13UI18(mContext, parent); break;
            case 19: ui = new ModMixListStyle13UI19(mContext, parent); break;
            case 20: ui = new ModMixListStyle13UI20(mContext, parent); break;
            case 21: ui = new ModMixListStyle13UI21(mContext, parent); break;
            case 22: ui = new ModMixListStyle13UI22(mContext, parent); break;
            case 23: ui = new ModMixListStyle13UI23(mContext, parent); break;
            case 24: ui = new ModMixListStyle13UI24(mContext, parent); break;
            case 25: ui = new ModMixListStyle13UI25(mContext, parent); break;
            case 26: ui = new ModMixListStyle13UI26(mContext, parent); break;
            // Any numeric style without its own class, such as 7, also gets style 2's holder.
            default: ui = new ModMixListStyle13UI2(mContext, parent); break;
        }
        // Each holder gets the sign, finds its views and sizes its images before it is first
        // bound.
        ui.setParams(sign);
        ui.assignView();
        ui.setImageSize();
        return ui;
    }

    @Override
    public void onBindViewHolder(ModMixListStyle13BaseUI holder, int position) {
        Object row = rows.get(position);
        if (row == REFRESH_ROW) {
            // The refresh row only gets a click listener, since it has no bean to show.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.doNext();
                    }
                }
            });
            return;
        }
        // Only the first data row bound after setShowAnimation(true) fires the listener, because
        // the flag is cleared at once.
        if (showAnimation) {
            showAnimation = false;
            if (animationStartListener != null) {
                animationStartListener.onAnimationStart();
            }
        }
        // position is the row position, counting ads and refresh rows, not an index into items.
        holder.setData((Mix13Bean) row, position, null);
        holder.setListener(null);
        holder.setVideoListener(videoPlayListener, position);
    }
}
