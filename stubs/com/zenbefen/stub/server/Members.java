/* Stand-in for the app's API server's member store (part of StubApiServer): the one registry that the member
   endpoint groups share, made once per server. It holds the members by id (those of stubs/data/members.json, then
   those a login creates, with ids after every member_id in stubs/data/*.json), the access tokens, each
   member's credit balance (from credit1) and credit log (from stubs/data/jifen.json, then each credit
   added). */
package com.zenbefen.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Members {

    /** member by id */
    final Map<String, JSONObject> byId = new ConcurrentHashMap<>();
    /** token -> {member_id, how it logged in} */
    final Map<String, String[]> tokens = new ConcurrentHashMap<>();
    /** credit balance by member id */
    final Map<String, Integer> balances = new ConcurrentHashMap<>();
    /** credit log rows by member id */
    final Map<String, JSONArray> logs = new ConcurrentHashMap<>();
    /** the highest member id given out or named in a data file */
    private int lastId;

    Members() throws Exception {
        JSONArray list = CoreEndpoints.members();
        for (int i = 0; i < list.length(); i++) {
            JSONObject m = list.getJSONObject(i);
            byId.put(m.getString("member_id"), m);
            tokens.put(m.getString("access_token"), new String[]{m.getString("member_id"), ""});
            balances.put(m.getString("member_id"), m.optInt("credit1"));
        }
        JSONObject log = new JSONObject(StubApiServer.data("jifen")).getJSONObject("credit_log");
        for (Iterator<String> ids = log.keys(); ids.hasNext(); ) {
            String id = ids.next();
            logs.put(id, log.getJSONArray(id));
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs", "data"), "*.json")) {
            for (Path file : files) {
                Matcher ids = Pattern.compile("\"member_id\"\\s*:\\s*\"(\\d+)\"")
                        .matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (ids.find()) {
                    lastId = Math.max(lastId, Integer.parseInt(ids.group(1)));
                }
            }
        }
    }

    /** The member id of the request's access_token; 401 when the token is no member's. */
    String memberId(StubApiServer.Request r) throws StubApiServer.Status {
        String[] session = tokens.get(r.param("access_token"));
        if (session == null) {
            throw new StubApiServer.Status(401, "{\"ErrorCode\":\"401\",\"ErrorText\":\"not signed in\"}");
        }
        return session[0];
    }

    /** A copy of the member with its current balance as credit1. */
    JSONObject info(String id) throws Exception {
        return new JSONObject(byId.get(id).toString()).put("credit1", String.valueOf(balance(id)));
    }

    int balance(String id) {
        Integer balance = balances.get(id);
        return balance == null ? 0 : balance;
    }

    /** A new member for the mobile number, its id after every id the data files and the store hold. */
    synchronized JSONObject add(String mobile) throws Exception {
        String id = String.valueOf(++lastId);
        JSONObject m = new JSONObject().put("member_id", id).put("member_name", mobile).put("nick_name", mobile)
                .put("mobile", mobile).put("credit1", "0").put("access_token", "xy-" + UUID.randomUUID());
        byId.put(id, m);
        return m;
    }

    /** Adds credit to the member's balance and a row to its log; the new balance. */
    synchronized int addCredit(String id, int credit, String title) throws Exception {
        balances.put(id, balance(id) + credit);
        logs.computeIfAbsent(id, k -> new JSONArray()).put(new JSONObject().put("title", title)
                .put("credit", (credit < 0 ? "" : "+") + credit)
                .put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return balance(id);
    }
}
