/* Stand-in endpoints of the app's API server for the member login (part of StubApiServer): SMS code (the code
   it issued, once, is the one it accepts; the "phone" reads it with smsInbox), login by code or password,
   member info by token, the third-party platform list and bind check, binding a mobile number to a checked
   third-party account, the password reset by SMS code, the one-click (GeYan) login and the agreement pages.
   Members and tokens are the shared store's (Members: stubs/data/members.json's, with their tokens), passwords
   and bindings come from stubs/data/login.json; a number that logs in for the first time becomes a new member
   of the store, shared by all endpoints. */
package com.zenbefen.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginEndpoints {

    private static final Map<String, String> INBOX = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Members store;
    /** member by id (the store's) */
    private Map<String, JSONObject> members;
    /** token -> {member_id, type} (the store's) */
    private Map<String, String[]> tokens;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** openid of a checked, unbound third-party account -> its platform */
    private final Map<String, String> unbound = new ConcurrentHashMap<>();
    private JSONObject data;

    /** The last SMS code sent to the number ("" when none). */
    public static String smsInbox(String mobile) {
        String code = INBOX.get(mobile);
        return code == null ? "" : code;
    }

    public static void install(StubApiServer server, Members store) {
        LoginEndpoints login = new LoginEndpoints();
        login.store = store;
        login.members = store.byId;
        login.tokens = store.tokens;
        try {
            login.data = new JSONObject(StubApiServer.data("login"));
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data/login.json: " + e);
        }
        server.route("/xy/sms_code", login::smsCode);
        server.route("/xy/login", login::login);
        server.route("/xy/member/info", login::memberInfo);
        server.route("/xy/sns_list", r -> login.data.getJSONArray("sns_list").toString());
        server.route("/xy/sns/check_bind", login::checkBind);
        server.route("/xy/sns/bind_mobile", login::bindMobile);
        server.route("/xy/reset_password", login::resetPassword);
        server.route("/CompGeYan/OneClickLogin", login::oneClickLogin);
        server.route("/userInfo/aboutplant", r -> login.data.getJSONObject("about").getString("aboutplant"));
        server.route("/userInfo/aboutprivacy", r -> login.data.getJSONObject("about").getString("aboutprivacy"));
    }

    private static StubApiServer.Status error(int code, String text) {
        return new StubApiServer.Status(code, "{\"ErrorCode\":\"" + code + "\",\"ErrorText\":\"" + text + "\"}");
    }

    private String smsCode(StubApiServer.Request r) throws Exception {
        String mobile = r.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw error(400, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        INBOX.put(mobile, code);
        return new JSONObject().put("mobile", mobile).put("sent", 1).toString();
    }

    private JSONObject byField(String field, String value) {
        for (JSONObject m : members.values()) {
            if (!value.isEmpty() && value.equals(m.optString(field))) {
                return m;
            }
        }
        return null;
    }

    private JSONObject memberOfMobile(String mobile) throws Exception {
        JSONObject m = byField("mobile", mobile);
        return m == null ? store.add(mobile) : m;
    }

    /** {"result": {token_type, access_token}} for the member, the token remembering how it logged in. */
    private String token(JSONObject m, String type) throws Exception {
        String token = m.getString("access_token");
        tokens.put(token, new String[]{m.getString("member_id"), type});
        return new JSONObject().put("result", new JSONObject().put("token_type", "Bearer").put("access_token", token)).toString();
    }

    private String login(StubApiServer.Request r) throws Exception {
        String account = r.param("member_name");
        String secret = r.param("password");
        if (!secret.isEmpty() && secret.equals(codes.get(account))) {
            codes.remove(account);
            return token(memberOfMobile(account), "sms");
        }
        JSONObject m = byField("member_name", account);
        if (m == null) {
            m = byField("mobile", account);
        }
        if (m != null && !secret.isEmpty() && secret.equals(data.getJSONObject("passwords").optString(m.getString("member_id")))) {
            return token(m, "password");
        }
        throw error(400, "账号或密码（验证码）错误");
    }

    private String memberInfo(StubApiServer.Request r) throws Exception {
        String[] session = tokens.get(r.param("access_token"));
        if (session == null) {
            throw error(401, "未登录");
        }
        JSONObject m = store.info(session[0]).put("type", session[1]);
        return new JSONArray().put(m).toString();
    }

    private String checkBind(StubApiServer.Request r) throws Exception {
        String type = r.param("type");
        if (r.param("token").isEmpty() || type.isEmpty()) {
            throw error(400, "授权失败");
        }
        String openid = r.param("openid").isEmpty() ? type + "-" + r.param("token") : r.param("openid");
        JSONArray bindings = data.getJSONArray("sns_bindings");
        for (int i = 0; i < bindings.length(); i++) {
            JSONObject b = bindings.getJSONObject(i);
            if (type.equals(b.getString("type")) && openid.equals(b.getString("openid"))) {
                return token(members.get(b.getString("member_id")), type);
            }
        }
        unbound.put(openid, type);
        return new JSONObject().put("openid", openid).toString();
    }

    /** Takes the SMS code the server issued to the number (once); a wrong one is refused. */
    private void useCode(StubApiServer.Request r) throws Exception {
        String mobile = r.param("mobile");
        if (mobile.isEmpty() || !r.param("code").equals(codes.get(mobile))) {
            throw error(400, "验证码错误");
        }
        codes.remove(mobile);
    }

    /** Binds the number's member to the checked account; the member logs in with the account's platform. */
    private String bindMobile(StubApiServer.Request r) throws Exception {
        String type = unbound.get(r.param("openid"));
        if (type == null) {
            throw error(400, "授权已失效，请重新登录");
        }
        useCode(r);
        unbound.remove(r.param("openid"));
        JSONObject m = memberOfMobile(r.param("mobile"));
        data.getJSONArray("sns_bindings").put(new JSONObject().put("type", type).put("openid", r.param("openid"))
                .put("member_id", m.getString("member_id")));
        return token(m, type);
    }

    /** Stores the new password of the number's member. */
    private String resetPassword(StubApiServer.Request r) throws Exception {
        JSONObject m = byField("mobile", r.param("mobile"));
        if (m == null) {
            throw error(400, "该手机号未注册");
        }
        if (r.param("password").isEmpty()) {
            throw error(400, "密码不能为空");
        }
        useCode(r);
        data.getJSONObject("passwords").put(m.getString("member_id"), r.param("password"));
        return new JSONObject().put("mobile", r.param("mobile")).put("reset", 1).toString();
    }

    /** The SDK's token names the device's number for this gyuid. */
    private String oneClickLogin(StubApiServer.Request r) throws Exception {
        String[] parts = r.param("token").split("\\.");
        if (r.param("appId").isEmpty() || r.param("appKey").isEmpty() || parts.length != 3
                || !parts[0].equals("gy") || !parts[1].equals(r.param("gyuid")) || !parts[2].matches("1\\d{10}")) {
            throw error(400, "一键登录校验失败");
        }
        return token(memberOfMobile(parts[2]), "geyan");
    }
}
