package com.zenbefen.android.factory.util.json;

import com.zenbefen.android.factory.bean.UserBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * JSON text from and to the app's beans (their fields by name).
 */
public class JsonUtil {

    /** The key's value as text, "" when absent. */
    public static String parseJsonBykey(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key);
    }

    /** The bean as JSON text ("" for null). */
    public static String getJsonFromObject(Object bean) {
        return bean == null ? "" : String.valueOf(toJson(bean));
    }

    public static String getJsonString(Object bean) {
        return getJsonFromObject(bean);
    }

    /** The member info reply (an object or a list of them) as members. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getSettingList(String json) {
        List<T> list = new ArrayList<>();
        try {
            String text = json.trim();
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add((T) toBean(item, UserBean.class));
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    private static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                put(json, String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object o : (Collection<?>) value) {
                array.put(toJson(o));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !json.has(f.getName())) {
                    f.setAccessible(true);
                    try {
                        Object v = f.get(value);
                        if (v != null) {
                            put(json, f.getName(), toJson(v));
                        }
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** A bean of clazz with its String fields set from the object's values of the same names. */
    private static <T> T toBean(JSONObject json, Class<T> clazz) throws ReflectiveOperationException {
        T bean = clazz.getDeclaredConstructor().newInstance();
        for (Field f : clazz.getDeclaredFields()) {
            if (f.getType() == String.class && json.has(f.getName()) && !json.isNull(f.getName())) {
                f.setAccessible(true);
                f.set(bean, json.optString(f.getName()));
            }
        }
        return bean;
    }
}
