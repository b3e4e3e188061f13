package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.util.ReflectUtil;

/**
 * The optional DH_JSSDK SDK module, reached by name (com.zenbefen.android.factory.HanJSSDKUtil.init(Context)):
 * skipped when it is absent.
 */
public class DHJSSDKUtils {

    public static void initHanJSSDK(Context context) {
        ReflectUtil.invokeByStaticMethod("com.zenbefen.android.factory.HanJSSDKUtil", "init",
                new Class[]{Context.class}, new Object[]{context});
    }
}
