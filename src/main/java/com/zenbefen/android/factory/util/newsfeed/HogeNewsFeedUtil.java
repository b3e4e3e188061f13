package com.zenbefen.android.factory.util.newsfeed;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.SharedPreferenceService;

import java.util.UUID;

/**
 * The news-feed source (CompNewsFeedsSDK): its keys, and the id of this install its requests carry.
 */
public class HogeNewsFeedUtil {

    private static String appKey = "";
    private static String appSecret = "";

    /** Keeps the feed's keys; without both the feed stays off. */
    public static void initNewsFeeds(Context context, String key, String secret) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
            LogUtil.d("HogeNewsFeedUtil", "news feed off: no keys");
            return;
        }
        appKey = key;
        appSecret = secret;
        getUniqueIDImp(context);
    }

    /** An id made once for this install. */
    public static String getUniqueIDImp(Context context) {
        SharedPreferenceService prefs = SharedPreferenceService.getInstance(context);
        String id = prefs.get("news_feed_unique_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.put("news_feed_unique_id", id);
        }
        return id;
    }
}
