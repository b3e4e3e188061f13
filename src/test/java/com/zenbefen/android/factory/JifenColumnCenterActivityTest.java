/*
 * Runs the points center activity under Robolectric against the stub server inherited from
 * ServerTesting, which supplies login, waitFor and the log of received requests. Each test signs
 * in (or leaves the member signed out), builds the activity and then polls until the
 * network-filled views match: the balance, the row counts of the three pager tabs and the member's
 * rank line. The helpers reach the tab fragments through the pager's adapter and find views by id
 * or by text. Sign-out runs around every test so that one test's member does not carry into the
 * next.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.compwidget.R;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.credit.CCMemberCreditUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.stub.server.LoginEndpoints;
import com.zenbefen.stub.server.ServerTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The points center against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JifenColumnCenterActivityTest extends ServerTesting {

    @Before
    @After
    public void signOut() {
        MemberManager.onUserInfoClear();
    }

    /**
     * Casts straight to TextView, so a missing id or a view of another type throws rather than
     * returning null.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * findViewsWithText matches text that contains the given string, ignoring case, across the
     * whole decor view; the first match wins, and null means no view has it.
     */
    private static TextView viewWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /**
     * Reaches the tab's fragment through the pager's adapter; getView() stays null until that
     * fragment has built its view.
     */
    private static View tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp_jifen_column);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Returns -1 while the tab has no view yet, so a waitFor comparing against 3, 2 or 0 keeps
     * polling instead of throwing.
     */
    private static int rows(Activity activity, int index) {
        View tab = tab(activity, index);
        return tab == null ? -1 : ((RecyclerView) tab.findViewById(R.id.rv_jifen_column_list)).getAdapter().getItemCount();
    }

    /**
     * The caller must take `before` from the request log before building the activity, otherwise
     * an early request is already counted and the wait can pass too soon.
     */
    private static void waitForRankReply(int before) throws InterruptedException {
        waitFor(() -> server.received("/userInfo/member_credits_rank").size() > before);
        // A reply can post further work from its own callbacks, so the main looper is idled
        // repeatedly to let those chained tasks run before anything is asserted.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void showsTheBalanceTheTabsAndTheRank() throws Exception {
        login("1001", "100");
        Activity activity = Robolectric.buildActivity(JifenColumnCenterActivity.class).setup().get();
        // Read without waiting, so the label and its default coin wording are set while the
        // activity is created, not from a reply.
        assertEquals("当前金币数额", text(activity, R.id.tv_jifen_column_num_tag));
        assertTrue(viewWithText(activity, "金币中心") != null);
        // The balance comes from a reply, so it is polled: the label above is synchronous, the
        // number is not.
        waitFor(() -> "120".equals(text(activity, R.id.tv_jifen_column_num)));
        waitFor(() -> rows(activity, 0) == 3 && rows(activity, 1) == 2);

        ViewPager pager = activity.findViewById(R.id.vp_jifen_column);
        TextView log = viewWithText(activity, "金币明细");
        TextView invites = viewWithText(activity, "我的邀请");
        TextView ranking = viewWithText(activity, "金币排行");
        // The selected tab's text is #237AF3 and an unselected one is #666666; the first tab
        // starts selected.
        assertEquals(Color.parseColor("#237AF3"), log.getCurrentTextColor());
        // Tapping a tab label moves the pager, and the idle lets the page-change callback recolour
        // the labels.
        invites.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#237AF3"), invites.getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), log.getCurrentTextColor());
        // The other direction: moving the pager in code recolours the labels the same way.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.parseColor("#237AF3"), ranking.getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), invites.getCurrentTextColor());

        waitFor(() -> rows(activity, 2) == 4);
        waitFor(() -> "我的排名：第2名".equals(((TextView) tab(activity, 2).findViewById(R.id.tv_jifen_column_my_rank)).getText().toString()));
    }

    @Test
    public void typeOverrideEmptyBalanceAndUnrankedMembers() throws Exception {
        // integral_type overrides the api type; a cached user without credits shows "0"
        ConfigureUtils.config_map.put("attrs/integral_type", "积分");
        // A stored user with only a token and no credits, made current through SETTING_USER_TOKEN
        // without calling login, so the balance shows "0" straight away.
        UserBean cached = new UserBean();
        cached.setAccess_token("token-cached");
        Util.getFinalDb().save(cached);
        Variable.SETTING_USER_TOKEN = "token-cached";
        Activity activity = Robolectric.buildActivity(JifenColumnCenterActivity.class).setup().get();
        assertEquals("当前积分数额", text(activity, R.id.tv_jifen_column_num_tag));
        assertTrue(viewWithText(activity, "积分中心") != null);
        assertEquals("0", text(activity, R.id.tv_jifen_column_num));

        // a member without credits has rank 0: unranked
        login("1002", "0");
        // Counted before the activity is built, so waitForRankReply waits for this activity's own
        // request.
        int asked = server.received("/userInfo/member_credits_rank").size();
        activity = Robolectric.buildActivity(JifenColumnCenterActivity.class).setup().get();
        waitForRankReply(asked);
        ((ViewPager) activity.findViewById(R.id.vp_jifen_column)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // A rank of 0 is shown as "暂无排名" rather than as a place.
        assertEquals("我的排名：暂无排名", ((TextView) tab(activity, 2).findViewById(R.id.tv_jifen_column_my_rank)).getText().toString());

        // a failed rank request leaves the member unranked
        login("1001", "120");
        // Points the rank request at a path the stub does not serve, so the request fails.
        ConfigureUtils.config_map.put("userInfo/member_credits_rank", "/userInfo/no_such_rank");
        asked = server.received("/userInfo/no_such_rank").size();
        activity = Robolectric.buildActivity(JifenColumnCenterActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_jifen_column)).setCurrentItem(2);
        // Copied into a final local because the lambda below cannot capture `asked`, which is
        // reassigned.
        final int before = asked;
        waitFor(() -> server.received("/userInfo/no_such_rank").size() > before);
        // The same looper idling as in waitForRankReply, written out here because that helper
        // watches the normal rank path.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("我的排名：暂无排名", ((TextView) tab(activity, 2).findViewById(R.id.tv_jifen_column_my_rank)).getText().toString());
    }

    @Test
    public void signedOutOpensWithoutAnErrorToast() throws Exception {
        Activity activity = Robolectric.buildActivity(JifenColumnCenterActivity.class).setup().get();
        // Passes once the first tab's list exists and is empty; while the tab has no view, rows
        // returns -1 and the wait keeps polling.
        waitFor(() -> rows(activity, 0) == 0);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void smsLoginMemberSeesItsBalanceLogAndRank() throws Exception {
        String mobile = "13900000017";
        // Signs in through the SMS login screen, so the member comes from that flow and not from
        // the login helper.
        Activity login = Robolectric.buildActivity(CompLoginStyle15Activity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_user_input)).setText(mobile);
        login.findViewById(R.id.login_privacy_check).performClick();
        login.findViewById(R.id.login_send_code).performClick();
        // The stub records the sent code in an inbox for this number, and that code is typed into
        // the password field.
        waitFor(() -> !LoginEndpoints.smsInbox(mobile).isEmpty());
        ((TextView) login.findViewById(R.id.login_psw_input)).setText(LoginEndpoints.smsInbox(mobile));
        login.findViewById(R.id.login_normal_btn).performClick();
        // Login finishes asynchronously, so the test waits for the member state before earning
        // credits.
        waitFor(MemberManager::isUserLogin);
        // A "share" credit action with no view; the wait below sees the balance held in
        // GOLD_OR_JIFEN reach "5".
        CCMemberCreditUtil.creditOpration("share", (View) null);
        waitFor(() -> "5".equals(Variable.GOLD_OR_JIFEN));

        Activity activity = Robolectric.buildActivity(JifenColumnCenterActivity.class).setup().get();
        // The balance of 5 and the single log row come from the share earned above.
        waitFor(() -> "5".equals(text(activity, R.id.tv_jifen_column_num)) && rows(activity, 0) == 1);
        ((ViewPager) activity.findViewById(R.id.vp_jifen_column)).setCurrentItem(2);
        waitFor(() -> "我的排名：第5名".equals(((TextView) tab(activity, 2).findViewById(R.id.tv_jifen_column_my_rank)).getText().toString()));
    }
}
