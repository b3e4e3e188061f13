package com.zenbefen.android.factory.listeners;

/**
 * Told when a list video enters (true) or leaves (false) portrait full screen.
 */
public interface VideoOrientationPortraitFullListener {

    void verticalFull(boolean isFull);
}
