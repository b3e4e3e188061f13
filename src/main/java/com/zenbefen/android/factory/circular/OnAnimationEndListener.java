/*
 * revertAnimation calls this once the button has grown back, or at once if it was not loading.
 */
package com.zenbefen.android.factory.circular;

public interface OnAnimationEndListener {
    void onAnimationEnd();
}
