/* Stand-in endpoints of the app's API server for favorites and member credits (part of StubApiServer):
   cloud favorites kept per member; credit rules per operation (and per category for the Nthh backend) from
   stubs/data/favcredit.json, adding to each member's balance and credit log in the shared store (Members). The
   member is the one whose access_token the request carries. */
package com.zenbefen.stub.server;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FavCreditEndpoints {

    private Members members;
    /** favorites by member id, then by content id */
    private final Map<String, Map<String, JSONObject>> favorites = new ConcurrentHashMap<>();
    private JSONObject rules;
    private JSONObject categories;

    public static void install(StubApiServer server, Members members) {
        FavCreditEndpoints endpoints = new FavCreditEndpoints();
        endpoints.members = members;
        try {
            JSONObject data = new JSONObject(StubApiServer.data("favcredit"));
            endpoints.rules = data.getJSONObject("credit_rules");
            endpoints.categories = data.getJSONObject("nthh_categories");
        } catch (Exception ex) {
            throw new IllegalStateException("stubs/data/favcredit.json: " + ex);
        }
        server.route("/cloudCollection/favorite_create", endpoints::favoriteCreate);
        server.route("/cloudCollection/favorite_delete", endpoints::favoriteDelete);
        server.route("/cloudCollection/favorite_has", endpoints::favoriteHas);
        server.route("/userInfo/m_member_credit_rules_update", endpoints::creditRulesUpdate);
        server.route("/userInfo/xy_memberTrigger", endpoints::xyMemberTrigger);
        server.route("/userInfo/nthh_credit_operation", endpoints::nthhCreditOperation);
    }

    private String member(StubApiServer.Request r) throws StubApiServer.Status {
        return members.memberId(r);
    }

    private Map<String, JSONObject> favoritesOf(StubApiServer.Request r) throws StubApiServer.Status {
        return favorites.computeIfAbsent(member(r), k -> new ConcurrentHashMap<>());
    }

    /** Keeps the favorite (indexpic and extra parsed from their JSON text) and returns it. */
    private String favoriteCreate(StubApiServer.Request r) throws Exception {
        Map<String, JSONObject> mine = favoritesOf(r);
        if (r.param("content_id").isEmpty()) {
            throw new StubApiServer.Status(400, "{\"ErrorCode\":\"400\",\"ErrorText\":\"no content_id\"}");
        }
        JSONObject item = new JSONObject();
        for (String key : new String[]{"app_uniqueid", "mod_uniqueid", "content_id", "title"}) {
            item.put(key, r.param(key));
        }
        for (String key : new String[]{"indexpic", "extra"}) {
            item.put(key, r.param(key).isEmpty() ? new JSONObject() : new JSONObject(r.param(key)));
        }
        item.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        mine.put(r.param("content_id"), item);
        return item.toString();
    }

    /** ErrorCode 1: deleted; 0: it was no favorite. */
    private String favoriteDelete(StubApiServer.Request r) throws Exception {
        boolean removed = favoritesOf(r).remove(r.param("content_id")) != null;
        return new JSONObject().put("ErrorCode", removed ? 1 : 0).put("content_id", r.param("content_id")).toString();
    }

    /** ErrorCode 1: a favorite of the member; 0: not. */
    private String favoriteHas(StubApiServer.Request r) throws Exception {
        boolean has = favoritesOf(r).containsKey(r.param("content_id"));
        return new JSONObject().put("ErrorCode", has ? 1 : 0).put("content_id", r.param("content_id")).toString();
    }

    /** Adds the operation's credit to the member's balance; null when the operation has no rule. */
    private Integer addCredit(String member, String operation) throws Exception {
        if (!rules.has(operation)) {
            return null;
        }
        int credit = rules.optInt(operation);
        members.addCredit(member, credit, operation);
        return credit;
    }

    private static String noRule(String operation) throws Exception {
        return new JSONObject().put("ErrorCode", "no_rule").put("ErrorText", "no credit for " + operation).toString();
    }

    private String creditRulesUpdate(StubApiServer.Request r) throws Exception {
        String member = member(r);
        Integer credit = addCredit(member, r.param("operation"));
        if (credit == null) {
            return noRule(r.param("operation"));
        }
        return new JSONObject().put("operation", r.param("operation")).put("credit1", String.valueOf(credit))
                .put("credit_detail", new JSONObject().put("credit1", String.valueOf(credit))
                        .put("balance", String.valueOf(members.balance(member))))
                .put("copywriting_credit", "积分+" + credit).toString();
    }

    /** Checks sign = md5("platform=..&task_key=..&timestamp=.."), then adds the task's credit. */
    private String xyMemberTrigger(StubApiServer.Request r) throws Exception {
        String member = member(r);
        String expected = md5("platform=" + r.param("platform") + "&task_key=" + r.param("task_key")
                + "&timestamp=" + r.param("timestamp"));
        if (!expected.equals(r.param("sign"))) {
            throw new StubApiServer.Status(403, "{\"ErrorCode\":\"403\",\"ErrorText\":\"bad sign\"}");
        }
        Integer credit = addCredit(member, r.param("task_key"));
        if (credit == null) {
            return noRule(r.param("task_key"));
        }
        return new JSONObject().put("result", new JSONObject().put("template",
                new JSONObject().put("template_notice", "任务完成，积分+" + credit))).toString();
    }

    /** The Nthh backend: credit per category id. */
    private String nthhCreditOperation(StubApiServer.Request r) throws Exception {
        String member = member(r);
        String category = r.param("category_id");
        if (!categories.has(category)) {
            return new JSONObject().put("message", "").toString();
        }
        int credit = categories.optInt(category);
        return new JSONObject().put("category_id", category).put("message", "积分+" + credit)
                .put("balance", String.valueOf(members.addCredit(member, credit, "category " + category))).toString();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
