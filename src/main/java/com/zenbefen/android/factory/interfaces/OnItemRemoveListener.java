package com.zenbefen.android.factory.interfaces;

/**
 * Handed to each mix list row with its listeners.
 */
public interface OnItemRemoveListener {
}
