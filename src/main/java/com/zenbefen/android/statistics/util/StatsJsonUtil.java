package com.zenbefen.android.statistics.util;

import org.json.JSONObject;

/**
 * Lenient reads of the statistics configuration.
 */
public class StatsJsonUtil {

    /** The child object under key, null when absent or not an object. */
    public static JSONObject getObjByKey(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    /** The value under key as text, "" when absent. */
    public static String parseJsonBykey(JSONObject json, String key) {
        return json == null || json.isNull(key) ? "" : json.optString(key);
    }
}
