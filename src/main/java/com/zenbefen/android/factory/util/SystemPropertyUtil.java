/*
 * Copies app and device facts and configuration values into static fields of Variable and
 * ThirdPlatVariable in one pass. Every configuration read names a fallback, so a missing key
 * leaves a text or a false flag rather than null. ConfigureUtils.config_map is read here, so it
 * must be filled before initSystemProperties runs for configured values to appear.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.provider.Settings;

import com.zenbefen.android.factory.variable.ThirdPlatVariable;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SharedPreferenceService;

import static com.zenbefen.android.factory.util.ConfigureUtils.config_map;
import static com.zenbefen.android.factory.util.ConfigureUtils.getMultiValue;

/**
 * Fills {@link Variable} and {@link ThirdPlatVariable} from the configuration and the device.
 */
public class SystemPropertyUtil {

    public static void initSystemProperties(Context context, SharedPreferenceService preferences) {
        Variable.APP_VERSION_NAME = Util.getVersionName(context);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString returns null when the setting is not found, and "" keeps
        // Variable.ANDROID_ID non-null.
        Variable.ANDROID_ID = androidId == null ? "" : androidId;
        Variable.MAIN_COLOR = ConfigureUtils.getMultiColor(config_map, "attrs/colorScheme", "#E53935");
        Variable.CUSTOMER_ID = getMultiValue(config_map, "attrs/customer_id", "");
        Variable.CUSTOMER_KEY = getMultiValue(config_map, "attrs/customer_key", "");
        Variable.STATCOLLECT_DOMAIN = ConfigureUtils.getUrl(config_map, "attrs/statcollect_domain");
        Variable.SOCKETSTATISTICURL = ConfigureUtils.getUrl(config_map, "attrs/socket_statistic_url");
        Variable.CLOUDSTATISTICURL = ConfigureUtils.getUrl(config_map, "attrs/cloud_statistic_url");
        Variable.SEND_DATA_PLATFORM = getMultiValue(config_map, "attrs/sendDataPlatform", "");
        Variable.IS_FORCE_MOBILE_BIND = getMultiValue(config_map, "attrs/isForceMobileBind", "");
        // Both flags are true only for the exact text "1". A missing key falls back to "0", so the
        // flag is false.
        Variable.USE_XY_MEMBER = "1".equals(getMultiValue(config_map, "attrs/useXyMember", "0"));
        Variable.closeCreditUpdate = "1".equals(getMultiValue(config_map, "attrs/closeCreditUpdate", "0"));
        // The whole thirdparty section is kept as text, "{}" when absent. The two GeYan values are
        // also read out of its CompGeYan entry.
        ThirdPlatVariable.THIRD_PARTY_CONFIG = getMultiValue(config_map, "thirdparty", "{}");
        ThirdPlatVariable.GEYAN_APPID = getMultiValue(config_map, "thirdparty/CompGeYan/appId", "");
        ThirdPlatVariable.GEYAN_APPKEY = getMultiValue(config_map, "thirdparty/CompGeYan/appKey", "");
    }
}
