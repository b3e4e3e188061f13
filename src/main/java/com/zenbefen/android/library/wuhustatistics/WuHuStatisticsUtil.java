package com.zenbefen.android.library.wuhustatistics;

import android.content.Context;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;

import java.util.Map;

/**
 * Posts the statistics records of the WuHu platform as form data to its server (base URL given by
 * init). The statistics module calls these static methods by name.
 */
public class WuHuStatisticsUtil {

    private static String baseUrl;

    /**
     * A URL without a scheme is a path on the app's API host.
     */
    public static void init(String url) {
        baseUrl = url.startsWith("http") ? url : ConfigureUtils.api_host + url;
    }

    /** {tableName, data: JSON array text} into that table. */
    public static void postWithFormData(Context context, Map params) {
        post(context, "/data/save", params);
    }

    /** {tableName: "", data: [{newsId, publish_time}]}: news publish records. */
    public static void postWithFormData1(Context context, Map params) {
        post(context, "/news/save", params);
    }

    /** {tableName: "", data: [member]}: member statistics. */
    public static void postWithFormDataMemberStatistics(Context context, Map params) {
        post(context, "/member/save", params);
    }

    /** {tableName, data: one object's JSON text, operateType}: a member or news record to add or update. */
    public static void postWithFormDataMemberStatistics1(Context context, Map params) {
        post(context, "/record/operate", params);
    }

    /** Device and app fields with the event records in "content". */
    public static void postInfo(Context context, Map params) {
        post(context, "/info/save", params);
    }

    /** Fire and forget: a failed post is only logged (by HGLNet). */
    private static void post(Context context, String path, Map<String, ?> params) {
        DataRequestUtil.getInstance(context).post(baseUrl + path, null, null, params);
    }
}
