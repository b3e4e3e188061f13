package com.zenbefen.android.factory.views.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.compnewsdetail.R;

/**
 * A list with a loading state and an empty state (an image over a tip). startRefresh shows the loading
 * state; showData ends it and shows the rows, or the empty state when there are none. It has no pull
 * gestures: it refreshes only through startRefresh and never loads more, so pulling is always off.
 */
public class SmartRecyclerViewLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final ProgressBar loading;
    private final LinearLayout emptyView;
    private final ImageView emptyImg;
    private final TextView emptyTip;

    public SmartRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyImg = new ImageView(context);
        emptyImg.setImageResource(R.drawable.smart_recycler_empty_img);
        emptyView.addView(emptyImg);
        emptyTip = new TextView(context);
        emptyTip.setTextColor(0xFF999999);
        emptyView.addView(emptyTip);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Pulling is always off here (see above). */
    public void setPullRefreshEnable(boolean enable) {
    }

    /** Pulling is always off here (see above). */
    public void setPullLoadEnable(boolean enable) {
    }

    public void setViewBackGround(int color) {
        setBackgroundColor(color);
    }

    public void setEmpty_tip(String tip) {
        emptyTip.setText(tip);
    }

    public void hideEmptyImg() {
        emptyImg.setVisibility(GONE);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void startRefresh() {
        loading.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    /** Ends loading and shows the rows or the empty state; hasMore (more rows to load) needs nothing here. */
    public void showData(boolean hasMore) {
        loading.setVisibility(GONE);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        recyclerView.setVisibility(empty ? GONE : VISIBLE);
    }
}
