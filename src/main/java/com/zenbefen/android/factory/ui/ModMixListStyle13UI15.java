/*
 * Binds a card with a white fill and a 4dp border in the main color, an optional title, a
 * full-width cover image, a "more" label and a vertical RecyclerView of children. setData shows or
 * hides the title, loads the cover and passes the child list to the nested ItemAdapter.
 * setListener gives the cover and the more label the same navigation. ItemAdapter binds each
 * child's image, title, read state and a source-and-time line that is shortened after layout so
 * the time stays whole.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Mix13ReadedHistoryUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.DataConvertUtil;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ModMixListStyle13UI15 extends ModMixListStyle13BaseUI {

    private int bigImgWidth, bigImgHeight;
    private RecyclerView recyclerView;
    private ItemAdapter mAdapter;
    private ImageView ivCoverPic;
    private TextView tvMore;

    public ModMixListStyle13UI15(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.mix13_ui15, parent, false));

        // With WIDTH 1080 and a 12dp margin of 36 px at density 3, the cover is 1080 - 72 = 1008
        // px wide and 1008*365/1000 = 367 px high.
        bigImgWidth = Variable.WIDTH - Util.dip2px(12f) * 2;
        bigImgHeight = bigImgWidth * 365 / 1000;
    }

    @Override
    public void assignView() {
        // The base class assigns its own views first.
        super.assignView();

        ivCoverPic = retrieveView(R.id.mix13_cover_pic);
        tvMore = retrieveView(R.id.mix13_more);

        recyclerView = retrieveView(R.id.childs_recycler);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ItemAdapter(mContext);
        recyclerView.setAdapter(mAdapter);

        // The cover is sized only when it already has layout params.
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) ivCoverPic.getLayoutParams();
        if (imgParams != null) {
            imgParams.width = bigImgWidth;
            imgParams.height = bigImgHeight;
        }

        LinearLayout itemRoot = retrieveView(R.id.mix13_item_root);
        // The border stroke is 4dp in MAIN_COLOR around a white fill, set as the root's
        // background.
        int stroKeWidth = SizeUtils.dp2px(4);
        GradientDrawable gbDrawable = new GradientDrawable();
        gbDrawable.setColor(Color.WHITE);
        gbDrawable.setStroke(stroKeWidth, Variable.MAIN_COLOR);
        itemRoot.setBackground(gbDrawable);
    }

    @Override
    public void setData(Mix13Bean itemBean, int position, Mix13Bean lastBean) {
        this.itemBean = itemBean;

        // Cards of "special" modules show no title; the others show it in MAIN_COLOR.
        if (TextUtils.equals(this.itemBean.getModule_id(), "special") ) {
            setVisibiity(R.id.mix13_card_title, false);
        } else {
            setVisibiity(R.id.mix13_card_title, true);
            setTextView(R.id.mix13_card_title, this.itemBean.getTitle(), Variable.MAIN_COLOR);
        }

        ImageLoaderUtil.loadingImg(mContext, this.itemBean.getImgUrl(), ivCoverPic, ImageLoaderUtil.loading_50);

        List<Mix13Bean> childList = itemBean.getChild_list_datas();
        // A null or empty child list empties the adapter, so no previously bound children stay.
        if (childList != null && childList.size() > 0) {
            mAdapter.setData(childList);
        } else {
            mAdapter.setData(new ArrayList<Mix13Bean>());
        }
    }

    /**
     * Both handlers read itemBean when clicked and do nothing while it is null.
     */
    @Override
    public void setListener(OnItemRemoveListener listener) {
        ivCoverPic.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (itemBean == null) return;
                // "special" opens through goSubDetail; otherwise only a non-empty outlink is
                // opened.
                if (TextUtils.equals(itemBean.getModule_id(), "special")) {
                    ModMixListStyle13BaseUI.goSubDetail(mContext, itemBean);
                } else if (!TextUtils.isEmpty(itemBean.getOutlink())) {
                    Go2Util.goTo(mContext, null, itemBean.getOutlink(), null, null);
                }
            }
        });

        tvMore.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (itemBean == null) return;
                if (TextUtils.equals(itemBean.getModule_id(), "special")) {
                    ModMixListStyle13BaseUI.goSubDetail(mContext, itemBean);
                } else if (!TextUtils.isEmpty(itemBean.getOutlink())) {
                    Go2Util.goTo(mContext, null, itemBean.getOutlink(), null, null);
                }
            }
        });
    }

    /**
     * Adapter for the child list, with its own read-history helper.
     */
    public static class ItemAdapter extends RecyclerView.Adapter<RVBaseViewHolder> {

        private List<Mix13Bean> items = new ArrayList<>();
        private Context mContext;
        private Mix13ReadedHistoryUtil readedHistoryUtil;

        private ItemAdapter(Context context) {
            this.mContext = context;
            readedHistoryUtil = new Mix13ReadedHistoryUtil();
        }

        /**
         * A null list is ignored and the current items stay. Otherwise the given list itself is
         * stored, and the whole list is redrawn.
         */
        public void setData(List<Mix13Bean> itemBeans) {
            if (itemBeans == null) return;
            items = itemBeans;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(mContext).inflate(R.layout.mix13_ui15_sub, parent, false);
            return new RVBaseViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull final RVBaseViewHolder holder, int position) {
            final Mix13Bean bean = items.get(position);

            ImageView item_pic = holder.retrieveView(R.id.sub_item_pic);
            ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), item_pic, ImageLoaderUtil.loading_50);

            final TextView item_title = holder.retrieveView(R.id.sub_item_title);
            Util.setTextView(item_title, bean.getTitle());

            final TextView sub_item_info = holder.retrieveView(R.id.sub_item_info);
            // Builds "source   time", leaving out whichever part is empty.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getSource())) {
                builder.append(bean.getSource());
            }

            String publishTime = "";
            if (!TextUtils.isEmpty(bean.getPublish_time())) {
                // The formatted time, with three leading spaces, is kept separately so it can be
                // put back after truncation.
                publishTime = "   " + DataConvertUtil.standard_MixList(bean.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
                builder.append(publishTime);
            }
            String builderText = builder.toString();
            Util.setText(sub_item_info, builderText);

            final String finalPublishTime = publishTime;
            // Runs after layout so the first line's ellipsis count is known. The source is cut so
            // the time is always shown in full. For example, with 40 characters, 8 of them elided
            // and a 14-character time, endIndex is 40-8-3-14 = 15, and the result is 15 characters
            // + "..." + the time.
            sub_item_info.post(new Runnable() {
                @Override
                public void run() {
                    int ellipsisCount = sub_item_info.getLayout().getEllipsisCount(0);
                    String showText = sub_item_info.getText().toString();
                    if (ellipsisCount > 0) {
                        String originText = builderText;
                        int endIndex = originText.length() - ellipsisCount - "...".length() - finalPublishTime.length();
                        // Math.max keeps the substring end from going negative when the time alone
                        // fills most of the line.
                        showText = originText.substring(0, Math.max(0, endIndex)) + "..." + finalPublishTime;
                    }
                    sub_item_info.setText(showText);
                }
            });

            // Holders are recycled, so the read look of the title is set again on every bind.
            readedHistoryUtil.initReaded(Util.getFinalDb(), bean, item_title);

            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    // Opens the child, then marks it read, which also updates the title view.
                    ModMixListStyle13BaseUI.goSubDetail(mContext, bean);
                    readedHistoryUtil.setReaded(mContext, Util.getFinalDb(), bean, item_title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }
}
