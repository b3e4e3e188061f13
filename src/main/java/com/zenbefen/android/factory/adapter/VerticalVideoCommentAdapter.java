/*
 * Holds the comments of a vertical video comment sheet and shows each one as its writer and text.
 * clearData and appendData are the only ways to change the list, and each one redraws the whole
 * list. To page through comments, clear the list once and then append each page.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.compnewsdetail.R;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment rows of the vertical video comment sheet: the writer and the text.
 */
public class VerticalVideoCommentAdapter extends RecyclerView.Adapter<RVBaseViewHolder> {

    private final Context context;
    private final List<CommentBean> comments = new ArrayList<>();

    public VerticalVideoCommentAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        comments.clear();
        notifyDataSetChanged();
    }

    /**
     * The list must not be null, because ArrayList.addAll throws NullPointerException on null.
     * Appending an empty list still redraws the rows.
     */
    public void appendData(List<CommentBean> list) {
        comments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new RVBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.vertical_video_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.setTextView(R.id.vertical_video_comment_user, comments.get(position).getUsername());
        holder.setTextView(R.id.vertical_video_comment_content, comments.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
