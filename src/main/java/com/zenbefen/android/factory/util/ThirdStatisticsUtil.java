package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.util.ReflectUtil;

/**
 * The third-party statistics (Baidu Mobile Statistics when present): start, and the list video play event.
 */
public class ThirdStatisticsUtil {

    public static void initThirdStatistics(Context context) {
        ThirdStatisticsReflectUtil.initBaiduMTJ(context, true);
    }

    /** Reports a list video play with the video's id. */
    public static void onListVideoPlayAction(Context context, Bundle bundle) {
        String id = bundle == null ? "" : bundle.getString("id", "");
        ReflectUtil.invokeByStaticMethod(ThirdStatisticsReflectUtil.STAT_SERVICE, "onEvent",
                new Class[]{Context.class, String.class, String.class}, new Object[]{context, "list_video_play", id});
    }
}
