package com.zenbefen.android.factory.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.MixList13OnVideoClicker;
import com.zenbefen.android.factory.adapter.ModMixListStyle13Adapter;
import com.zenbefen.android.factory.constant.IStyle13OnTouchListener;
import com.zenbefen.android.factory.views.recyclerview.CCRecyclerViewLayout;

import java.util.Map;

/**
 * The mix list's header: the "header" rows of the content reply, shown in the mix13 row styles before the
 * list's rows (header videos play through the list's video clicker), and a top line shown when a refresh
 * replaces rows already on screen. A touch on a header row with a horizontal scroller keeps the refresh view
 * from taking the drag.
 */
public class ModMixListStyle13Helper {

    private final RecyclerView recyclerView;
    private final ModMixListStyle13Adapter headerAdapter;
    private final View line;
    private IStyle13OnTouchListener touchListener;

    public ModMixListStyle13Helper(Context context, String city_name, String column_id, Map<String, String> module_data,
                                   Map<String, String> api_data, CCRecyclerViewLayout recyclerLayout, MixList13OnVideoClicker videoClicker) {
        recyclerView = recyclerLayout.getRecyclerview();
        headerAdapter = new ModMixListStyle13Adapter(context);
        for (Map.Entry<String, Map<String, String>> module : ConfigureUtils.module_map.entrySet()) {
            if (module.getValue() == module_data) {
                headerAdapter.setParams(module.getKey());
            }
        }
        headerAdapter.setVideoPlayListener(videoClicker);
        recyclerLayout.setHeaderAdapter(headerAdapter);
        line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        line.setVisibility(View.GONE);
        recyclerLayout.addView(line, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (touchListener == null) {
                    return false;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    View row = rv.findChildViewUnder(e.getX(), e.getY());
                    touchListener.setDisallowInterceptTouchEvent(row != null && isHeader(row) && hasHorizontalScroller(row));
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    touchListener.setDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /** Shows the header of the reply (none for an invalid or empty one). */
    public void adapterData(String response, String mxu_params, String city_name, boolean showLine, IStyle13OnTouchListener touchListener) {
        this.touchListener = touchListener;
        headerAdapter.clearData();
        headerAdapter.appendData(ModMixListStyle13JsonUtil.getHeaderList(response));
        line.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    /** The height in px of the header rows laid out now. */
    public int getHeaderHeight() {
        int height = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            if (isHeader(row)) {
                height += row.getHeight();
            }
        }
        return height;
    }

    private boolean isHeader(View row) {
        int position = recyclerView.getChildAdapterPosition(row);
        return position != RecyclerView.NO_POSITION && position < headerAdapter.getItemCount();
    }

    private static boolean hasHorizontalScroller(View view) {
        if (view instanceof HorizontalScrollView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasHorizontalScroller(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Header rows stop their auto-play (marquee) while the list is hidden. */
    public void onPause() {
        headerAdapter.setOnWindowVisibilityChangedListener(1);
    }

    public void onResume() {
        headerAdapter.setOnWindowVisibilityChangedListener(0);
    }
}
