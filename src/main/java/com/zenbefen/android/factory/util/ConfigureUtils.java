package com.zenbefen.android.factory.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.file.FileHelper;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app configuration, loaded from the asset {@link #CONFIG_FILE}: {@code config_map} holds the settings
 * ("attrs/..."), {@code api_map} the API paths, {@code module_map} each module's data by its sign. Keys are
 * '/'-separated paths; empty segments collapse ("attrs//x" is "attrs/x"). API paths are relative to one
 * setting, the API host ("api_host" in the file; the system property "api_host" overrides it).
 */
public class ConfigureUtils {

    public static final String CONFIG_FILE = "app_config.json";

    public static Map<String, String> config_map = new HashMap<>();
    public static Map<String, String> api_map = new HashMap<>();
    public static Map<String, Map<String, String>> module_map = new HashMap<>();
    public static String api_host = "";

    public static void load(Context context) {
        try {
            JSONObject json = new JSONObject(FileHelper.readAssetFile(context, CONFIG_FILE));
            api_host = System.getProperty("api_host", json.optString("api_host"));
            config_map = toMap(json.optJSONObject("config"));
            api_map = toMap(json.optJSONObject("api"));
            Variable.IS_DEBUG = "1".equals(getMultiValue(config_map, "attrs/isDebug", ""));
            module_map = new HashMap<>();
            JSONObject modules = json.optJSONObject("modules");
            if (modules != null) {
                for (Iterator<String> it = modules.keys(); it.hasNext(); ) {
                    String sign = it.next();
                    module_map.put(sign, toMap(modules.optJSONObject(sign)));
                }
            }
        } catch (Exception e) {
            LogUtil.e("config: " + e);
        }
    }

    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(normalize(key), json.optString(key));
            }
        }
        return map;
    }

    private static String normalize(String path) {
        return path == null ? "" : path.replaceAll("/+", "/");
    }

    /** The value at the path; a path may go on inside a value that is a JSON object ("thirdparty/X/key"). */
    public static String getMultiValue(Map<String, String> map, String path, String defaultValue) {
        String value = map == null ? null : map.get(normalize(path));
        if (value == null && map != null) {
            String[] parts = normalize(path).split("/");
            for (int n = parts.length - 1; n > 0 && value == null; n--) {
                String prefix = TextUtils.join("/", java.util.Arrays.copyOfRange(parts, 0, n));
                JSONObject json = toJson(map.get(prefix));
                for (int i = n; json != null && i < parts.length; i++) {
                    if (i == parts.length - 1) {
                        value = json.isNull(parts[i]) ? null : json.optString(parts[i]);
                    } else {
                        json = json.optJSONObject(parts[i]);
                    }
                }
            }
        }
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    private static JSONObject toJson(String text) {
        try {
            return text != null && text.trim().startsWith("{") ? new JSONObject(text) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getMultiNum(Map<String, String> map, String path, int defaultValue) {
        try {
            return Integer.parseInt(getMultiValue(map, path, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getMultiColor(Map<String, String> map, String path, String defaultColor) {
        int color = parseColor(getMultiValue(map, path, defaultColor));
        return color == 0 ? parseColor(defaultColor) : color;
    }

    /** "#RRGGBB" or "#AARRGGBB"; 0 when it is no colour. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The URL configured under the key: a path is put after the API host; "" when there is none. */
    public static String getUrl(Map<String, String> map, String key) {
        String url = getMultiValue(map, key, "");
        if (url.isEmpty() || url.startsWith("http")) {
            return url;
        }
        return api_host + (url.startsWith("/") ? "" : "/") + url;
    }

    /** {@link #getUrl(Map, String)} with the params appended as a query. */
    public static String getUrl(Map<String, String> map, String key, Map<String, ?> params) {
        StringBuilder url = new StringBuilder(getUrl(map, key));
        if (url.length() == 0 || params == null) {
            return url.toString();
        }
        for (Map.Entry<String, ?> e : params.entrySet()) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=');
            try {
                url.append(URLEncoder.encode(String.valueOf(e.getValue() == null ? "" : e.getValue()), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return url.toString();
    }

    /** Whether the module sits in the "more" menu (its data's "attrs/isMoreModule" is "1"). */
    public static boolean isMoreModule(String sign) {
        return "1".equals(getMultiValue(module_map.get(sign), "attrs/isMoreModule", ""));
    }
}
