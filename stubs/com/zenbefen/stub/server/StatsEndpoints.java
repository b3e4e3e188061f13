/* Stand-in endpoints of the WuHu statistics server (part of StubApiServer) under /wuhu: it takes the form
   posts of the app's statistics records (tableName, data as JSON array or object text) and keeps the rows
   in memory, by table; a post without a table name goes to the endpoint's own table. */
package com.zenbefen.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatsEndpoints {

    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();

    public static void install(StubApiServer server) {
        final StatsEndpoints stats = new StatsEndpoints();
        server.route("/wuhu/data/save", r -> stats.save(r, "data", ""));
        server.route("/wuhu/news/save", r -> stats.save(r, "data", "news_publish"));
        server.route("/wuhu/member/save", r -> stats.save(r, "data", "member_statistics"));
        server.route("/wuhu/record/operate", r -> stats.save(r, "data", ""));
        server.route("/wuhu/info/save", r -> stats.save(r, "content", "event_log"));
    }

    /** Adds the rows of the form field to the named table (else to defaultTable); replies with the table's row count. */
    private String save(StubApiServer.Request r, String field, String defaultTable) throws Exception {
        String table = r.param("tableName").isEmpty() ? defaultTable : r.param("tableName");
        String data = r.param(field).trim();
        if (table.isEmpty() || data.isEmpty()) {
            throw new StubApiServer.Status(400, "{\"code\":400,\"msg\":\"no table or no data\"}");
        }
        JSONArray rows = data.startsWith("[") ? new JSONArray(data) : new JSONArray().put(new JSONObject(data));
        List<JSONObject> list = tables.computeIfAbsent(table, t -> new ArrayList<JSONObject>());
        synchronized (list) {
            for (int i = 0; i < rows.length(); i++) {
                list.add(rows.getJSONObject(i));
            }
            return new JSONObject().put("code", 0).put("table", table).put("rows", list.size()).toString();
        }
    }
}
