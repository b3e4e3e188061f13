package com.zenbefen.android.factory.views.listener;

/**
 * Told when the window holding a view is shown (0) or hidden.
 */
public interface OnWindowVisibilityChangedListener {
    void setOnWindowVisibilityChangedListener(int visibility);
}
