/*
 * Maps JSON to and from plain beans by reflection on field names. toJson walks a value
 * recursively: scalars pass through, maps become objects, collections become arrays, and other
 * objects become objects of their non-static fields up the class chain. toBean builds a bean with
 * its no-argument constructor and fills each matching field through value(), which recurses into
 * toBeans for lists of objects. getSettingList uses toBean to turn a member reply into UserBeans.
 * Parse failures are swallowed in several places, giving empty results instead of exceptions.
 */
package com.zenbefen.android.factory.util.json;

import com.zenbefen.android.factory.bean.UserBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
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
        // Absent keys and JSON null both give "", where optString alone would give the text "null"
        // for a null value.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key);
    }

    /** The bean as JSON text ("" for null). */
    public static String getJsonFromObject(Object bean) {
        // A null bean gives "" rather than "null".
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
            // A single object is wrapped in a one-element array, so both reply shapes take the
            // same loop. A null json throws here and is caught, which gives an empty list.
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    // Elements that are not objects are skipped. The cast is unchecked, so callers
                    // must expect UserBean elements.
                    list.add((T) toBean(item, UserBean.class));
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    private static Object toJson(Object value) {
        if (value == null) {
            // A null value maps to JSONObject.NULL so arrays keep the slot. Bean fields holding
            // null are skipped before they get here.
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
        // Walks from the class up to Object. A field name already written by a subclass shadows
        // the superclass field with the same name.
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

    /**
     * A JSONException, such as one raised for a NaN or infinite number, drops that key instead of
     * failing the whole conversion.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * A bean of clazz with the object's values in the fields (of clazz and its superclasses) of the same names:
     * texts, booleans, ints and longs; lists of texts stay texts, other lists become beans of clazz. A value of
     * another type than the field's is left out.
     */
    public static <T> T toBean(JSONObject json, Class<T> clazz) throws ReflectiveOperationException {
        // clazz needs a no-argument constructor; without one the exception goes to the caller.
        T bean = clazz.getDeclaredConstructor().newInstance();
        // Unlike toJson, a subclass field does not block a superclass field with the same name
        // here, so both are set.
        for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Missing keys and JSON null leave the field at its constructor default.
                if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName()) || json.isNull(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    // A failure in value() or in set, such as a nested bean that cannot be built,
                    // leaves that field out and the loop continues.
                    f.set(bean, value(f, json, clazz));
                } catch (Exception ignored) {
                    // a value of another type than the field's is left out
                }
            }
        }
        return bean;
    }

    /** The array's objects as beans of clazz. */
    public static <T> ArrayList<T> toBeans(JSONArray array, Class<T> clazz) throws ReflectiveOperationException {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Non-object elements such as numbers or nested arrays are skipped, so the list can be
            // shorter than the array.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(toBean(item, clazz));
            }
        }
        return list;
    }

    private static Object value(Field f, JSONObject json, Class<?> clazz) throws ReflectiveOperationException {
        String key = f.getName();
        Class<?> type = f.getType();
        if (type == String.class) {
            // The opt calls convert loosely. Example: "12" fills an int field as 12, "abc" gives
            // 0, and a text field gets any value's text form.
            return json.optString(key);
        } else if (type == boolean.class) {
            return json.optBoolean(key);
        } else if (type == int.class) {
            return json.optInt(key);
        } else if (type == long.class) {
            return json.optLong(key);
        } else if (List.class.isAssignableFrom(type)) {
            JSONArray array = json.optJSONArray(key);
            if (array == null) {
                return null;
            }
            // A field declared as List<String> keeps texts. A raw List or any other element type
            // is built as beans of clazz, the outer bean's class, whatever the declared element
            // type is.
            boolean texts = f.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] == String.class;
            if (!texts) {
                return toBeans(array, clazz);
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
            return list;
        }
        // Other field types get null. An object field is set to null; a primitive such as double
        // makes set throw, and the field is left out.
        return null;
    }
}
