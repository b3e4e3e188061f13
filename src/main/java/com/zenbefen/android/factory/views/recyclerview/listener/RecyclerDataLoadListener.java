package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * Loads the data of a refreshable list: a refresh (pull down) or the next page (load more).
 */
public interface RecyclerDataLoadListener {

    void onLoadMore(RecyclerListener recyclerLayout, boolean isRefresh);
}
