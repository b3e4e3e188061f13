/*
 * Turns app events into parameter sets for the Zhuge platform, driven by a JSON config read once
 * from the asset zhugeStatisticsJson.json. initConfig must run first. Until it does, lookups
 * return false, null or an empty object, and getMoreEventId has no table to read. A caller maps an
 * event id to its config with getEventConfigByEventId, then passes that config and its raw
 * parameter map to parseEventParams, which merges global values (user, push, location, app name)
 * with the event's own values. The tables that translate old event ids and config value names into
 * StatsConstants keys are built on first use and kept in static fields for the life of the
 * process.
 */
package com.zenbefen.android.statistics.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.file.FileHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeParamUtil {

    /**
     * Config entries keyed by name: each event id maps to its JSON text, and global_data and
     * global_configure hold the global settings. Stays null until initConfig runs.
     */
    private static Map<String, String> configMap;
    /**
     * Translation tables, each built on first use: global placeholder to params key, config
     * value_key to params key, old event id to config id, and the extra id table read by
     * getMoreEventId.
     */
    private static ArrayMap<String, String> globalKeyMap, paramsKeyMap, mEventIdMap, mEventIdMapPlus;

    /**
     * These are the field names inside one entry of an event's static_value array and inside the
     * event config itself.
     */
    public static final String KEY_JSON_KEY = "key";
    /**
     * Nothing compares against this value. Any source other than fixed, including an empty one,
     * reads from params.
     */
    public static final String KEY_JSON_SOURCE_API = "api";
    public static final String KEY_JSON_SOURCE_FIXED = "fixed";
    public static final String KEY_JSON_VALUE_SOURCE = "source";
    public static final String KEY_JSON_VALUE_KEY = "value_key";
    public static final String KEY_JSON_STATIC_VALUE = "static_value";
    public static final String KEY_JSON_STATIC_EVENT = "static_event";

    /**
     * Loads the asset only while configMap is null, so a second call keeps the first result.
     */
    public static void initConfig(Context context) {
        if (configMap == null)
            configMap = CommonUtil.toMap(FileHelper.readAssetFile(context, "zhugeStatisticsJson.json"));
        if (mEventIdMapPlus == null)
            initEventIdMapPlus();
    }

    /**
     * Checks the id exactly as given, without the old-id translation that getEventConfigByEventId
     * applies. An id known only through mEventIdMap therefore gives false here.
     */
    public static boolean isHasEventId(String eventId) {
        if (configMap == null)
            return false;
        return configMap.containsKey(eventId);
    }

    /**
     * 解析全局参数
     */
    public static JSONObject getGlobalParams(HashMap<String, Object> params) {
        // Always returns an object, which is empty when the config or params are missing.
        JSONObject jsonObject = new JSONObject();
        if (configMap == null || params == null)
            return jsonObject;
        if (globalKeyMap == null)
            initGlobalKeyMap();
        // global_data is a JSON object whose keys are the output field names and whose values are
        // placeholders resolved below.
        String global_data = configMap.get("global_data");
        if (!TextUtils.isEmpty(global_data)) {
            try {
                JSONObject globalJson = new JSONObject(global_data);
                if (globalJson.length() > 0) {
                    Iterator<String> it = globalJson.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = globalJson.optString(key);
                        String finalValue = "";
                        // Re-parses global_configure for each key that uses this placeholder and
                        // reads origin_type.app. If origin_type is absent, the value stays empty
                        // and the key is dropped.
                        if (TextUtils.equals(value, "appName_value")) {
                            String globalConfigure = configMap.get("global_configure");
                            JSONObject appJsonObject = null;
                            if (!TextUtils.isEmpty(globalConfigure)) {
                                appJsonObject = new JSONObject(globalConfigure);
                                appJsonObject = appJsonObject.optJSONObject("origin_type");
                            }
                            if (appJsonObject != null)
                                finalValue = appJsonObject.optString("app");
                        } else if (TextUtils.equals(value, "location_address_value")) {
                            finalValue = CommonUtil.getLocAddress();
                        } else if (TextUtils.equals(value, "location_province_value")) {
                            finalValue = CommonUtil.getLocProvince();
                        } else if (TextUtils.equals(value, "location_city_value")) {
                            finalValue = CommonUtil.getLocCity();
                        } else if (TextUtils.equals(value, "location_district_value")) {
                            finalValue = CommonUtil.getLocDistrict();
                        } else if (TextUtils.equals(value, "location_gps_value")) {
                            // Both coordinates come from the caller's params, not from CommonUtil
                            // like the other location placeholders.
                            String lat = NewsReportUtil.toString(params.get(StatsConstants.KEY_INFO_LATITUDE));
                            String lng = NewsReportUtil.toString(params.get(StatsConstants.KEY_INFO_LONGITUDE));
                            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng))
                                finalValue = lat + "," + lng;
                        } else {
                            // Any other placeholder goes through globalKeyMap to a params key,
                            // e.g. user_id_value reads params "user_id".
                            finalValue = NewsReportUtil.toString(params.get(globalKeyMap.get(value)));
                        }
                        // Empty results are dropped so the key is not sent at all.
                        if (!TextUtils.isEmpty(finalValue))
                            jsonObject.put(key, finalValue);
                    }
                }
            } catch (JSONException e) {
                // One catch wraps the whole loop, so a JSON error stops the remaining keys but
                // keeps those already added.
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static JSONObject getEventConfigByEventId(String eventId) {
        if (configMap == null || TextUtils.isEmpty(eventId))
            return null;
        // Translates an old id first. For example, EventTrackNameUtil.generateEventId with module
        // id news, sign newsdetail, tag newsDetail and op pageViewDuration gives
        // news_newsdetail_newsDetail_pageViewDuration, which becomes newsDetail_pageViewDuration.
        String event = mappingEventId(eventId);
        LogUtil.d("trackEvent eventId is " + event);
        if (configMap.containsKey(event)) {
            String json = configMap.get(event);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Each call parses a fresh object, so parseEventParams can write into it
                    // without changing the stored text.
                    return new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null when the id is unknown, its text is empty or the text is not valid JSON.
        return null;
    }

    /**
     * 解析json参数
     *
     * @param configObj 事件配置
     * @param params    事件参数
     * @return 全局参数与事件参数合并后的结果
     */
    public static JSONObject parseEventParams(JSONObject configObj, HashMap<String, Object> params) {
        // Globals are built first, so static values with the same key overwrite them.
        JSONObject appGlobalParams = getGlobalParams(params);
        // When params is null the globals are already empty, so the result is an empty object.
        if (configObj == null || params == null)
            return appGlobalParams;
        String static_event = configObj.optString(KEY_JSON_STATIC_EVENT);
        String finalStaticEvent = static_event;
        // Only this exact event name gets the column prefix, e.g. first-level column Home turns it
        // into "Home栏目停留时长".
        if ("栏目停留时长".equals(static_event))
            finalStaticEvent = NewsReportUtil.toString(params.get(StatsConstants.KEY_DATA_FIRST_LEVEL_COLUMN_NAME)) + static_event;
        try {
            // Writes back into configObj. On a second pass over the same object the value is
            // already prefixed, no longer equals the literal and is not prefixed again.
            configObj.put(KEY_JSON_STATIC_EVENT, finalStaticEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray = configObj.optJSONArray(KEY_JSON_STATIC_VALUE);
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject valuesJson = jsonArray.optJSONObject(i);
                    String data = valuesJson.optString(KEY_JSON_VALUE_KEY);
                    // value_key is translated even for fixed entries, but the fixed branch keeps
                    // the untranslated text in data.
                    String value_key = mapping(data);
                    String value_source = valuesJson.optString(KEY_JSON_VALUE_SOURCE);
                    // For a non-fixed entry such as value_key column_name with source api, the
                    // value comes from params "data_column_name". For a fixed entry with value_key
                    // abc, the literal "abc" is sent.
                    if (!TextUtils.equals(value_source, KEY_JSON_SOURCE_FIXED))
                        data = NewsReportUtil.toString(params.get(value_key));
                    // The entry's key names the output field; if two entries share a key, the
                    // later one wins.
                    appGlobalParams.put(valuesJson.optString(KEY_JSON_KEY), data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return appGlobalParams;
    }

    /**
     * 全局参数配置值到参数key的映射
     */
    private static void initGlobalKeyMap() {
        // These are the placeholder names allowed as values in global_data besides those handled
        // inline. Any other placeholder finds no params key.
        globalKeyMap = new ArrayMap<>();
        globalKeyMap.put("user_id_value", StatsConstants.KEY_INFO_USER_ID);
        globalKeyMap.put("user_name_value", StatsConstants.KEY_INFO_USER_NAME);
        globalKeyMap.put("user_gender_value", StatsConstants.KEY_INFO_SEX);
        globalKeyMap.put("user_phone_no_value", StatsConstants.KEY_INFO_PHONE_NUM);
        globalKeyMap.put("push_token_value", StatsConstants.KEY_INFO_PUSH_CID);
        globalKeyMap.put("ispush_value", StatsConstants.KEY_INFO_PUSH_NOTIFY);
        globalKeyMap.put("trace_id_value", StatsConstants.KEY_INFO_DEVICE_TOKEN);
    }

    /**
     * 事件配置中value_key到参数key的映射
     */
    private static void initValueKeyMap() {
        // Names missing from this table pass through mapping unchanged, so a config can also name
        // a params key directly.
        paramsKeyMap = new ArrayMap<>();
        paramsKeyMap.put("tab_name", StatsConstants.KEY_DATA_TAB_NAME);
        paramsKeyMap.put("module_type", StatsConstants.KEY_DATA_MODULE_ID);
        paramsKeyMap.put("module_id", StatsConstants.KEY_DATA_MODULE_ID);
        paramsKeyMap.put("address", StatsConstants.KEY_DATA_ADDRESS);
        paramsKeyMap.put("banner_index", StatsConstants.KEY_DATA_BANNER_INDEX);
        paramsKeyMap.put("bundle_id", StatsConstants.KEY_DATA_BUNDLE_ID);
        paramsKeyMap.put("column_id", StatsConstants.KEY_DATA_COLUMN_ID);
        paramsKeyMap.put("column_name", StatsConstants.KEY_DATA_COLUMN_NAME);
        paramsKeyMap.put("comment_num", StatsConstants.KEY_DATA_COMMENT_NUM);
        paramsKeyMap.put("content_update_time", StatsConstants.KEY_DATA_CONTENT_UPDATE_TIME);
        paramsKeyMap.put("duration", StatsConstants.KEY_DATA_DURATION);
        paramsKeyMap.put("fail_reason", StatsConstants.KEY_DATA_FAIL_REASON);
        paramsKeyMap.put("id", StatsConstants.KEY_DATA_CONTENT_ID);
        paramsKeyMap.put("data_content_id", StatsConstants.KEY_DATA_CONTENT_ID);
        paramsKeyMap.put("login_type", StatsConstants.KEY_DATA_LOGIN_TYPE);
        paramsKeyMap.put("nick_name", StatsConstants.KEY_DATA_NICK_NAME);
        paramsKeyMap.put("praise_num", StatsConstants.KEY_DATA_PRAISE_NUM);
        paramsKeyMap.put("publish_time", StatsConstants.KEY_DATA_PUBLISH_TIME);
        paramsKeyMap.put("publish_user_id", StatsConstants.KEY_DATA_PUBLISH_USER_ID);
        paramsKeyMap.put("publish_user_name", StatsConstants.KEY_DATA_PUBLISH_USER_NAME);
        paramsKeyMap.put("share_type", StatsConstants.KEY_DATA_SHARE_TYPE);
        paramsKeyMap.put("site_id", StatsConstants.KEY_DATA_SITE_ID);
        paramsKeyMap.put("source", StatsConstants.KEY_DATA_SOURCE);
        paramsKeyMap.put("title", StatsConstants.KEY_DATA_TITLE);
        paramsKeyMap.put("topic_column_num", StatsConstants.KEY_DATA_TOPIC_COLUMN_NUM);
        paramsKeyMap.put("topic_content_num", StatsConstants.KEY_DATA_TOPIC_CONTENT_NUM);
        paramsKeyMap.put("user_id", StatsConstants.KEY_DATA_USER_ID);
        paramsKeyMap.put("fans_num", StatsConstants.KEY_DATA_FANS_NUM);
        paramsKeyMap.put("click_num", StatsConstants.KEY_DATA_CLICK_NUM);
        paramsKeyMap.put("virtual_click_num", StatsConstants.KEY_DATA_CLICK_NUM);
        paramsKeyMap.put("area", StatsConstants.KEY_DATA_AREA);
        paramsKeyMap.put("content_url", StatsConstants.KEY_DATA_SHARE_URL);
        paramsKeyMap.put("content_fromid", StatsConstants.KEY_DATA_CONTENT_FROMID);
        paramsKeyMap.put("editor_id", StatsConstants.KEY_DATA_EDITOR);
        paramsKeyMap.put("author", StatsConstants.KEY_DATA_AUTHOR);
        paramsKeyMap.put("subscribe_id", StatsConstants.KEY_DATA_SUBSCRIBE_ID);
        paramsKeyMap.put("subscribe_name", StatsConstants.KEY_DATA_SUBSCRIBE_NAME);
        paramsKeyMap.put("tag", StatsConstants.KEY_DATA_KEYWORDS);
        paramsKeyMap.put("clip_duration", StatsConstants.KEY_DATA_VIDEO_DURATION);
        paramsKeyMap.put("video_duration", StatsConstants.KEY_DATA_VIDEO_DURATION);
        paramsKeyMap.put("father_id", StatsConstants.KEY_DATA_FATHER_ID);
        paramsKeyMap.put("thread_pics", StatsConstants.KEY_DATA_PIC_COUNT);
        paramsKeyMap.put("thread_content", StatsConstants.KEY_DATA_CONTENT);
        paramsKeyMap.put("comment_id", StatsConstants.KEY_DATA_COMMENT_ID);
        paramsKeyMap.put("comment_content", StatsConstants.KEY_DATA_COMMENT);
        // This and the entries below that map a name to itself change nothing, since mapping
        // returns an unmapped name unchanged anyway.
        paramsKeyMap.put(StatsConstants.KEY_DATA_TOP_COMMENT_ID, StatsConstants.KEY_DATA_TOP_COMMENT_ID);
        paramsKeyMap.put(StatsConstants.KEY_DATA_TOP_COMMENT_CONTENT, StatsConstants.KEY_DATA_TOP_COMMENT_CONTENT);
        paramsKeyMap.put("time_bucket", StatsConstants.KEY_DATA_TIME_PERIOD);
        paramsKeyMap.put(StatsConstants.KEY_DATA_COMMENT_PUBLISH_TIME, StatsConstants.KEY_DATA_COMMENT_PUBLISH_TIME);
        paramsKeyMap.put("editor_name", "editor_name");
        paramsKeyMap.put("is_original", "is_original");
        paramsKeyMap.put("is_care", "is_care");
    }

    /**
     * 旧事件id到配置中事件id的映射
     */
    private static void initEventIdMap() {
        // Keys are ids the app generates, and values are the ids used in the config.
        mEventIdMap = new ArrayMap<>();
        mEventIdMap.put("home_ad_click", "HomePageAD_home");
        mEventIdMap.put("dszb_page_start", "dszb_detail_enter");
        mEventIdMap.put("dszb_column_switch", "watchTV_dszb");
        mEventIdMap.put("gbzb_page_start", "gbzb_detail_enter");
        mEventIdMap.put("gbzb_column_switch", "listenRadio_gbzb");
        mEventIdMap.put("harvest_column_switch", "columnSwitch_harvest");
        mEventIdMap.put("harvest_click", "subscribeCard_harvest");
        mEventIdMap.put("harvest_page_start", "harvest_userCenter_enter");
        mEventIdMap.put("news_newsdetail_readNewsContent", "readNewsContent_newsdetail");
        mEventIdMap.put("news_newsdetail_newsDetail_comment_list_enter", "newsdetail_news_comment_list_enter");
        mEventIdMap.put("news_newsdetail_newsDetail_pageViewDuration", "newsDetail_pageViewDuration");
        mEventIdMap.put("vod_newsdetail_newsDetail_page_start", "vod_newsdetail_verticalVideo_detail_enter");//短视频进详情
        mEventIdMap.put("vod_newsdetail_verticalVideo_page_start", "newsdetail_vod_comment_list_enter");//短视频评论列表进入
        mEventIdMap.put("vod_newsdetail_verticalVideo_pageViewDuration", "verticalVideo_pageViewDuration");
        mEventIdMap.put("special_special_column_more", "special_column_more");
        mEventIdMap.put("special_specialDetail_pageViewDuration", "special_detail_pageViewDuration");
        mEventIdMap.put("vod_vod_detail_enter", "vod_detail_enter");
        mEventIdMap.put("sy1_suspendBtnAD_click", "suspendBtnAD_home");
        mEventIdMap.put("contribute1_column_switch", "contribute1_column");
        mEventIdMap.put("socialcommunity_post_enter", "socialcommunity_create_enter");//发帖进入
        mEventIdMap.put("socialcommunity_post_thread", "socialcommunity_create_post");//发帖动作
        mEventIdMap.put("socialcommunity_found_join", "socialcommunity_found_joinfans");//加入粉丝团 和加粉
        mEventIdMap.put("socialcommunity_found_detail_enter", "socialcommunity_content_detail");//新帖子内容区进入
        mEventIdMap.put("socialcommunity_fans_detail_enter", "socialcommunity_fans_detail");//达人主页进入
        mEventIdMap.put("socialcommunity_post_detail_enter", "socialcommunity_post_detail");//新帖子评论区进入
    }

    private static void initEventIdMapPlus() {
        // Only initConfig builds this table, unlike the other tables, which are built on first
        // use.
        mEventIdMapPlus = new ArrayMap<>();
        mEventIdMapPlus.put("banner_xinwen", "specail_xinwen");
    }

    /**
     * Returns an empty string when the key is empty or unmapped, e.g. banner_xinwen gives
     * specail_xinwen.
     */
    public static String getMoreEventId(String key) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(mEventIdMapPlus.get(key)))
            return mEventIdMapPlus.get(key);
        return "";
    }


    /**
     * 根据key，解析
     *
     * @param value_key
     * @return
     */
    public static String mapping(String value_key) {
        // For example, column_name gives data_column_name, and a name not in the table comes back
        // unchanged.
        if (paramsKeyMap == null)
            initValueKeyMap();
        String value = paramsKeyMap.get(value_key);
        return !TextUtils.isEmpty(value) ? value : value_key;
    }

    /**
     * event下key解析
     *
     * @param oldEventId
     * @return
     */
    private static String mappingEventId(String oldEventId) {
        if (mEventIdMap == null)
            initEventIdMap();

        // Falls back to the id itself, so ids already in config form pass through unchanged.
        String value = mEventIdMap.get(oldEventId);
        return !TextUtils.isEmpty(value) ? value : oldEventId;
    }
}
