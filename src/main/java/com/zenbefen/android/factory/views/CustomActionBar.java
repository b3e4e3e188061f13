/*
 * Builds the title bar entirely in code: a white FrameLayout holding three children, with a back
 * text at the start, a single-line title in the centre and a 1 px divider along the bottom. The
 * setters change the colours, title and visibility of these children after construction. The back
 * tap finishes the activity only when the view's context is itself an Activity.
 */
package com.zenbefen.android.factory.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.SizeUtils;

/**
 * The screens' title bar: a back button (finishes the activity), a centred title and a bottom divider.
 */
public class CustomActionBar extends FrameLayout {

    private final TextView back;
    private final TextView title;
    private final View divider;

    public CustomActionBar(Context context) {
        this(context, null);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        // Apart from passing attrs on to super, no attributes are read; the look is set by the
        // code below and by the setters.
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        back = new TextView(context);
        back.setText(R.string.actionbar_back);
        back.setTextColor(Color.BLACK);
        back.setGravity(Gravity.CENTER);
        // 12 dp of padding on each side widens the tap target beyond the text.
        back.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context is not itself an Activity, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine(true);
        // Centred on the whole bar with Gravity.CENTER, regardless of the back button's width.
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        // Exactly 1 px high at any density, and pinned to the bottom edge.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        // The children wrap their content, so this keeps the bar at least 48 dp tall even with an
        // empty title.
        setMinimumHeight(SizeUtils.dp2px(48));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Recolours the back text as well, so the two stay matched on dark bars.
     */
    public void setTitleColor(int color) {
        title.setTextColor(color);
        back.setTextColor(color);
    }

    public void hideDivider() {
        // setDividerColor does not bring the divider back; only a visibility change does that.
        divider.setVisibility(GONE);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setHide_actionBar(boolean hide) {
        setVisibility(hide ? GONE : VISIBLE);
    }
}
