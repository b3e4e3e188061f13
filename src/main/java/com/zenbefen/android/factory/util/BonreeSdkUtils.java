package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.util.ReflectUtil;

/**
 * The optional Bonree APM module, reached by name (com.zenbefen.android.factory.BonreeUtil.init(Context,
 * String)): skipped when it or the app id is absent.
 */
public class BonreeSdkUtils {

    public static void initBonreeSDK(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        ReflectUtil.invokeByStaticMethod("com.zenbefen.android.factory.BonreeUtil", "init",
                new Class[]{Context.class, String.class}, new Object[]{context, appId});
    }
}
