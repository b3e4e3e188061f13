package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * A refreshable list that asks its {@link RecyclerDataLoadListener} for data.
 */
public interface RecyclerListener {
}
