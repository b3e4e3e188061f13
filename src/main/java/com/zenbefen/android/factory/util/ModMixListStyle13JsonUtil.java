package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.bean.Mix13CountBean;
import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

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
        try {
            return JsonUtil.toBeans(array, Mix13Bean.class);
        } catch (ReflectiveOperationException e) {
            return new ArrayList<>();
        }
    }
}
