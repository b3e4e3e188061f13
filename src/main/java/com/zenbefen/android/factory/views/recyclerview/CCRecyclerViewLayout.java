/*
 * Stacks four children in one RelativeLayout, in drawing order: the background list, the
 * refreshable list, the tip bar (TIP_HEIGHT tall at the top) and the state text, the others
 * filling the layout. A refresh from the refreshable list shows the background list, then calls
 * the load listener; the caller answers with showData, showEmpty or showFailure, each of which
 * reaches stopRefresh and hides the background list again. The state text and the refreshable list
 * take turns being visible. Both adapters are kept in fields so either setter can rebuild the
 * combined adapter.
 */
package com.zenbefen.android.factory.views.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.factory.views.xrefreshview.XRefreshRecycleView;

/**
 * A refreshable list: an {@link XRefreshRecycleView} (pull to refresh, load more), a background list that
 * shows the previous rows while a refresh runs, the "N new" tip and the empty/failure state. Rows of a header
 * adapter, if one is set, come before the adapter's rows in the one list.
 */
public class CCRecyclerViewLayout extends RelativeLayout implements RecyclerListener {

    /**
     * 30 dp in pixels, read from the system display metrics once when the class loads; at density
     * 2 that is 60 px.
     */
    public static int TIP_HEIGHT = (int) (30 * Resources.getSystem().getDisplayMetrics().density);

    private final XRefreshRecycleView xRefreshRecycleView;
    private final RecyclerView recycleViewBg;
    private final TextView tipView, stateView;
    private RecyclerDataLoadListener loadListener;
    private RecyclerView.Adapter headerAdapter, adapter;

    public CCRecyclerViewLayout(Context context) {
        super(context);
        recycleViewBg = new RecyclerView(context);
        recycleViewBg.setLayoutManager(new LinearLayoutManager(context));
        recycleViewBg.setClipToPadding(false);
        recycleViewBg.setVisibility(GONE);
        addView(recycleViewBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        xRefreshRecycleView = new XRefreshRecycleView(context);
        xRefreshRecycleView.setOnLoadListener(new XRefreshRecycleView.OnLoadListener() {
            @Override
            public void onLoad(boolean isRefresh) {
                // Only a refresh shows the background list; load-more keeps the rows in place, and
                // stopRefresh hides it again.
                if (isRefresh) {
                    recycleViewBg.setVisibility(VISIBLE);
                }
                if (loadListener != null) {
                    loadListener.onLoadMore(CCRecyclerViewLayout.this, isRefresh);
                }
            }
        });
        // Added after the background list so it draws on top of it.
        addView(xRefreshRecycleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setBackgroundColor(0xFFE3F0FB);
        tipView.setTextColor(0xFF1E6FB8);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, TIP_HEIGHT));
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.GRAY);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerview() {
        return xRefreshRecycleView.getRecyclerview();
    }

    public XRefreshRecycleView getxRefreshRecycleView() {
        return xRefreshRecycleView;
    }

    public RecyclerView getRecycleViewBg() {
        return recycleViewBg;
    }

    public void setListLoadCall(RecyclerDataLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setHeaderAdapter(RecyclerView.Adapter headerAdapter) {
        // Re-applies the current adapter so the new header is joined in, or left out when null.
        this.headerAdapter = headerAdapter;
        setAdapter(adapter);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // With either side null the non-null one (or null) is set alone; with both, ConcatAdapter
        // puts the header rows first, so 2 header rows and 5 rows give 7, the adapter's first row
        // at position 2.
        if (headerAdapter == null || adapter == null) {
            getRecyclerview().setAdapter(adapter != null ? adapter : headerAdapter);
        } else {
            getRecyclerview().setAdapter(new ConcatAdapter(headerAdapter, adapter));
        }
    }

    public void setBgAdapter(RecyclerView.Adapter adapter) {
        recycleViewBg.setAdapter(adapter);
    }

    public void startRefreshWithAnim() {
        stateView.setVisibility(GONE);
        xRefreshRecycleView.setVisibility(VISIBLE);
        xRefreshRecycleView.startRefresh();
    }

    public void setPullLoadEnable(boolean enable) {
        xRefreshRecycleView.setPullLoadEnable(enable);
    }

    public void showSuccess() {
        stateView.setVisibility(GONE);
        xRefreshRecycleView.setVisibility(VISIBLE);
    }

    /** Ends the refresh or load-more and shows the list; with isEmpty the empty state instead. */
    public void showData(boolean isEmpty) {
        // The empty path ends the refresh inside showState, so both paths stop it.
        if (isEmpty) {
            showEmpty();
            return;
        }
        stopRefresh();
        showSuccess();
    }

    public void showEmpty() {
        showState(R.string.cc_list_empty);
    }

    public void showFailure() {
        showState(R.string.cc_list_failure);
        // The retry listener removes itself before refreshing, so repeated taps cannot start a
        // second refresh; each showFailure installs it afresh.
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.setOnClickListener(null);
                startRefreshWithAnim();
            }
        });
    }

    /**
     * text is a string resource id; the list is hidden so only the message shows.
     */
    private void showState(int text) {
        stopRefresh();
        stateView.setText(text);
        stateView.setVisibility(VISIBLE);
        xRefreshRecycleView.setVisibility(GONE);
    }

    public void stopRefresh() {
        xRefreshRecycleView.stop();
        recycleViewBg.setVisibility(GONE);
    }

    /** Shows the refresh's message (e.g. "10 new items") over the list's top for a moment. */
    public void showRefreshNum(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        tipView.setText(message);
        tipView.setVisibility(VISIBLE);
        // Dropping a pending hide before posting a new one gives each message its full 1500 ms; a
        // second message 1000 ms after the first stays until 2500 ms instead of vanishing at 1500.
        removeCallbacks(hideTip);
        postDelayed(hideTip, 1500);
    }

    private final Runnable hideTip = new Runnable() {
        @Override
        public void run() {
            tipView.setVisibility(GONE);
        }
    };

    public TextView getStateView() {
        return stateView;
    }
}
