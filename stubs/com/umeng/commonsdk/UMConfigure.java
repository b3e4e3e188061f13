/* Stand-in for the Umeng common SDK (com.umeng.umsdk:common), not served by Maven Central: the pre-init
   keeps the app key and channel; nothing is collected before the full init. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String key, String channelId) {
        appKey = key;
        channel = channelId;
    }
}
