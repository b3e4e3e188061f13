/*
 * Shows a video's comment list in a bottom-style popup. The constructor builds the whole view
 * once: a header count, a close button, a "create comment" row and a list with pull refresh and
 * pull load both off. showData swaps in a detail bean and its comments each time. Tapping the
 * create row forwards to an OnActionListener only after showData has supplied a detail bean.
 */
package com.zenbefen.android.factory.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.VerticalVideoCommentAdapter;
import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.compnewsdetail.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;

public class VerticalVideoCommentPop extends PopupWindow {
    private Activity mContext;
    private ImageView comment_close_iv;
    private SmartRecyclerViewLayout smartRecyclerViewLayout;
    private VerticalVideoCommentAdapter commentAdapter;
    private TextView comment_count_tv;
    private LinearLayout create_comment_layout;
    private NewsDetailBean detailBean;
    private ArrayList<CommentBean> commentList;
    private OnActionListener onCommentClick;


    public VerticalVideoCommentPop(Activity context) {
        super(context);
        this.mContext = context;
        // The layout is inflated and listeners are attached here, so the popup is ready before
        // showData is first called.
        initView();
    }

    public void setOnCommentClick(OnActionListener onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.vertical_video_comment_layout, null);
        comment_count_tv = (TextView) contentView.findViewById(R.id.short_video_comment_count_tv);
        comment_close_iv = (ImageView) contentView.findViewById(R.id.short_video_comment_close_iv);
        create_comment_layout = (LinearLayout) contentView.findViewById(R.id.short_video_create_comment_layout);

        smartRecyclerViewLayout = (SmartRecyclerViewLayout) contentView.findViewById(R.id.smartRecyclerViewLayout);
        smartRecyclerViewLayout.setPullLoadEnable(false);
        smartRecyclerViewLayout.setPullRefreshEnable(false);
        smartRecyclerViewLayout.setViewBackGround(0xFF1A1A1A);
        smartRecyclerViewLayout.setEmpty_tip(ResourceUtils.getString(mContext,R.string.vertical_video_comment_empty));
        smartRecyclerViewLayout.hideEmptyImg();

        commentAdapter=new VerticalVideoCommentAdapter(mContext);
        smartRecyclerViewLayout.setAdapter(commentAdapter);
        // A refresh starts before any data arrives. showData later replaces the list through the
        // adapter and calls showData(false) on the list.
        smartRecyclerViewLayout.startRefresh();

        setContentView(contentView);
        // The height is 72% of Variable.HEIGHT, truncated. For example, 1920 gives 1382.4, which
        // becomes 1382. The width is the full Variable.WIDTH.
        int pop_height = (int) (Variable.HEIGHT * 0.72);
        int pop_width = Variable.WIDTH;
        setHeight(pop_height);
        setWidth(pop_width);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.comment_pop_anim_style);
        // Color 0 is fully transparent ARGB, so only the inflated layout's own background is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setListener();
    }


    public void showData(NewsDetailBean detailBean, ArrayList<CommentBean> commentList) {
        this.detailBean = detailBean;
        this.commentList = commentList;
        if (detailBean!=null){
            String comm_num=detailBean.getComm_num();
            // Any count that ConvertUtils.toInt turns into 0 or less is shown as "0", so negative
            // values never appear in the header.
            if (ConvertUtils.toInt(comm_num)<=0){
                comm_num="0";
            }
            Util.setTextView(comment_count_tv,mContext.getResources().getString(R.string.vertical_video_comment_num,comm_num));
        }

        // The adapter is cleared first, so a null or empty list leaves the previous comments gone
        // and shows the empty state.
        commentAdapter.clearData();
        if (commentList!=null&&commentList.size()>0){
            commentAdapter.appendData(this.commentList);
        }
        smartRecyclerViewLayout.showData(false);

    }

    private void setListener() {
        comment_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        create_comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored until showData has given a non-null detail bean. It is also
                // ignored when no listener is set.
                if (detailBean == null) {
                    return;
                }
                if (onCommentClick!=null){
                    onCommentClick.onCommentClick();
                }
            }
        });

    }

    /**
     * Implemented by the host to open its comment input. The popup does not dismiss itself on this
     * tap.
     */
    public interface OnActionListener {
        void onCommentClick();
    }
}
