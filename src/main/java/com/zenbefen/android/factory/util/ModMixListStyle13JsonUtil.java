package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.bean.Mix13CountBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * The mix list replies: {"message": .., "header": [items], "list": [items]} (content) and {"list": [items]}
 * (list ads). An item's values go to the Mix13Bean fields of the same names; lists of texts stay texts, other
 * lists (child items, comments, marquee rows) become Mix13Beans.
 */
public class ModMixListStyle13JsonUtil {

    /**
     * The reply's rows in reply order, skipping those whose id is in existedIds; the new ids are added to
     * existedIds (",id,") and the number of rows received to existedCount. Never null.
     */
    public static ArrayList<Mix13Bean> getMix13List(String response, StringBuilder existedIds, Mix13CountBean existedCount) {
        ArrayList<Mix13Bean> list = new ArrayList<>();
        JSONArray rows = array(response, "list");
        if (existedCount != null) {
            existedCount.setLoadedCount(existedCount.getLoadedCount() + rows.length());
        }
        for (Mix13Bean bean : toBeans(rows)) {
            String key = "," + bean.getId() + ",";
            if (existedIds != null) {
                if (existedIds.indexOf(key) >= 0) {
                    continue;
                }
                existedIds.append(key);
            }
            list.add(bean);
        }
        return list;
    }

    /** The header rows of a content reply. Never null. */
    public static ArrayList<Mix13Bean> getHeaderList(String response) {
        return toBeans(array(response, "header"));
    }

    /** The ad rows of the "ad_news" reply. Never null. */
    public static ArrayList<Mix13Bean> getAdBeans(String response) {
        return toBeans(array(response, "list"));
    }

    private static JSONArray array(String response, String key) {
        try {
            JSONArray array = new JSONObject(response).optJSONArray(key);
            return array == null ? new JSONArray() : array;
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static ArrayList<Mix13Bean> toBeans(JSONArray array) {
        ArrayList<Mix13Bean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(toBean(item));
            }
        }
        return list;
    }

    private static Mix13Bean toBean(JSONObject json) {
        Mix13Bean bean = new Mix13Bean();
        for (Class<?> c = Mix13Bean.class; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName()) || json.isNull(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    f.set(bean, value(f, json, f.getName()));
                } catch (Exception ignored) {
                    // a value of another type than the field's is left out
                }
            }
        }
        return bean;
    }

    private static Object value(Field f, JSONObject json, String key) {
        Class<?> type = f.getType();
        if (type == String.class) {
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
            boolean texts = f.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] == String.class;
            if (!texts) {
                return toBeans(array);
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
            return list;
        }
        return null;
    }
}
