package com.zenbefen.android.factory.util.newsfeed;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.util.LogUtil;

/**
 * The news-feed source (CompNewsFeedsSDK): on with both its keys, and the id of this install its requests carry.
 */
public class HogeNewsFeedUtil {

    /** Without both keys the feed stays off; with them, the install's id is made. */
    public static void initNewsFeeds(Context context, String key, String secret) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
            LogUtil.d("HogeNewsFeedUtil", "news feed off: no keys");
            return;
        }
        getUniqueIDImp(context);
    }

    /** The id of this install (the device token). */
    public static String getUniqueIDImp(Context context) {
        return Util.getDeviceToken(context);
    }
}
