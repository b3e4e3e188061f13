/*
 * Checks which WuHu posts HGLNewsReport.sendNewsReportWithDict makes to the test API server for
 * login, launch, content operation, comment and register events. The posts helper sends one event
 * and waits until OkGo has no calls left. It then turns only the new /wuhu/ requests into sorted
 * one-line strings with their times masked, so each check compares a whole batch as one string.
 * The server from ServerTesting is shared by the whole class, so posts reads only the requests
 * received after its own send.
 */
package com.zenbefen.android.statistics;

import static com.zenbefen.android.statistics.StatisticsZhugeAccessTest.event;
import static org.junit.Assert.assertEquals;

import com.lzy.okgo.OkGo;
import com.zenbefen.stub.server.ServerTesting;
import com.zenbefen.stub.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class StatisticsWuHuAccessTest extends ServerTesting {

    /** Sends the event and returns the WuHu posts the server got for it: "path table data [operateType]", sorted, times as *. */
    private List<String> posts(HashMap<String, Object> event) throws Exception {
        // The server's log keeps growing over the class, so the size before sending marks where
        // this event's requests start.
        int before = server.received().size();
        HGLNewsReport.sendNewsReportWithDict(event);
        // Polls OkGo's dispatcher until no call is queued or running, for at most 5 s, idling the
        // main looper so that callbacks posted there can run.
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 5000; dispatcher.queuedCallsCount() + dispatcher.runningCallsCount() > 0
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        List<String> list = new ArrayList<>();
        for (StubApiServer.Request r : server.received().subList(before, server.received().size())) {
            if (r.path.startsWith("/wuhu/")) {
                // Times change on every run, so the values of created_at, create_time and
                // open_time become *, e.g. "open_time":"…" turns into "open_time":"*".
                String data = r.form.get("data").replaceAll("\"(created_at|create_time|open_time)\":\"[^\"]*\"", "\"$1\":\"*\"");
                // An empty tableName leaves two spaces after the path, as in /wuhu/member/save
                // [...]. operateType is appended only when the form has it.
                list.add(r.path + " " + r.form.get("tableName") + " " + data
                        + (r.form.containsKey("operateType") ? " " + r.form.get("operateType") : ""));
            }
        }
        // Sorting makes the result independent of the order in which the asynchronous posts
        // arrived.
        Collections.sort(list);
        return list;
    }

    @Test
    public void loginReachesTheStatisticsServer() throws Exception {
        // From the expected text, login maps member_id to memberId, id to member_name, user_name
        // to nick_name, 男性 to gender 1 and customer_id to id. The same member is then posted to
        // three endpoints.
        String member = "{\"memberId\":\"m1\",\"member_name\":\"13\",\"nick_name\":\"Lin\",\"gender\":1,\"created_at\":\"*\",\"mobile\":\"138\",\"id\":\"c9\"}";
        assertEquals("[/wuhu/data/save member [" + member + "], /wuhu/member/save  [" + member + "], /wuhu/record/operate member " + member + " 1]",
                posts(event("event_type", "login", "member_id", "m1", "id", "13", "user_name", "Lin", "sex", "男性",
                        "phone_num", "138", "customer_id", "c9")).toString());
        assertEquals("[/wuhu/data/save member_open_log [{\"locating_city\":\"未知\",\"open_time\":\"*\",\"account_id\":\"m1\"}]]",
                posts(event("event_type", "app_launch", "member_id", "m1")).toString());
    }

    @Test
    public void recordRules() throws Exception {
        // content click: the news records (an empty table name goes to the other endpoint) and op_type 3
        assertEquals("[/wuhu/data/save member_operation_log [{\"account_id\":\"m1\",\"op_type\":3,\"news_id\":\"9\",\"create_time\":\"*\"}], "
                        + "/wuhu/data/save news [{\"id\":\"9\",\"title\":\"T\",\"publish_time\":\"\"}], "
                        + "/wuhu/news/save  [{\"newsId\":\"9\",\"publish_time\":\"\"}], "
                        + "/wuhu/record/operate news {\"id\":\"9\",\"title\":\"T\",\"publish_time\":\"\"} 1]",
                posts(event("op_type", "click", "content_type", "content", "member_id", "m1", "data_content_id", "9", "data_title", "T")).toString());
        // like 0, collect 1, share 2; comment keeps its own table
        String[][] ops = {{"like", "0"}, {"collect", "1"}, {"share", "2"}};
        // Unlike the content click above, these op types send only the operation log, with no news
        // records.
        for (String[] op : ops) {
            assertEquals("[/wuhu/data/save member_operation_log [{\"account_id\":\"m1\",\"op_type\":" + op[1] + ",\"news_id\":\"9\",\"create_time\":\"*\"}]]",
                    posts(event("op_type", op[0], "member_id", "m1", "data_content_id", "9")).toString());
        }
        assertEquals("[/wuhu/data/save member_comment [{\"id\":\"u1\",\"member_id\":\"m1\",\"content\":\"好\",\"created_at\":\"*\",\"content_id\":\"9\"}]]",
                posts(event("op_type", "comment", "member_id", "m1", "user_id", "u1", "data_comment_content", "好", "data_content_id", "9")).toString());
        // no member: no operation, comment, login or launch record
        assertEquals("[]", posts(event("op_type", "like", "data_content_id", "9")).toString());
        assertEquals("[]", posts(event("op_type", "comment", "data_comment_content", "好")).toString());
        // An empty member_id counts as no member, just as a missing one does.
        assertEquals("[]", posts(event("event_type", "login", "member_id", "")).toString());
        assertEquals("[]", posts(event("event_type", "app_launch")).toString());
        // gender: 男性 1, other 0, none -1
        assertEquals("\"gender\":0", gender("女性"));
        assertEquals("\"gender\":-1", gender(null));
    }

    private String gender(String sex) throws Exception {
        // Uses a register event and cuts its gender field out of the first post, from "gender" up
        // to the comma before created_at. This only works while gender directly precedes
        // created_at in the data.
        String post = posts(event("event_type", "register", "member_id", "m2", "sex", sex)).get(0);
        return post.substring(post.indexOf("\"gender\""), post.indexOf(",\"created_at\""));
    }
}
