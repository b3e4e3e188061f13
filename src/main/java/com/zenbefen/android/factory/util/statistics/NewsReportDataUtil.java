/*
 * Builds the parameter maps of the statistics events the list sends. getAdActionParams returns a
 * fixed click-on-webpage event that carries the ad's column, title and link, together with the
 * member id and the device token read at the moment of the call.
 */
package com.zenbefen.android.factory.util.statistics;

import android.content.Context;

import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

import java.util.HashMap;

/**
 * The statistics events the list sends (HGLNewsReport.sendNewsReportWithDict).
 */
public class NewsReportDataUtil {

    /** A click on an ad that opens its link. */
    public static HashMap<String, Object> getAdActionParams(Context context, String columnName, String title, String outlink) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("event_type", "click");
        map.put("op_type", "click");
        map.put("content_type", "webpage");
        map.put("data_column_name", columnName);
        map.put("data_title", title);
        map.put("data_content", outlink);
        // Empty when no member is signed in, since Variable starts SETTING_USER_ID as "".
        map.put("member_id", Variable.SETTING_USER_ID);
        map.put("device_token", Util.getDeviceToken(context));
        return map;
    }
}
