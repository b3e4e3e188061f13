package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.util.CoreUtils;
import com.zenbefen.android.util.LogUtil;

/**
 * The push service (Getui PushManager), reached by name: skipped when the SDK is absent.
 */
public class PushUtil {

    public static void initPush() {
        try {
            Class<?> cls = Class.forName("com.igexin.sdk.PushManager");
            Object manager = cls.getMethod("getInstance").invoke(null);
            cls.getMethod("initialize", Context.class).invoke(manager, CoreUtils.getContext());
        } catch (Throwable e) {
            LogUtil.d("PushUtil", "push off: " + e);
        }
    }
}
