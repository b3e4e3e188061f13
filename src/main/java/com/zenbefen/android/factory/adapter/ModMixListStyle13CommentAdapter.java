/*
 * Binds a list of comment beans to small cards. Each card shows an avatar loaded from imgUrl, the
 * source as the commenter's name and the title as the comment.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import java.util.ArrayList;

/**
 * Comment cards of a comment row: the commenter's avatar (imgUrl) and name (source), and the comment (title).
 */
public class ModMixListStyle13CommentAdapter extends RecyclerView.Adapter<RVBaseViewHolder> {

    private final Context mContext;
    private ArrayList<Mix13Bean> items = new ArrayList<>();

    public ModMixListStyle13CommentAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<Mix13Bean> items) {
        // The caller's list itself is kept, not copied, so changes made to it later appear at the
        // next notify or bind.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mix13_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        Mix13Bean bean = items.get(position);
        // The avatar is requested at 24dp square, converted to pixels.
        holder.setImageView(R.id.comment_avatar, bean.getImgUrl(), Util.toDip(24), Util.toDip(24));
        holder.setTextView(R.id.comment_name, bean.getSource());
        holder.setTextView(R.id.comment_content, bean.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
