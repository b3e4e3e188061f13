package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.util.ReflectUtil;

/**
 * The OpenInstall SDK, reached by name: skipped when it is absent.
 */
public class OpenInstallUtil {

    public static void initOpenInstall(Context context) {
        ReflectUtil.invokeByStaticMethod("com.fm.openinstall.OpenInstall", "init",
                new Class[]{Context.class}, new Object[]{context});
    }
}
