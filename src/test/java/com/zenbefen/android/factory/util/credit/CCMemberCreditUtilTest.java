/*
 * Tests CCMemberCreditUtil's credit operations against the server's credit rules, and the two
 * other request paths selected by Variable.USE_XY_MEMBER and Variable.closeCreditUpdate.
 * Operations complete asynchronously, so helpers wait until Variable.GOLD_OR_JIFEN or the latest
 * toast reaches the expected value before asserting. Both static flags are reset after every test
 * so one test's choice does not reach the next; logging in, routing and settling come from
 * ServerTesting.
 */
package com.zenbefen.android.factory.util.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.interfaces.LoadUserInfoListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.InitUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.security.EncodeUtils;
import com.zenbefen.stub.server.ServerTesting;
import com.zenbefen.stub.server.StubApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCMemberCreditUtilTest extends ServerTesting {

    @After
    public void reset() {
        Variable.USE_XY_MEMBER = false;
        Variable.closeCreditUpdate = false;
    }

    /**
     * Waits with the looper running until the balance equals the expected text, then asserts it,
     * so a timeout fails with the actual balance shown.
     */
    private static void awaitBalance(String balance) throws Exception {
        idleUntil(() -> balance.equals(Variable.GOLD_OR_JIFEN));
        assertEquals(balance, Variable.GOLD_OR_JIFEN);
    }

    private static void awaitToast(String text) throws Exception {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static StubApiServer.Request last(String path) {
        List<StubApiServer.Request> list = server.received(path);
        return list.get(list.size() - 1);
    }

    @Test
    public void operationsRaiseTheBalanceByTheServersRules() throws Exception {
        // Worked balance: member 1001 starts at 10; share +5 gives 15, comment +3 gives 18, and
        // creditShareOpration for share +5 gives 23.
        login("1001", "10");
        CCMemberCreditUtil.creditOpration("share", (View) null);
        awaitBalance("15");
        awaitToast("积分+5");
        CCMemberCreditUtil.creditOprationWithParam("comment", "c1", null);
        awaitBalance("18");
        assertEquals("c1", last("/userInfo/m_member_credit_rules_update").param("content_id"));
        CCMemberCreditUtil.creditShareOpration("share", "");
        awaitBalance("23");

        int toasts = ShadowToast.shownToastCount();
        // An operation with no rule changes neither the balance nor the toast count once the
        // queued work has settled.
        CCMemberCreditUtil.creditOpration("no_such_operation", (View) null);
        settle();
        assertEquals("no rule: nothing changes", "23", Variable.GOLD_OR_JIFEN);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void readsArrayObjectAndCreditDetailReplies() throws Exception {
        // Three reply shapes are served in order: an array with credit1 4, an object whose
        // credit_detail holds credit1 6, and a flat object with credit1 1. Starting from 0, the
        // balance becomes 4, then 10, then 11.
        Iterator<String> replies = Arrays.asList("[{\"credit1\":\"4\",\"copyright_credit\":\"array +4\"}]",
                "{\"credit_detail\":{\"credit1\":6},\"copywriting_credit\":\"cw +6\",\"copyright_credit\":\"cr\"}",
                "{\"credit1\":\"1\",\"copywriting_credit\":\"\",\"copyright_credit\":\"cr +1\"}").iterator();
        server.route("/rules", r -> replies.next());
        // Points the rule-update API key at the /rules route, so the replies above are used
        // instead of the default rules.
        ConfigureUtils.api_map.put("userInfo/m_member_credit_rules_update", "/rules");
        login("1002", "0");
        CCMemberCreditUtil.creditOpration("share", (View) null);
        awaitBalance("4");
        awaitToast("array +4");
        CCMemberCreditUtil.creditOpration("share", (View) null);
        awaitBalance("10");
        awaitToast("cw +6");
        int toasts = ShadowToast.shownToastCount();
        CCMemberCreditUtil.creditOpration("share", (View) null);
        awaitBalance("11");
        assertEquals("an empty copywriting_credit shows nothing", toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void xyMemberSignsAndClosedUpdateMapsToCategories() throws Exception {
        login("1001", "0");
        // On the xy path, operations go to /userInfo/xy_memberTrigger with task_key, platform
        // "plus", a timestamp and a sign.
        Variable.USE_XY_MEMBER = true;
        CCMemberCreditUtil.creditOpration("comment", (View) null);
        awaitToast("任务完成，积分+3");
        StubApiServer.Request xy = last("/userInfo/xy_memberTrigger");
        assertEquals("comment", xy.param("task_key"));
        assertEquals("plus", xy.param("platform"));
        // The timestamp is in Unix seconds, so it is compared with milliseconds divided by 1000,
        // allowing up to 60 seconds of drift.
        assertTrue(Math.abs(Long.parseLong(xy.param("timestamp")) - System.currentTimeMillis() / 1000) < 60);
        // The sign is the MD5 of the parameters joined in alphabetical key order: platform,
        // task_key, timestamp.
        assertEquals(EncodeUtils.md5("platform=plus&task_key=comment&timestamp=" + xy.param("timestamp")), xy.param("sign"));
        CCMemberCreditUtil.creditShareOpration("share", "c3");
        awaitToast("任务完成，积分+5");

        // With credit updates closed, operations go to /userInfo/nthh_credit_operation with a
        // category id: login maps to 1, watch_vod to 3 (with its content id), and share to 5 in
        // the last test.
        Variable.closeCreditUpdate = true;
        CCMemberCreditUtil.creditOpration("login", (View) null);
        awaitToast("积分+5");
        assertEquals("1", last("/userInfo/nthh_credit_operation").param("category_id"));
        CCMemberCreditUtil.creditShareOpration("watch_vod", "c4");
        awaitToast("积分+1");
        assertEquals("3", last("/userInfo/nthh_credit_operation").param("category_id"));
        assertEquals("c4", last("/userInfo/nthh_credit_operation").param("content_id"));
        int sent = server.received("/userInfo/nthh_credit_operation").size();
        // An operation with no category mapping sends no request at all.
        CCMemberCreditUtil.creditOpration("unknown", (View) null);
        settle();
        assertEquals("an unmapped operation sends nothing", sent, server.received("/userInfo/nthh_credit_operation").size());
    }

    @Test
    public void newBalanceSurvivesTheNextMemberInfo() throws Exception {
        login("1002", "0");
        CCMemberCreditUtil.creditOpration("share", (View) null);
        awaitBalance("5");
        boolean[] answered = {false};
        // Member info is fetched again after the credit change; the balance must stay at 5 rather
        // than go back to the login value.
        Util.getUserInfo(RuntimeEnvironment.getApplication(), new LoadUserInfoListener() {
            @Override
            public void success(UserBean userBean) {
                answered[0] = true;
            }

            @Override
            public void error() {
            }
        });
        waitFor(() -> answered[0]);
        assertEquals("5", Variable.GOLD_OR_JIFEN);
    }

    @Test
    public void configurationTurnsOnTheXyAndNthhPaths() throws Exception {
        // Both flags start off, which shows that the @After reset worked.
        assertFalse(Variable.USE_XY_MEMBER || Variable.closeCreditUpdate);
        login("1001", "0");
        // The configuration attribute turns on the xy path only once initBase has read config_map
        // again.
        ConfigureUtils.config_map.put("attrs/useXyMember", "1");
        InitUtil.initBase(RuntimeEnvironment.getApplication());
        CCMemberCreditUtil.creditOpration("comment", (View) null);
        awaitToast("任务完成，积分+3");
        // closeCreditUpdate set through configuration sends share on the nthh path with category
        // 5.
        ConfigureUtils.config_map.put("attrs/closeCreditUpdate", "1");
        InitUtil.initBase(RuntimeEnvironment.getApplication());
        int sent = server.received("/userInfo/nthh_credit_operation").size();
        CCMemberCreditUtil.creditOpration("share", (View) null);
        waitFor(() -> server.received("/userInfo/nthh_credit_operation").size() > sent);
        assertEquals("5", last("/userInfo/nthh_credit_operation").param("category_id"));
    }
}
