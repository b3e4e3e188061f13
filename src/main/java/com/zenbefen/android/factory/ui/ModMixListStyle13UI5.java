/*
 * Binds a comment row: a title, an 18-by-18 icon and a horizontal RecyclerView of comment cards.
 * assignView builds the list's layout manager, adapter and edge spacing once per holder. Each
 * setData call replaces the adapter's data with the bean's comment list. setListener is overridden
 * to do nothing, so the row itself gets no click handler.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.ModMixListStyle13CommentAdapter;
import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

public class ModMixListStyle13UI5  extends ModMixListStyle13BaseUI {
    private RecyclerView recyclerView;//评论
    private ModMixListStyle13CommentAdapter mAdapter;

    public ModMixListStyle13UI5(Context mContext, ViewGroup parent) {
        super(mContext, LayoutInflater.from(mContext).inflate(R.layout.mix13_ui5, parent, false));
    }

    @Override
    public void assignView() {
        // Unlike the other items in this module, super.assignView is not called here, so only the
        // views looked up in this method are prepared.
        recyclerView = (RecyclerView) retrieveView(R.id.comment_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // One adapter is created per holder and reused; setData only swaps its data.
        mAdapter = new ModMixListStyle13CommentAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Left and right gaps depend on the adapter position. With three cards, position 0
                // gets 15dp on the left, position 1 gets 5dp, and position 2 gets 5dp on the left
                // and 15dp on the right. With a single card, the first branch wins, so it gets no
                // right gap.
                int childPosition = parent.getChildAdapterPosition(view);
                if (childPosition == 0) {
                    outRect.left = SizeUtils.dp2px(15);
                } else if (childPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = SizeUtils.dp2px(5);
                    outRect.right = SizeUtils.dp2px(15);
                } else {
                    outRect.left = SizeUtils.dp2px(5);
                }
            }
        });
    }


    @Override
    public void setData(Mix13Bean bean, int position, Mix13Bean mixDefaultBean) {
        ArrayList<Mix13Bean> commentList = bean.getCommentList();
        // A null or empty list empties the adapter, so no previous item's comments stay.
        if (null != commentList && commentList.size() > 0) {
            mAdapter.setData(commentList);
        } else {
            mAdapter.setData(new ArrayList<Mix13Bean>());
        }
        setTextView(R.id.comment_title, bean.getTitle());
        // Uses the transparent drawable as the placeholder until the icon loads.
        setImageView(R.id.comment_icon, bean.getImgUrl(), Util.toDip(18), Util.toDip(18),
                R.drawable.transparence);
    }


    @Override
    public void setListener(OnItemRemoveListener listener) {
        //评论行不设置点击事件
    }

}
