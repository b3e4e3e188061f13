package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.util.ReflectUtil;

/**
 * The optional JSTV SDK module, reached by name (com.zenbefen.android.factory.JstvSdkUtil.init(Context)):
 * skipped when it is absent.
 */
public class JstvSdkUtils {

    public static void initJSTVSDK(Context context) {
        ReflectUtil.invokeByStaticMethod("com.zenbefen.android.factory.JstvSdkUtil", "init",
                new Class[]{Context.class}, new Object[]{context});
    }
}
