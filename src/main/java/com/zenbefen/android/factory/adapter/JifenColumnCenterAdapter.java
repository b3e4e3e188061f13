/*
 * Shows a list of three-string rows in a points center tab, replacing all of them on each setRows.
 */
package com.zenbefen.android.factory.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.compwidget.R;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a points center tab: a title, a line under it and a value on the right.
 */
public class JifenColumnCenterAdapter extends RecyclerView.Adapter<RVBaseViewHolder> {

    private final List<String[]> rows = new ArrayList<>();

    public void setRows(List<String[]> list) {
        rows.clear();
        // The given list is copied in, so the caller's later changes show only after another
        // setRows.
        rows.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_column_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Each row needs at least three entries: index 0 is the title, 1 the line under it and 2
        // the value.
        String[] row = rows.get(position);
        holder.setTextView(R.id.jifen_item_title, row[0]);
        holder.setTextView(R.id.jifen_item_sub, row[1]);
        holder.setTextView(R.id.jifen_item_value, row[2]);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
