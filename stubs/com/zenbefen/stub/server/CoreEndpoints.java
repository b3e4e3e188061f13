/* Stand-in endpoints of the app's API server for the app start (part of StubApiServer): member info by
   access token (with the member's current balance), sign-out, the member's location, the mobile client report
   and the statcollect app-start report. Members and tokens are the shared store's (Members, from
   stubs/data/members.json and logins); locations and reports are kept in memory. */
package com.zenbefen.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreEndpoints {

    private Members members;
    /** last location by member id */
    private final Map<String, JSONObject> locations = new ConcurrentHashMap<>();
    /** app-start reports by device token */
    private final Map<String, Integer> appStarts = new ConcurrentHashMap<>();

    /** The members of stubs/data/members.json, which the other groups' endpoints share. */
    static JSONArray members() throws Exception {
        return new JSONObject(StubApiServer.data("members")).getJSONArray("members");
    }

    public static void install(StubApiServer server, Members members) {
        CoreEndpoints core = new CoreEndpoints();
        core.members = members;
        server.route("/member/info", core::memberInfo);
        server.route("/member/logout", core::logout);
        server.route("/member/location", core::location);
        server.route("/mobile_client_api", core::appStart);
        server.route("/statcollect/log/v1/appstart/", core::appStart);
    }

    private JSONObject member(StubApiServer.Request r) throws Exception {
        return members.info(members.memberId(r));
    }

    /** [member] with its balance and last location. */
    private String memberInfo(StubApiServer.Request r) throws Exception {
        JSONObject m = member(r);
        JSONObject loc = locations.get(m.getString("member_id"));
        if (loc != null) {
            m.put("location", loc);
        }
        return new JSONArray().put(m).toString();
    }

    /** The token stops working. */
    private String logout(StubApiServer.Request r) throws Exception {
        JSONObject m = member(r);
        members.tokens.remove(r.param("access_token"));
        return new JSONObject().put("member_id", m.getString("member_id")).put("logout", 1).toString();
    }

    private String location(StubApiServer.Request r) throws Exception {
        JSONObject m = member(r);
        if (r.param("latitude").isEmpty() || r.param("longitude").isEmpty()) {
            throw new StubApiServer.Status(400, "{\"ErrorCode\":\"400\",\"ErrorText\":\"no location\"}");
        }
        JSONObject loc = new JSONObject();
        for (String key : new String[]{"latitude", "longitude", "province", "city", "district", "address"}) {
            loc.put(key, r.param(key));
        }
        locations.put(m.getString("member_id"), loc);
        return new JSONObject().put("member_id", m.getString("member_id")).put("location", loc).toString();
    }

    /** Counts the starts of each device. */
    private String appStart(StubApiServer.Request r) throws Exception {
        String device = r.param("device_token");
        if (device.isEmpty()) {
            throw new StubApiServer.Status(400, "{\"ErrorCode\":\"400\",\"ErrorText\":\"no device_token\"}");
        }
        int starts = appStarts.merge(r.path + " " + device, 1, Integer::sum);
        return new JSONObject().put("device_token", device).put("starts", starts).toString();
    }
}
