/*
 * Decides whether a reply text is usable data. Every public overload funnels into the private
 * isValidData, with an empty fallback message unless one is given. Trimmed text that is empty,
 * "null", "[]" or "{}" fails. A JSON object holding ErrorText fails and may toast that text.
 * Anything else passes, including text that does not parse.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.util.ui.ToastUtil;

import org.json.JSONObject;

/**
 * Whether a reply is usable data: not empty, not an empty list or object, not an error reply
 * ({"ErrorCode": .., "ErrorText": ..}). Where asked, an error's text (or msg) is toasted.
 */
public class ValidateHelper {

    public static boolean isHogeValidData(Context context, String data) {
        return isValidData(context, data, "", false);
    }

    public static boolean isHogeValidData(Context context, String data, boolean showError) {
        return isValidData(context, data, "", showError);
    }

    public static boolean isHogeValidData(Context context, String data, String msg, boolean showError) {
        return isValidData(context, data, msg, showError);
    }

    public static boolean isValidData(Context context, String data) {
        return isValidData(context, data, "", false);
    }

    public static boolean isValidData(Context context, String data, boolean showError) {
        return isValidData(context, data, "", showError);
    }

    private static boolean isValidData(Context context, String data, String msg, boolean showError) {
        String text = data == null ? "" : data.trim();
        // Compared after trimming, so " [] " fails but "[ ]" passes.
        if (text.isEmpty() || text.equals("null") || text.equals("[]") || text.equals("{}")) {
            return false;
        }
        // Only object replies are checked for ErrorText; arrays and plain text pass once they are
        // non-empty.
        if (text.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(text);
                if (json.has("ErrorText")) {
                    if (showError) {
                        String error = json.optString("ErrorText");
                        // An empty ErrorText falls back to msg, which is "" for the overloads that
                        // take none.
                        ToastUtil.showToast(context, TextUtils.isEmpty(error) ? msg : error);
                    }
                    return false;
                }
            } catch (Exception ignored) {
            }
        }
        return true;
    }
}
