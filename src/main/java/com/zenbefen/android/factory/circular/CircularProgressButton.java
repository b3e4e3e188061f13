/*
 * A button that shows loading. startAnimation clears the text, makes the button unclickable, and
 * shrinks its layout width to its height over 250 ms. It also starts an endless one-second spin,
 * and onDraw uses the spin angle to draw a 270-degree arc in the text colour. revertAnimation
 * cancels the spin and grows the width back to the width saved at start. It then restores the
 * saved layout width rule, makes the button clickable and calls the listener. The animating flag
 * makes a repeated call to either method return early.
 */
package com.zenbefen.android.factory.circular;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A button that shrinks into a circle with a spinning arc while loading (startAnimation) and grows back
 * (revertAnimation, then the listener).
 */
public class CircularProgressButton extends Button {

    private static final long MORPH_MS = 250;

    /**
     * This flag turns false as soon as revert begins. From then on, isAnimating reports false and
     * onDraw stops drawing the arc while the button grows back.
     */
    private boolean animating;
    /**
     * fullWidth is the width measured at start. If it is 0 because the button has not been laid
     * out, morphTo never writes the layout width.
     */
    private int fullWidth;
    /**
     * This is restored after the button grows back, so a MATCH_PARENT or WRAP_CONTENT button
     * regains that rule instead of keeping a fixed pixel width. MATCH_PARENT is kept when there
     * are no layout params at start.
     */
    private int lpWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private float angle;
    private ValueAnimator morph;
    private ValueAnimator spin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        // A second call while loading returns here, so fullWidth and lpWidth keep the values from
        // the first call.
        if (animating) {
            return;
        }
        animating = true;
        fullWidth = getWidth();
        if (getLayoutParams() != null) {
            lpWidth = getLayoutParams().width;
        }
        setText("");
        setClickable(false);
        // The target width equals the height, so the button becomes square. For example, a 600x120
        // button shrinks to 120x120.
        morphTo(getHeight(), null);
        spin = ValueAnimator.ofFloat(0, 360);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spin.start();
    }

    public void revertAnimation(final OnAnimationEndListener listener) {
        // When the button is not loading, the listener runs at once, so callers can call revert
        // without checking isAnimating first.
        if (!animating) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        animating = false;
        // spin is set here, because animating is true only after startAnimation has created it.
        spin.cancel();
        morphTo(fullWidth, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    lp.width = lpWidth;
                    setLayoutParams(lp);
                }
                setClickable(true);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }

    private void morphTo(int width, AnimatorListenerAdapter end) {
        if (morph != null) {
            // Cancelling stops two animators from writing the width at the same time. A cancelled
            // ValueAnimator still calls onAnimationEnd, so any end listener of the old morph runs
            // now.
            morph.cancel();
        }
        // The morph starts from the current width, so an interrupted morph continues from where it
        // stopped.
        morph = ValueAnimator.ofInt(getWidth(), width);
        morph.setDuration(MORPH_MS);
        morph.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                // Nothing is written while fullWidth is 0, so a button that was not measured at
                // start keeps its layout width.
                if (lp != null && fullWidth > 0) {
                    lp.width = (int) animation.getAnimatedValue();
                    setLayoutParams(lp);
                }
            }
        });
        if (end != null) {
            morph.addListener(end);
        }
        morph.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // Worked example: for a height of 120, the stroke is 10 and the arc box is 60 wide,
            // centred on the button. The 270-degree sweep leaves a 90-degree gap that turns with
            // the angle.
            float stroke = getHeight() / 12f;
            float size = getHeight() / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            paint.setStrokeWidth(stroke);
            paint.setColor(getCurrentTextColor());
            arc.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            canvas.drawArc(arc, angle, 270, false, paint);
        }
    }
}
