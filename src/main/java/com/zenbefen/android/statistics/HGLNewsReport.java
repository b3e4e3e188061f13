package com.zenbefen.android.statistics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's statistics entry: keeps the statistics platforms and hands them the events.
 * A platform is created when the third-party configuration ("thirdpartyParams" of the init Bundle)
 * holds its block "Comp" + its tag, e.g. "CompZhuGeStatistics".
 */
public class HGLNewsReport {

    private static final Map<String, StatisticsAccess> plats = new ConcurrentHashMap<>();

    /**
     * The app has started; platforms not created yet hear nothing of it.
     */
    public static void onAppStart() {
        for (StatisticsAccess plat : plats.values()) {
            try {
                plat.onAppStart(new HashMap<String, Object>());
            } catch (Exception e) {
                LogUtil.e(plat.getPlatTag(), String.valueOf(e));
            }
        }
    }

    /**
     * Creates the configured platforms and initialises each one; a second call initialises the
     * platforms again with the new Bundle.
     */
    public static void initStatistics(Context context, Bundle bundle) {
        JSONObject thirdParty = new JSONObject();
        String json = bundle == null ? null : bundle.getString("thirdpartyParams");
        if (!TextUtils.isEmpty(json)) {
            try {
                thirdParty = new JSONObject(json);
            } catch (JSONException e) {
                LogUtil.e("thirdpartyParams: " + e);
            }
        }
        for (StatisticsAccess candidate : new StatisticsAccess[]{new StatisticsZhugeAccess(), new StatisticsWuHuAccess()}) {
            String tag = candidate.getPlatTag();
            if (thirdParty.has("Comp" + tag)) {
                plats.putIfAbsent(tag, candidate);
            }
            StatisticsAccess plat = plats.get(tag);
            if (plat != null) {
                try {
                    plat.init(context, bundle);
                } catch (Exception e) {
                    LogUtil.e(tag, String.valueOf(e));
                }
            }
        }
    }

    /**
     * Each platform gets its own copy of the event; one platform's failure does not keep the event
     * from the next.
     */
    public static void sendNewsReportWithDict(Map<String, Object> datas) {
        if (datas == null) {
            return;
        }
        for (StatisticsAccess plat : plats.values()) {
            try {
                plat.onEvent(new HashMap<>(datas));
            } catch (Exception e) {
                LogUtil.e(plat.getPlatTag(), String.valueOf(e));
            }
        }
    }
}
