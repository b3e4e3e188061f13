package com.zenbefen.android.factory;

import android.content.Context;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

/**
 * The Zhuge analytics SDK as the statistics module calls it (by name, through reflection, with a
 * new instance for every call; the SDK keeps the state).
 */
public class ZhuGeStatisticsUtil {

    /** An upload URL without a scheme is a path on the app's API host. */
    void init(Context context, String appKey, String uploadUrl) {
        ZhugeSDK.getInstance().setUploadURL(uploadUrl.startsWith("http") ? uploadUrl : ConfigureUtils.api_host + uploadUrl);
        ZhugeSDK.getInstance().init(context.getApplicationContext(), appKey);
    }

    void track(Context context, String eventName, JSONObject properties) {
        ZhugeSDK.getInstance().track(context, eventName, properties);
    }

    void flush(Context context) {
        ZhugeSDK.getInstance().flush(context);
    }
}
