/*
 * Moves a view by changing its translation, following the finger's raw screen offset from the
 * touch-down point, and clamps the result to the parent's bounds. The down event is never
 * consumed, so the view still gets its pressed state and its click. Once the finger moves past the
 * touch slop, the gesture becomes a drag, and the listener consumes the move events and the final
 * up event, so that no click fires after a drag.
 */
package com.zenbefen.android.factory.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets a floating view be dragged inside its parent; a tap (no move past the touch slop) still reaches the
 * view's click listener.
 */
public class DragTouchListener implements View.OnTouchListener {

    /**
     * State of the gesture in progress; it is reset on each ACTION_DOWN, so it only holds one
     * gesture at a time.
     */
    private float downX, downY, startTx, startTy;
    private boolean dragging;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = v.getTranslationX();
                startTy = v.getTranslationY();
                dragging = false;
                // Returning false lets the view's own touch handling track the press for a
                // possible click.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift view-relative positions.
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(dx, dy) > slop) {
                    dragging = true;
                    // Clears the press highlight once the gesture is known to be a drag.
                    v.setPressed(false);
                }
                if (dragging) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    // keep the view inside its parent
                    float tx = clamp(startTx + dx, -v.getLeft(), parent.getWidth() - v.getRight());
                    // With top 50, bottom 150 and a parent 800 high, ty is clamped to [-50, 650],
                    // so the view spans at most 0 to 800.
                    float ty = clamp(startTy + dy, -v.getTop(), parent.getHeight() - v.getBottom());
                    v.setTranslationX(tx);
                    v.setTranslationY(ty);
                }
                // Consuming moves while dragging keeps them from the view's onTouchEvent.
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // True after a drag consumes the up event, so the view performs no click; after a
                // tap it is false, and the click goes through.
                return dragging;
        }
        return false;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
