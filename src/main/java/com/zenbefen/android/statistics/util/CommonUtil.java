package com.zenbefen.android.statistics.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zenbefen.android.util.CoreUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the statistics platforms: config text, network, screen and location of the device.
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
        Address address = lastAddress();
        return address == null || address.getAddressLine(0) == null ? "" : address.getAddressLine(0);
    }

    public static String getLocProvince() {
        Address address = lastAddress();
        return address == null || address.getAdminArea() == null ? "" : address.getAdminArea();
    }

    public static String getLocCity() {
        Address address = lastAddress();
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    public static String getLocDistrict() {
        Address address = lastAddress();
        return address == null || address.getSubLocality() == null ? "" : address.getSubLocality();
    }

    private static long addressTime;
    private static Address address;

    /**
     * The address of the device's last known location (looked up once per location fix); null when
     * there is no fix, no location permission or no geocoder.
     */
    private static synchronized Address lastAddress() {
        Context context = CoreUtils.getContext();
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null && last.getTime() != addressTime && Geocoder.isPresent()) {
                List<Address> list = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                addressTime = last.getTime();
                address = list == null || list.isEmpty() ? null : list.get(0);
            }
            return last == null ? null : address;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The share platform as the share event names it; "" when none.
     */
    public static String getShareStr(String shareType) {
        return shareType == null ? "" : shareType;
    }
}
