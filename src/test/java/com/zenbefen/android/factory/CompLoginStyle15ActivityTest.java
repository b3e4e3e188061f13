/*
 * Checks the login screen end to end under Robolectric against the ServerTesting server. It covers
 * SMS-code, password, one-click, QQ and WeChat logins, button enabling, the privacy check, the
 * platform grid, binding and password reset. Each test starts signed out, and every activity
 * opened through start is torn down afterwards. Tests press views by id, poll with waitFor, read
 * toasts through ShadowToast, and check MemberManager, Variable and the requests the server
 * recorded.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.g.gysdk.GYManager;
import com.zenbefen.android.factory.bean.XYSnsItem;
import com.zenbefen.android.factory.comploginstyle15.R;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.ThirdPlatVariable;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.viewmodel.XYLoginViewModel;
import com.zenbefen.android.factory.wxapi.WXEntryActivity;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.stub.server.LoginEndpoints;
import com.zenbefen.stub.server.ServerTesting;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The login screen against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class CompLoginStyle15ActivityTest extends ServerTesting {

    /**
     * Holds the controller of every activity start opened, so close() can take each one through
     * pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signOut() {
        // Clears any member an earlier test logged in, so each test starts signed out.
        MemberManager.onUserInfoClear();
    }

    @After
    public void close() {
        // GYManager is a shared singleton, so the device number and any open auth page from the
        // one-click test are cleared before the next test.
        GYManager.setDeviceNumber(null);
        GYManager.getInstance().finishAuthActivity();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Past the double-click guard. */
    private static void later() {
        // Advances the looper clock 600 ms, longer than the 500 ms within which safeClick's
        // OnClickEffectiveListener drops a repeat click.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private CompLoginStyle15Activity open() {
        return start(CompLoginStyle15Activity.class, null);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // open() passes a null intent, and setup() takes the activity to resumed and visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Generic so the result is typed where it is used: TextView send = v(a, id) needs no cast, and
     * a wrong declared type fails there with ClassCastException.
     */
    private static <T extends View> T v(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String toast() {
        // Returns the latest toast's text, or null when none was shown, which is why callers wrap
        // it in String.valueOf before contains.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeLoginLogsTheMemberIn() throws Exception {
        CompLoginStyle15Activity a = open();
        TextView send = v(a, R.id.login_send_code);
        v(a, R.id.login_privacy_check).performClick();
        ((TextView) v(a, R.id.login_user_input)).setText("13800000001");
        send.performClick();
        // Polls until the send reply has been handled and the label reads the countdown format
        // filled with 60.
        waitFor(() -> send.getText().toString().equals(String.format(a.getString(R.string.login15_code_countdown), 60)));
        assertFalse(send.isClickable());
        String code = LoginEndpoints.smsInbox("13800000001");

        ((TextView) v(a, R.id.login_psw_input)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed above is whichever of 000000 and 111111 differs from the issued code, so
        // this first press must fail.
        v(a, R.id.login_normal_btn).performClick();
        waitFor(() -> String.valueOf(toast()).contains("错误"));
        assertFalse(MemberManager.isUserLogin());

        // Waits out the repeat-click window so the second press on the same button is not dropped.
        later();
        ((TextView) v(a, R.id.login_psw_input)).setText(code);
        v(a, R.id.login_normal_btn).performClick();
        waitFor(a::isFinishing);
        assertTrue(MemberManager.isUserLogin());
        assertEquals("1001", Variable.SETTING_USER_ID);
        assertEquals("token-1001", Variable.SETTING_USER_TOKEN);

        // Sixty one-second steps of the looper clock run the 60-second countdown to its end, after
        // which the button is clickable again with its resend label.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void buttonsPrivacyAndPasswordMode() throws Exception {
        CompLoginStyle15Activity a = open();
        TextView user = v(a, R.id.login_user_input), psw = v(a, R.id.login_psw_input);
        View login = v(a, R.id.login_normal_btn), send = v(a, R.id.login_send_code);
        // Login needs both fields filled, while sending needs only the account. The steps below
        // fill and clear each field to check both rules in both directions.
        assertFalse(login.isEnabled());
        assertFalse(send.isEnabled());
        user.setText("123");
        assertTrue(send.isEnabled());
        assertFalse(login.isEnabled());
        psw.setText("1");
        assertTrue(login.isEnabled());
        psw.setText("");
        assertFalse(login.isEnabled());
        psw.setText("1");
        user.setText("");
        assertFalse(login.isEnabled());
        user.setText("123");
        psw.setText("");

        // send without privacy: the dialog; its confirm ticks the box, then the number check refuses "123"
        send.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the dialog's confirm posted, which ticks the box and continues the send until
        // the number check stops it.
        ShadowLooper.idleMainLooper();
        assertTrue(((android.widget.CheckBox) v(a, R.id.login_privacy_check)).isChecked());
        assertEquals("请输入正确的手机号", toast());
        // received(path) lists the requests made to that path, and an empty list shows no code was
        // requested for "123".
        assertTrue(server.received("/xy/sms_code").isEmpty());

        user.setText("13800000001");
        // performClick calls the listener even though the button is disabled while the code field
        // is empty, so the screen's own empty-code check is reached.
        login.performClick();
        assertEquals("验证码不能为空", toast());
        later();
        // This click unticks the box the dialog ticked, so the next login stops at the privacy
        // toast and sends nothing.
        v(a, R.id.login_privacy_check).performClick();
        psw.setText("1");
        login.performClick();
        assertEquals(ResourceUtils.getString(R.string.login15_privacy_toast), toast());
        assertTrue(server.received("/xy/login").isEmpty());

        // accountLoginFirst "1": password mode, logs in with the account name and its password
        ConfigureUtils.module_map.get("login").put("attrs/CompLogin/accountLoginFirst", "1");
        // The screen is opened after the config change so it is built in password mode, while a
        // stays open until close().
        CompLoginStyle15Activity b = open();
        assertEquals(View.VISIBLE, v(b, R.id.tv_forget_psw).getVisibility());
        assertEquals(View.GONE, v(b, R.id.login_send_code).getVisibility());
        v(b, R.id.login_privacy_check).performClick();
        ((TextView) v(b, R.id.login_user_input)).setText("reader");
        ((TextView) v(b, R.id.login_psw_input)).setText("reader123");
        v(b, R.id.login_normal_btn).performClick();
        waitFor(b::isFinishing);
        assertEquals("1001", Variable.SETTING_USER_ID);
    }

    /**
     * Uses each key as both constructor arguments, so plats("qq") gives new XYSnsItem("qq", "qq").
     */
    private static List<XYSnsItem> plats(String... keys) {
        List<XYSnsItem> list = new ArrayList<>();
        for (String k : keys) {
            list.add(new XYSnsItem(k, k));
        }
        return list;
    }

    @Test
    public void platformGridColumns() throws Exception {
        CompLoginStyle15Activity a = open();
        GridView grid = v(a, R.id.login_layout_gv);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount()); // the served four without facebook
        assertEquals(3, grid.getNumColumns());
        assertEquals(View.VISIBLE, v(a, R.id.login_third_line).getVisibility());

        // ViewModelProvider(a) returns the instance scoped to a, the one the screen observes, so
        // setting snsListLiveData refills the live grid.
        XYLoginViewModel vm = new ViewModelProvider(a).get(XYLoginViewModel.class);
        // Five items should give 3 columns and eight items 4. GridView computes its column count
        // in onMeasure, so each case measures at an exact 720 px width before reading it.
        String[][] cases = {{"qq", "weixin", "sina", "qq", "sina"}, {"qq", "weixin", "sina", "qq", "sina", "qq", "weixin", "sina"}};
        int[] columns = {3, 4};
        for (int i = 0; i < cases.length; i++) {
            vm.snsListLiveData.setValue(plats(cases[i]));
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
            assertEquals(columns[i], grid.getNumColumns());
        }
        // facebook is dropped from the list, as with the served list, so nothing is left and the
        // grid and its divider line are hidden.
        vm.snsListLiveData.setValue(plats("facebook"));
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.GONE, v(a, R.id.login_third_line).getVisibility());
    }

    @Test
    public void thirdPartyBoundLogsInUnboundOpensBind() throws Exception {
        CompLoginStyle15Activity a = open();
        GridView grid = v(a, R.id.login_layout_gv);
        waitFor(() -> grid.getAdapter() != null);
        // A null view still runs the grid's item listener for position 0, qq. With privacy
        // unticked, only the toast appears and no activity is started.
        grid.performItemClick(null, 0, 0); // qq, privacy unticked
        assertEquals(ResourceUtils.getString(R.string.login15_privacy_toast), toast());
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());

        // weixin answers with an event: that account is not bound
        EventUtil.getInstance().post("weixin", "weixin_entry_action", "wx-code-9");
        // The screen receives the weixin event and starts the bind activity with openid set to
        // "weixin-" followed by the code.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(CompLoginStyle15BindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("weixin-wx-code-9", bind.getStringExtra("openid"));
        assertEquals("login", bind.getStringExtra("type"));

        // Once ticked, the same qq click starts QQ login for a result, and receiveResult answers
        // it with a token and openid as QQ would.
        v(a, R.id.login_privacy_check).performClick();
        grid.performItemClick(null, 0, 0);
        Intent qq = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.qqconnect.action.LOGIN", qq.getAction());
        shadowOf(a).receiveResult(qq, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "qq-token").putExtra("openid", "qq-openid-1001"));
        waitFor(a::isFinishing);
        assertEquals("1001", Variable.SETTING_USER_ID);

        // A new screen closes itself as soon as MANDATORY_BIND_SUCCESS is posted, without any
        // looper idling.
        CompLoginStyle15Activity b = open();
        EventUtil.getInstance().post("bind", "MANDATORY_BIND_SUCCESS", null);
        assertTrue(b.isFinishing());
    }

    private static void oneClickKeys() {
        // The app id and key go into ThirdPlatVariable before init, and the one-click request
        // later carries appId gy-app.
        ThirdPlatVariable.GEYAN_APPID = "gy-app";
        ThirdPlatVariable.GEYAN_APPKEY = "gy-key";
        GYManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void oneClickLoginAndItsFailures() throws Exception {
        oneClickKeys();
        GYManager gy = GYManager.getInstance();
        open();  // no number on the device: the pre-login fails with its error_data
        assertEquals("请开启移动网络后重试", toast());
        assertFalse(gy.isAuthPageShowing());

        // With a device number set, opening the screen shows the one-click auth page at once.
        GYManager.setDeviceNumber("13900000009");
        CompLoginStyle15Activity a = open();
        assertTrue(gy.isAuthPageShowing());
        gy.closeAuthPage(); // -20301: a toast, the screen stays
        assertEquals(ResourceUtils.getString(R.string.login15_use_login_account), toast());
        assertFalse(gy.isAuthPageShowing());

        v(a, R.id.tv_go_elogin).performClick();
        GYManager.setDeviceNumber("13900000008"); // another number than pre-login's: error_data
        gy.setPrivacyChecked(true);
        gy.clickAuthLogin();
        assertEquals("本机号码校验失败", toast());

        GYManager.setDeviceNumber("13900000009");
        // Lets the repeat-click window pass so the next tap on tv_go_elogin is not dropped.
        later();
        v(a, R.id.tv_go_elogin).performClick();
        gy.setPrivacyChecked(true);
        gy.clickAuthLogin();
        waitFor(a::isFinishing);
        assertEquals("13900000009", Variable.SETTING_USER_MOBILE);
        // get(0) is the first one-click request, whose form must carry appId and no masterSecret.
        assertEquals("gy-app", server.received("/CompGeYan/OneClickLogin").get(0).param("appId"));
        assertFalse(server.received("/CompGeYan/OneClickLogin").get(0).form.containsKey("masterSecret"));

        // only one-click login: closing the page goes back
        ConfigureUtils.module_map.get("login").put("attrs/CompLogin/onlyShowGeYanLogin", "1");
        CompLoginStyle15Activity b = open();
        assertEquals(View.GONE, v(b, R.id.login_input_layout).getVisibility());
        gy.closeAuthPage();
        assertFalse(b.isFinishing());
        // In one-click-only mode, closing the auth page finishes the screen only after a posted
        // delay, within 200 ms of looper time.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(b.isFinishing());
    }

    /** On a bind or reset screen: the number, its code sent (as the phone received it). */
    private static String sendCode(Activity a, String mobile) throws Exception {
        ((TextView) v(a, R.id.login15_mobile_input)).setText(mobile);
        TextView send = v(a, R.id.login15_send_code);
        send.performClick();
        // The send button becomes unclickable once the code is issued, so smsInbox already holds
        // it.
        waitFor(() -> !send.isClickable());
        return LoginEndpoints.smsInbox(mobile);
    }

    /**
     * Ticks privacy, taps qq at position 0 and answers the QQ request with a token and the given
     * openid, leaving the caller to check what follows.
     */
    private CompLoginStyle15Activity qqLogin(String openid) throws Exception {
        CompLoginStyle15Activity a = open();
        GridView grid = v(a, R.id.login_layout_gv);
        waitFor(() -> grid.getAdapter() != null);
        v(a, R.id.login_privacy_check).performClick();
        grid.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent from the started queue, unlike
        // peekNextStartedActivity.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("access_token", "qq-token").putExtra("openid", openid));
        return a;
    }

    @Test
    public void unboundQqAccountBindsAMobileAndLogsIn() throws Exception {
        CompLoginStyle15Activity a = qqLogin("qq-openid-new");
        // An openid with no member bound makes the screen start the bind activity instead of
        // closing.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The bind activity is built from the very intent a started, so it receives the extras the
        // login screen put there.
        CompLoginStyle15BindActivity b = start(CompLoginStyle15BindActivity.class, shadowOf(a).getNextStartedActivity());
        String code = sendCode(b, "13800000077");
        ((TextView) v(b, R.id.login15_code_input)).setText(code.equals("000000") ? "111111" : "000000");
        v(b, R.id.login15_submit_btn).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        later();
        ((TextView) v(b, R.id.login15_code_input)).setText(code);
        v(b, R.id.login15_submit_btn).performClick();
        // A successful bind closes both the bind screen and the login screen behind it.
        waitFor(a::isFinishing);
        assertTrue(b.isFinishing());
        assertEquals("13800000077", Variable.SETTING_USER_MOBILE);

        // bound now: the same QQ account logs in at once
        MemberManager.onUserInfoClear();
        CompLoginStyle15Activity c = qqLogin("qq-openid-new");
        waitFor(c::isFinishing);
        assertEquals("13800000077", Variable.SETTING_USER_MOBILE);
    }

    private CompLoginStyle15Activity passwordLogin(String password) {
        CompLoginStyle15Activity a = open();
        // tv_login_by_psw switches the screen to password mode before the fields are filled.
        v(a, R.id.tv_login_by_psw).performClick();
        v(a, R.id.login_privacy_check).performClick();
        ((TextView) v(a, R.id.login_user_input)).setText("13800000001");
        ((TextView) v(a, R.id.login_psw_input)).setText(password);
        // Returns without waiting, so callers wait on isFinishing or a toast.
        v(a, R.id.login_normal_btn).performClick();
        return a;
    }

    private void resetPassword(String password) throws Exception {
        CompLoginStyle15Activity a = open();
        v(a, R.id.tv_forget_psw).performClick();
        // The forgot-password link starts the reset screen, which is built from that intent.
        CompLoginStyle15ResetPasswordActivity r = start(CompLoginStyle15ResetPasswordActivity.class, shadowOf(a).getNextStartedActivity());
        ((TextView) v(r, R.id.login15_code_input)).setText(sendCode(r, "13800000001"));
        ((TextView) v(r, R.id.login15_new_psw_input)).setText(password);
        v(r, R.id.login15_submit_btn).performClick();
        waitFor(r::isFinishing);
        assertEquals(a.getString(R.string.login15_reset_psw_success), toast());
    }

    @Test
    public void forgotPasswordResetThenTheNewOneLogsIn() throws Exception {
        // Changes the shared account's password to reader456, then checks that the old password
        // fails and the new one logs in.
        resetPassword("reader456");
        CompLoginStyle15Activity old = passwordLogin("reader123");
        waitFor(() -> String.valueOf(toast()).contains("错误"));
        assertFalse(old.isFinishing());
        // The method reference is bound to the new screen, so waitFor polls that activity's
        // isFinishing.
        waitFor(passwordLogin("reader456")::isFinishing);
        assertEquals("1001", Variable.SETTING_USER_ID);
        resetPassword("reader123"); // the other tests' password
    }

    @Test
    public void weChatEntrySignsIn() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering com.tencent.mm as an installed package gives the WeChat item an app to
        // start, which the check on the started intent's package relies on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        CompLoginStyle15Activity a = open();
        GridView grid = v(a, R.id.login_layout_gv);
        waitFor(() -> grid.getAdapter() != null);
        v(a, R.id.login_privacy_check).performClick();
        // Position 1 is weixin, the second item after qq.
        grid.performItemClick(null, 1, 1);
        assertEquals("com.tencent.mm", shadowOf(a).getNextStartedActivity().getPackage());

        // WeChat answers the app's entry with the code
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent().putExtra("errCode", 0).putExtra("code", "wx-code-1002"));
        assertTrue(entry.isFinishing());
        waitFor(a::isFinishing);
        assertEquals("1002", Variable.SETTING_USER_ID);
    }

    @Test
    public void loginWayReachesZhuge() throws Exception {
        // Counts the events already tracked, so the check below looks only at what this login
        // added.
        int seen = ZhugeSDK.getInstance().getEvents().size();
        waitFor(passwordLogin("reader123")::isFinishing);
        List<JSONObject> events = ZhugeSDK.getInstance().getEvents();
        assertTrue(events.size() > seen);
        // The last event is the login's, and its props carry the login way and the member id.
        JSONObject login = events.get(events.size() - 1);
        assertEquals("登录成功", login.getString("event"));
        assertEquals("password", login.getJSONObject("props").getString("登录方式"));
        assertEquals("1001", login.getJSONObject("props").getString("用户ID"));
    }
}
