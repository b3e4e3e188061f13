/* Stand-in endpoints of the app's API server for the mix list (part of StubApiServer): the content list
   of a column or a NetEase-style channel, paged as the list asks (offset, since_id, last_content_id, group),
   the list ads of a column and the floating ad. Data from stubs/data/mix.json ("{host}" is this server). */
package com.zenbefen.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MixEndpoints {

    private final StubApiServer server;
    private final JSONObject data;
    /** NetEase feed: items delivered so far by device and channel */
    private final Map<String, Integer> feedCursors = new ConcurrentHashMap<>();

    private MixEndpoints(StubApiServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    public static void install(StubApiServer server) {
        MixEndpoints mix;
        try {
            mix = new MixEndpoints(server, new JSONObject(StubApiServer.data("mix")));
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data/mix.json: " + e);
        }
        server.route("/mix/content_list", mix::contentList);
        server.route("/mix/ad_news", mix::adNews);
        server.route("/mix/adc", mix::floatAd);
    }

    private static String error(String code, String text) {
        return "{\"ErrorCode\":\"" + code + "\",\"ErrorText\":\"" + text + "\"}";
    }

    private String host(Object json) {
        return json.toString().replace("{host}", String.valueOf(server.getBaseUrl()));
    }

    /**
     * NetEase mode (data_mode 2 or 3): a feed of the channel (channelTag) for the device (deviceId) that
     * gives each request, refresh or load-more, the next items this device has not had yet. Otherwise the column's items: from the item since_id (the newest the list knows) on, then after
     * last_content_id when given, else from offset. Each item carries the offset of the next page; group 1 (a
     * refresh over shown rows) gets a message; the first page has the column's header.
     */
    private String contentList(StubApiServer.Request r) throws Exception {
        int pageSize = data.getInt("page_size");
        boolean netEase = r.param("data_mode").equals("2") || r.param("data_mode").equals("3");
        JSONArray items;
        JSONArray header = new JSONArray();
        int start = toInt(r.param("offset"));
        if (netEase) {
            JSONObject channel = data.getJSONObject("channels").optJSONObject(r.param("channelTag"));
            if (channel == null || r.param("deviceId").isEmpty()) {
                return error("400", "no channel or device");
            }
            items = channel.getJSONArray("items");
            String device = r.param("deviceId") + "/" + r.param("channelTag");
            start = feedCursors.getOrDefault(device, 0);
            feedCursors.put(device, Math.min(items.length(), start + pageSize));
        } else {
            JSONObject column = data.getJSONObject("columns").optJSONObject(r.param("column_id"));
            if (column == null) {
                return error("404", "no column " + r.param("column_id"));
            }
            JSONArray all = column.getJSONArray("items");
            int from = Math.max(0, indexOf(all, r.param("since_id")));
            items = new JSONArray();
            for (int i = from; i < all.length(); i++) {
                items.put(all.get(i));
            }
            int last = indexOf(items, r.param("last_content_id"));
            if (last >= 0) {
                start = last + 1;
            }
            if (start == 0) {
                header = column.getJSONArray("header");
            }
        }
        JSONArray page = new JSONArray();
        int end = Math.min(items.length(), start + pageSize);
        for (int i = start; i < end; i++) {
            page.put(new JSONObject(items.getJSONObject(i).toString()).put("offset", String.valueOf(end)));
        }
        String message = r.param("group").equals("1") ? page.length() + " new items for you" : "";
        return host(new JSONObject().put("message", message).put("header", header).put("list", page));
    }

    private static int indexOf(JSONArray items, String id) throws Exception {
        for (int i = 0; !id.isEmpty() && i < items.length(); i++) {
            if (id.equals(items.getJSONObject(i).optString("id"))) {
                return i;
            }
        }
        return -1;
    }

    private static int toInt(String s) {
        try {
            return Math.max(0, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The list ads of column colid, at most count. */
    private String adNews(StubApiServer.Request r) throws Exception {
        JSONArray ads = data.getJSONObject("ad_news").optJSONArray(r.param("colid"));
        JSONArray list = new JSONArray();
        for (int i = 0; ads != null && i < Math.min(ads.length(), toInt(r.param("count"))); i++) {
            list.put(ads.get(i));
        }
        return host(new JSONObject().put("list", list));
    }

    private String floatAd(StubApiServer.Request r) throws Exception {
        return host(data.getJSONObject("adc"));
    }
}
