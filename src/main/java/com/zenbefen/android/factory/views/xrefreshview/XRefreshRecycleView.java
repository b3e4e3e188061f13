/*
 * Stacks a header, the list and a footer vertically; the header starts at height 0 and the list
 * takes the remaining space by weight. A downward drag at the list's top is intercepted here and
 * the header grows to half the drag distance; releasing past headerHeight calls startRefresh.
 * Scrolling down to the list's end calls startLoadMore. Both notify the one OnLoadListener, and
 * the refreshing and loading flags stay set until stop is called.
 */
package com.zenbefen.android.factory.views.xrefreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.modmixliststyle13.R;

/**
 * Pull-to-refresh container of a RecyclerView (its direct child): a header pulled down from the top starts a
 * refresh once past {@link #headerHeight}, reaching the list's end loads more while that is enabled. Header
 * movement goes to the {@link RecyclerHeaderMoveListener}.
 */
public class XRefreshRecycleView extends LinearLayout {

    public interface OnLoadListener {
        void onLoad(boolean isRefresh);
    }

    private final RecyclerView recyclerView;
    private final TextView header, footer;
    private final int headerHeight, touchSlop;
    private OnLoadListener loadListener;
    private RecyclerHeaderMoveListener headerMoveListener;
    private boolean disallowIntercept, pullLoadEnable, refreshing, loading;
    private float downY;

    public XRefreshRecycleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 50 dp in pixels; also the footer's height and the pull needed to refresh, so about 100
        // dp of finger travel.
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = tipView(R.string.xrefresh_pull);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = tipView(R.string.xrefresh_loading);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires on downward scrolls that reach the bottom; startLoadMore filters repeats.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    private TextView tipView(int text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public RecyclerView getRecyclerview() {
        return recyclerView;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setHeaderMoveListener(RecyclerHeaderMoveListener headerMoveListener) {
        this.headerMoveListener = headerMoveListener;
    }

    public void disallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void startRefresh() {
        refreshing = true;
        header.setText(R.string.xrefresh_refreshing);
        moveHeader(headerHeight);
        if (loadListener != null) {
            loadListener.onLoad(true);
        }
    }

    private void startLoadMore() {
        // No load-more while disabled, already loading or refreshing, so scroll events at the
        // bottom do not stack requests.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        if (loadListener != null) {
            loadListener.onLoad(false);
        }
    }

    /** Ends a refresh or a load-more. */
    public void stop() {
        refreshing = false;
        loading = false;
        footer.setVisibility(GONE);
        header.setText(R.string.xrefresh_pull);
        moveHeader(0);
    }

    private void moveHeader(int height) {
        // Changes the height on the header's existing layout params, set in the constructor, and
        // re-lays out.
        header.getLayoutParams().height = height;
        header.requestLayout();
        if (headerMoveListener != null) {
            headerMoveListener.onHeaderMove(height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records where the gesture starts and never intercepts the down, so the list still
            // gets taps.
            downY = ev.getY();
            return false;
        }
        // Takes the gesture only for a downward move beyond touch slop while the list is at its
        // top, nothing disallows intercepting and no refresh runs.
        return !disallowIntercept && !refreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > touchSlop && !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Half the drag distance, never negative: a 120 px drag gives 60; at density 2
        // headerHeight is 100, so 200 px of drag is needed.
        int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                header.setText(pulled >= headerHeight ? R.string.xrefresh_release : R.string.xrefresh_pull);
                moveHeader(pulled);
                return true;
            case MotionEvent.ACTION_UP:
                // Below the threshold the header springs back without loading.
                if (pulled >= headerHeight) {
                    startRefresh();
                } else {
                    moveHeader(0);
                }
                return true;
            // A cancelled gesture collapses the header without refreshing.
            case MotionEvent.ACTION_CANCEL:
                moveHeader(0);
                return true;
        }
        return true;
    }
}
