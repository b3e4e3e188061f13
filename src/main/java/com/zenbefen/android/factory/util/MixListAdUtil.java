/*
 * Requests the floating-ad URL, parses the reply into a CustomAdBean and hands it to the caller's
 * FloatADViewImpl. Nothing is requested without an activity or a URL.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.text.TextUtils;

import com.zenbefen.android.factory.bean.CustomAdBean;
import com.zenbefen.android.util.HGLNet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The mix list's floating ad: the "adc" reply ({"ad_title", "ad_material", "ad_outlink"}, or a list whose
 * first entry is the ad) goes to the FloatADViewImpl as a CustomAdBean.
 */
public class MixListAdUtil {

    public interface FloatADViewImpl {
        void showFloatAdView(Object data);
    }

    public static void showAdData(final Activity activity, String url, Map<String, String> module_data, final FloatADViewImpl impl) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The error listener is null, so a failed request shows nothing.
        DataRequestUtil.getInstance(activity).request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // This is checked because the callback comes after the request, and the activity
                // may be closing by then.
                if (activity.isFinishing() || !ValidateHelper.isHogeValidData(activity, response, false)) {
                    return;
                }
                try {
                    String text = response.trim();
                    // A reply like [{...},{...}] uses its first object. An empty array or non-JSON
                    // text throws, and the catch drops it.
                    JSONObject json = text.startsWith("[") ? new JSONArray(text).getJSONObject(0) : new JSONObject(text);
                    CustomAdBean bean = new CustomAdBean();
                    // optString gives "" for a missing key, so a partial object still builds a
                    // bean.
                    bean.setAd_title(json.optString("ad_title"));
                    bean.setAd_material(json.optString("ad_material"));
                    bean.setAd_outlink(json.optString("ad_outlink"));
                    impl.showFloatAdView(bean);
                } catch (Exception ignored) {
                    // no ad in the reply
                }
            }
        }, null);
    }
}
