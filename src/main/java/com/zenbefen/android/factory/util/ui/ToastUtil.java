/*
 * Shows short toasts, either as plain text or with a caller's view; the text path silently skips a
 * null context or empty text.
 */
package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Short toasts; an empty text shows none.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A toast showing the given view. */
    public static void showToast(Context context, String msg, View view) {
        if (context == null || view == null) {
            // Without a view it falls back to the text toast, which in turn shows nothing for a
            // null context.
            showToast(context, msg);
            return;
        }
        // msg is not shown on this path; only the given view appears.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
