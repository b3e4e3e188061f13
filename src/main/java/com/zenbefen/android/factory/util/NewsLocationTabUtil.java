package com.zenbefen.android.factory.util;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.baidumap.util.LocationUtil;

/**
 * The local column: named after the city of the last location fix; each module is told the new name
 * (event "fresh_cityName").
 */
public class NewsLocationTabUtil {

    /** The local column's name ("" before a fix). */
    public static String getLocalColumnName() {
        BDLocation location = LocationUtil.getLastLocation();
        String city = location == null || location.getCity() == null ? "" : location.getCity();
        if (!TextUtils.isEmpty(city)) {
            for (String sign : ConfigureUtils.module_map.keySet()) {
                EventUtil.getInstance().post(sign, "fresh_cityName", city);
            }
        }
        return city;
    }
}
