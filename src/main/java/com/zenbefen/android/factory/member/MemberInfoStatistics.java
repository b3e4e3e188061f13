/*
 * Posts the last known Baidu location, with the member's id and token, to the configured
 * member_location URL. Nothing is sent when there is no location, no signed-in member or no
 * configured URL.
 */
package com.zenbefen.android.factory.member;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.baidumap.util.LocationUtil;

import java.util.HashMap;

/**
 * Reports the signed-in member's last location ("member_location").
 */
public class MemberInfoStatistics {

    public static void postUserLocation(Context context) {
        BDLocation location = LocationUtil.getLastLocation();
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "member_location");
        // isEmpty is called on the result of getUrl, so getUrl must return a non-null string.
        if (location == null || !MemberManager.isUserLogin() || url.isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("member_id", Variable.SETTING_USER_ID);
        params.put("access_token", Variable.SETTING_USER_TOKEN);
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        params.put("province", location.getProvince());
        params.put("city", location.getCity());
        params.put("district", location.getDistrict());
        params.put("address", location.getAddrStr());
        // The two nulls pass no listeners, so neither the reply nor a failure is handled.
        DataRequestUtil.getInstance(context).post(url, null, null, params);
    }
}
