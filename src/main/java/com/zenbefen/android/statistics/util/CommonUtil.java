package com.zenbefen.android.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.zenbefen.android.library.baidumap.util.LocationUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Helpers of the statistics platforms: config text, network, screen, and the app's last location fix.
 */
public class CommonUtil {

    /**
     * The top-level entries of a JSON object text, each value as text (nested objects and arrays as
     * their JSON text). Empty for null or invalid text.
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * A ConnectivityManager type as a label: "WIFI", "MOBILE", "NONE" (no connection) or "OTHER".
     */
    public static String getNetworkStr(int networkType) {
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        return networkType < 0 ? "NONE" : "OTHER";
    }

    /**
     * "width*height" in pixels.
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getLocAddress() {
        BDLocation location = LocationUtil.getLastLocation();
        return location == null ? "" : NewsReportUtil.toString(location.getAddrStr());
    }

    public static String getLocProvince() {
        BDLocation location = LocationUtil.getLastLocation();
        return location == null ? "" : NewsReportUtil.toString(location.getProvince());
    }

    public static String getLocCity() {
        BDLocation location = LocationUtil.getLastLocation();
        return location == null ? "" : NewsReportUtil.toString(location.getCity());
    }

    public static String getLocDistrict() {
        BDLocation location = LocationUtil.getLastLocation();
        return location == null ? "" : NewsReportUtil.toString(location.getDistrict());
    }

    /**
     * The share platform as the share event names it; "" when none.
     */
    public static String getShareStr(String shareType) {
        return shareType == null ? "" : shareType;
    }
}
