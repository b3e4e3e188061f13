package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.util.ReflectUtil;
import com.zenbefen.android.util.ResourceUtils;

/**
 * Baidu Mobile Statistics, reached by name: nothing happens when the SDK or its app key
 * (meta-data BaiduMobAd_STAT_ID) is absent.
 */
public class ThirdStatisticsReflectUtil {

    static final String STAT_SERVICE = "com.baidu.mobstat.StatService";

    /** start false: hand over the app key only; true: start collecting. */
    public static void initBaiduMTJ(Context context, boolean start) {
        String appKey = ResourceUtils.getMetaData("BaiduMobAd_STAT_ID");
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        if (start) {
            ReflectUtil.invokeByStaticMethod(STAT_SERVICE, "start", new Class[]{Context.class}, new Object[]{context});
        } else {
            ReflectUtil.invokeByStaticMethod(STAT_SERVICE, "setAppKey", new Class[]{String.class}, new Object[]{appKey});
        }
    }
}
