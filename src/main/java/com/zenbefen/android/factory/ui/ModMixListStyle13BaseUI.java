/*
 * Binds one row of the mix list. setParams reads the module's flags for source, keywords and
 * corners, and setData fills the title, the picture, the play icon and the source and keywords
 * line, then sets which of them show. itemBean, set by setData, is what the click handlers read,
 * so a tap acts on whichever item is bound at that moment. A video tap goes to a
 * MixList13OnVideoClicker together with the picture box, and the ListVideoBean is carried in the
 * tapped view's tag.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.MixList13OnVideoClicker;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Mix13ReadedHistoryUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of the mix list (style 13). The adapter makes it, then calls setParams(sign), assignView(), setImageSize();
 * each bind calls setData, setListener, setVideoListener. The common views (picture box, picture, play icon, title,
 * the source/keywords row) are optional: a style's layout holds those it shows.
 */
public class ModMixListStyle13BaseUI extends RVBaseViewHolder {

    /** Picture corner radius in px, used when the module sets attrs/isPicCorner. */
    public static final int COMMON_CORNER = SizeUtils.dp2px(4);

    protected Context mContext;
    protected Map<String, String> module_data;
    protected String sign;
    protected Mix13Bean itemBean;
    protected View index_layout;
    protected ImageView index_pic;
    protected View play_icon;
    protected View bottomTv, bottomLayout1, bottomLayout2;
    protected int imgWidth, imgHeight;
    protected boolean showSource, showKeyWords, isPicCorner;
    protected Mix13ReadedHistoryUtil readedHistoryUtil = new Mix13ReadedHistoryUtil();
    /**
     * Empty until a subclass calls setVideoClick, so setVideoListener does nothing for styles that
     * never call it.
     */
    private View[] videoViews = {};

    public ModMixListStyle13BaseUI(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public void setParams(String sign) {
        this.sign = sign;
        module_data = ConfigureUtils.module_map.get(sign);
        // Source and keywords show unless the module turns them off; corners stay off unless it
        // turns them on.
        showSource = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/showSource", "1"), true);
        showKeyWords = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/showKeyWords", "1"), true);
        isPicCorner = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isPicCorner", "0"), false);
    }

    public void assignView() {
        index_layout = retrieveView(R.id.index_layout);
        index_pic = retrieveView(R.id.index_pic);
        play_icon = retrieveView(R.id.play_icon);
        bottomLayout1 = retrieveView(R.id.mix13_bottom_layout);
        bottomTv = retrieveView(R.id.mix13_source);
        bottomLayout2 = retrieveView(R.id.mix13_keywords);
    }

    /** Unless assignView sized the pictures: 16:9, the width of the screen less 30dp. */
    public void setImageSize() {
        // An imgWidth of 0 means no size was set. With a 1080 px screen and 30dp at 90 px, the
        // width is 990 and the height 990*9/16 = 556 after integer division.
        if (imgWidth == 0) {
            imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
            imgHeight = imgWidth * 9 / 16;
        }
        // The layout params are changed in place, so the box must already have them from its
        // layout.
        if (index_layout != null && index_layout.getLayoutParams() != null) {
            index_layout.getLayoutParams().width = imgWidth;
            index_layout.getLayoutParams().height = imgHeight;
        }
    }

    public void setData(Mix13Bean bean, int position, Mix13Bean lastBean) {
        itemBean = bean;
        setTextView(R.id.mix13_title, bean.getTitle());
        TextView title = retrieveView(R.id.mix13_title);
        if (title != null) {
            readedHistoryUtil.initReaded(Util.getFinalDb(), bean, title);
        }
        if (index_pic != null) {
            ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), index_pic, ImageLoaderUtil.loading_50, imgWidth, imgHeight);
        }
        // The play icon shows only for items with a video URL.
        Util.setVisibility(play_icon, TextUtils.isEmpty(bean.getVideo()) ? View.GONE : View.VISIBLE);
        boolean source = showSource && !TextUtils.isEmpty(bean.getSource());
        boolean keywords = showKeyWords && !TextUtils.isEmpty(bean.getKeywords());
        setTextView(R.id.mix13_source, bean.getSource());
        setTextView(R.id.mix13_keywords, bean.getKeywords());
        Util.setVisibility(bottomTv, source ? View.VISIBLE : View.GONE);
        Util.setVisibility(bottomLayout2, keywords ? View.VISIBLE : View.GONE);
        // The line holding both parts shows when either does: with the source shown and keywords
        // off, the source and the line are visible and the keywords are gone.
        Util.setVisibility(bottomLayout1, source || keywords ? View.VISIBLE : View.GONE);
    }

    /** A tap on the row opens the item and marks it read. */
    public void setListener(OnItemRemoveListener listener) {
        // OnClickEffectiveListener drops a tap that comes within 500 ms of the last one, so a
        // double tap opens the item once.
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // itemBean is read at tap time, so the tap opens the item bound last, not the one
                // bound when the listener was set.
                goSubDetail(mContext, itemBean);
                TextView title = retrieveView(R.id.mix13_title);
                if (title != null) {
                    readedHistoryUtil.setReaded(mContext, Util.getFinalDb(), itemBean, title);
                }
            }
        });
    }

    /** The views that start the row's video. */
    protected void setVideoClick(View playIcon, View pic) {
        videoViews = new View[]{playIcon, pic};
    }

    /** An item with a video plays it in the list when a video view is tapped. */
    public void setVideoListener(final MixList13OnVideoClicker listener, int position) {
        // The video views are enabled only when a listener is given and the bound item has a video
        // URL.
        boolean hasVideo = listener != null && itemBean != null && !TextUtils.isEmpty(itemBean.getVideo());
        for (View view : videoViews) {
            if (view == null) {
                continue;
            }
            // The tag carries the video to the listener and, for getYouLiaoNewsDetail, marks a
            // picture as playable; it is cleared for items without video, so a reused row does not
            // keep an old one.
            view.setTag(hasVideo ? videoBean() : null);
            if (hasVideo) {
                view.setOnClickListener(new OnClickEffectiveListener() {
                    @Override
                    public void onClickEffective(View v) {
                        // The picture box goes to the listener together with the tapped view.
                        listener.onClickEffective(index_layout, v);
                    }
                });
            } else {
                view.setOnClickListener(null);
                // Clearing the click listener and clickability keeps a reused row from playing the
                // previous item's video.
                view.setClickable(false);
            }
        }
    }

    private ListVideoBean videoBean() {
        ListVideoBean video = new ListVideoBean();
        video.setId(itemBean.getId());
        video.setTitle(itemBean.getTitle());
        video.setUrl(itemBean.getVideo());
        video.setImgUrl(itemBean.getImgUrl());
        return video;
    }

    /** A feed item's picture plays its video when it has one, else opens the item. */
    protected void getYouLiaoNewsDetail(final ImageView pic, final MixList13OnVideoClicker listener) {
        pic.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // The tag that setVideoListener sets decides the outcome: a picture tagged with a
                // video plays in the list, and an untagged one opens the item.
                if (pic.getTag() != null && listener != null) {
                    listener.onClickEffective(index_layout, pic);
                } else {
                    goSubDetail(mContext, itemBean);
                }
            }
        });
    }

    /** Called as the list scrolls while the row is fully shown. */
    public void onListScrolled(int dx, int dy) {
    }

    protected void setTextView(int id, String text, int color) {
        // Both helpers do nothing when the layout lacks the view, so a style can call them for
        // views it may not have.
        TextView view = retrieveView(id);
        if (view != null) {
            view.setText(text);
            view.setTextColor(color);
        }
    }

    protected void setImageView(int id, String url, int width, int height, int placeholder) {
        ImageView view = retrieveView(id);
        if (view != null) {
            ImageLoaderUtil.loadingImg(mContext, url, view, placeholder, width, height);
        }
    }

    /** Opens an item: its outlink when it has one, else its detail page in its module. */
    public static void goSubDetail(Context context, Mix13Bean bean) {
        if (bean == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("title", bean.getTitle());
        params.put("content_fromid", bean.getContent_fromid());
        // The module id, the item id, the title and content_fromid are joined into a route, and
        // Go2Util receives the outlink alongside it.
        Go2Util.goTo(context, Go2Util.join(bean.getModule_id(), "", params), bean.getOutlink(), null, null);
    }
}
