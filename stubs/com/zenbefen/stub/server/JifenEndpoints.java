/* Stand-in endpoints of the app's API server for the points center and the web-app download (part of
   StubApiServer): the member's credit log and invitations, the credit ranking of all members and the
   member's place in it, and a file to download. Members, their tokens, live balances and credit logs are the
   shared store's (Members); invitations, the board's other members and the file from
   stubs/data/jifen.json. */
package com.zenbefen.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JifenEndpoints {

    private JSONObject data;
    private Members members;

    public static void install(StubApiServer server, Members members) {
        JifenEndpoints jifen = new JifenEndpoints();
        jifen.members = members;
        try {
            jifen.data = new JSONObject(StubApiServer.data("jifen"));
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data/jifen.json: " + e);
        }
        server.route("/userInfo/m_credit_log_zbx", jifen::creditLog);
        server.route("/userInfo/getMyInviteRecord", r -> jifen.ofMember(r, "invites"));
        server.route("/userInfo/member_credits_bang", r -> jifen.ranking().toString());
        server.route("/userInfo/member_credits_rank", jifen::rank);
        JSONObject download = jifen.data.optJSONObject("download");
        server.route(download.optString("path"), r -> jifen.file(download.optInt("size")));
    }

    private String memberId(StubApiServer.Request r) throws StubApiServer.Status {
        return members.memberId(r);
    }

    /** The member's credit log, [] when none. */
    private String creditLog(StubApiServer.Request r) throws Exception {
        JSONArray log = members.logs.get(memberId(r));
        return (log == null ? new JSONArray() : log).toString();
    }

    /** The member's rows of the list (invites), [] when none. */
    private String ofMember(StubApiServer.Request r, String list) throws Exception {
        JSONArray rows = data.getJSONObject(list).optJSONArray(memberId(r));
        return (rows == null ? new JSONArray() : rows).toString();
    }

    /** Members with credits, most first, each with its rank (1 up); members without credits are unranked. */
    private JSONArray ranking() throws Exception {
        List<JSONObject> all = new ArrayList<>();
        JSONArray board = data.getJSONArray("board");
        for (int i = 0; i < board.length(); i++) {
            all.add(board.getJSONObject(i));
        }
        for (String id : members.byId.keySet()) {
            all.add(members.info(id));
        }
        all.removeIf(m -> m.optInt("credit1") <= 0);
        all.sort((a, b) -> Integer.compare(b.optInt("credit1"), a.optInt("credit1")));
        JSONArray ranked = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject m = all.get(i);
            ranked.put(new JSONObject().put("rank", i + 1).put("member_id", m.optString("member_id"))
                    .put("nick_name", m.optString("nick_name")).put("credit1", m.optString("credit1")));
        }
        return ranked;
    }

    /** {"member_id":..,"rank":N}, N 0 when the member is unranked. */
    private String rank(StubApiServer.Request r) throws Exception {
        String id = memberId(r);
        JSONArray ranked = ranking();
        int rank = 0;
        for (int i = 0; i < ranked.length(); i++) {
            if (ranked.getJSONObject(i).optString("member_id").equals(id)) {
                rank = ranked.getJSONObject(i).optInt("rank");
            }
        }
        return new JSONObject().put("member_id", id).put("rank", rank).toString();
    }

    /** size bytes of text, line by line. */
    private String file(int size) {
        StringBuilder text = new StringBuilder(size);
        for (int line = 0; text.length() < size; line++) {
            text.append("webapp package line ").append(line).append('\n');
        }
        return text.substring(0, size);
    }
}
