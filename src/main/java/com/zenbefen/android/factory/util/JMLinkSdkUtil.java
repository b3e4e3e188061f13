package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.util.ReflectUtil;

/**
 * The optional JMLink SDK module, reached by name (com.zenbefen.android.factory.JMLinkUtil.init(Context)):
 * skipped when it is absent.
 */
public class JMLinkSdkUtil {

    public static void init(Context context) {
        ReflectUtil.invokeByStaticMethod("com.zenbefen.android.factory.JMLinkUtil", "init",
                new Class[]{Context.class}, new Object[]{context});
    }
}
