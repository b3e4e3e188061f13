package com.zenbefen.android.factory.listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click per {@link #MIN_INTERVAL} ms: quick repeated taps count once.
 */
public abstract class OnClickEffectiveListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500;
    private long lastClickTime = -MIN_INTERVAL;

    public abstract void onClickEffective(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onClickEffective(v);
    }
}
