/*
 * Holds one list row and finds its child views by id, caching each found view in a sparse array so
 * later lookups skip findViewById. The setters build on that lookup and do nothing when the id is
 * missing or the view has the wrong type.
 */
package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

/**
 * A list row's holder with id-based helpers; an id the row lacks is skipped.
 */
public class RVBaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RVBaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T retrieveView(int id) {
        View view = views.get(id);
        // A miss is not cached, so an id the row lacks is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        // Unchecked cast: a wrong T fails at the caller's assignment, not here.
        return (T) view;
    }

    public void setTextView(int id, String text) {
        View view = retrieveView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
    }

    public void setImageView(int id, String url, int width, int height) {
        View view = retrieveView(id);
        if (view instanceof ImageView) {
            ImageLoaderUtil.loadingImg(view.getContext(), url, (ImageView) view, width, height);
        }
    }

    /** true: visible, false: gone. */
    public void setVisibiity(int id, boolean visible) {
        setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int id, int visibility) {
        View view = retrieveView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
