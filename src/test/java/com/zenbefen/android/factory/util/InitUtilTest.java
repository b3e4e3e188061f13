/*
 * Drives app start-up through BaseApplication.onCreate and the InitUtil steps initBase, delayInit
 * and initMobile_client. It checks the static Variable fields they set and the requests they send:
 * the client report, the appstart report, the member location and a logout. A UserBean saved in
 * the FinalDb plays the user restored on the next start. Robolectric has already started the
 * application before each test, so that start's reports are awaited first; the counts taken
 * afterwards then see only the requests the test itself causes.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SharedPreferenceService;
import com.zenbefen.stub.server.ServerTesting;
import com.zenbefen.stub.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The app start (BaseApplication -> InitUtil) against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class InitUtilTest extends ServerTesting {

    /** The reports of the start Robolectric made (queued until the main looper runs). */
    private static void awaitBootReports() throws InterruptedException {
        // These counts are compared inside the wait below, so it returns once one more client
        // report and one more appstart report have arrived than were present here.
        int clients = server.received("/mobile_client_api").size();
        int starts = server.received("/statcollect/log/v1/appstart/").size();
        waitFor(() -> server.received("/mobile_client_api").size() > clients
                && server.received("/statcollect/log/v1/appstart/").size() > starts);
    }

    private static UserBean cachedUser(String token, String mobile) {
        UserBean user = new UserBean();
        // The member id is the text after the first '-': "token-1001" gives "1001", which the test
        // later expects in SETTING_USER_ID and in the appstart report.
        user.setMember_id(token.substring(token.indexOf('-') + 1));
        user.setAccess_token(token);
        user.setMobile(mobile);
        // The cached balance of "5" is expected to be replaced by the server's value, 120 or 122.
        user.setCredit1("5");
        Util.getFinalDb().save(user);
        return user;
    }

    /**
     * Returns the form fields of the newest request to the path; it throws if the path received
     * none.
     */
    private static Map<String, String> last(String path) {
        List<StubApiServer.Request> list = server.received(path);
        return list.get(list.size() - 1).form;
    }

    @Test
    public void startRestoresTheUserAndReportsTheStart() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        awaitBootReports();
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        here.setProvince("江苏省");
        here.setCity("南京市");
        // Sets the location the location client will report, so the start sends city 南京市 to
        // /member/location.
        LocationClient.setDeviceLocation(here);
        cachedUser("token-1001", "13800000001");
        // These counts are taken before the second onCreate, so the wait below sees only the
        // requests of that start.
        int reports = server.received("/statcollect/log/v1/appstart/").size();
        int clients = server.received("/mobile_client_api").size();

        app.onCreate(); // the next start of the app, with the user in the database

        waitFor(() -> server.received("/statcollect/log/v1/appstart/").size() > reports
                && server.received("/mobile_client_api").size() > clients
                && !server.received("/member/location").isEmpty()
                // members.json's 120, with the day's sign-in (+2) when the server counted it first
                && Arrays.asList("120", "122").contains(Variable.GOLD_OR_JIFEN));
        assertTrue(MemberManager.isUserLogin());
        assertEquals("1001", Variable.SETTING_USER_ID);
        assertEquals("南京市", last("/member/location").get("city"));
        assertEquals("token-1001", last("/member/location").get("access_token"));
        // The appstart report carries the restored member id and the same device_token that the
        // client report sent.
        Map<String, String> report = last("/statcollect/log/v1/appstart/");
        assertEquals("1.0.0", report.get("program_version"));
        assertEquals("0", report.get("insta"));
        assertEquals("1001", report.get("member_id"));
        assertEquals("1", report.get("pushclient"));
        assertEquals(report.get("device_token"), last("/mobile_client_api").get("device_token"));
    }

    @Test
    public void coldStartWithDebugConfigLogsRequests() {
        // Resetting IS_DEBUG mimics a new process, so onCreate reads the debug flag from the
        // configuration again and puts the logging interceptor first in the OkGo client.
        Variable.IS_DEBUG = false; // a new process
        RuntimeEnvironment.getApplication().onCreate(); // app_config.json: attrs/isDebug "1"
        assertTrue(OkGo.getInstance().getOkHttpClient().interceptors().get(0) instanceof HttpLoggingInterceptor);
    }

    @Test
    public void storedMemberWithoutTokenIsNotReported() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        awaitBootReports();
        // This member has an id but no access token, so the start does not count it as logged in
        // and the appstart report leaves out member_id.
        UserBean user = new UserBean();
        user.setMember_id("1003");
        Util.getFinalDb().save(user);
        int reports = server.received("/statcollect/log/v1/appstart/").size();

        app.onCreate();
        waitFor(() -> server.received("/statcollect/log/v1/appstart/").size() > reports);
        assertFalse(MemberManager.isUserLogin());
        assertFalse(last("/statcollect/log/v1/appstart/").containsKey("member_id"));
    }

    @Test
    public void firstInstallNewVersionAndSameVersion() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        SharedPreferenceService prefs = SharedPreferenceService.getInstance(app);
        // After Robolectric's start, both first-install and first-open flags are set, and the
        // current version name "1.0.0" is stored.
        assertTrue(Variable.IS_FIRST_INSTAL);
        assertTrue(Variable.IS_FIRST_OPEN);
        assertEquals("1.0.0", prefs.get("APP_VERSION_NAME", ""));

        // delayInit clears both flags once the stored version matches the running one.
        InitUtil.delayInit(app);
        assertFalse(Variable.IS_FIRST_INSTAL);
        assertFalse(Variable.IS_FIRST_OPEN);

        // An older stored version mimics an upgrade: delayInit sets IS_FIRST_OPEN again, leaves
        // IS_FIRST_INSTAL false and stores 1.0.0 again.
        prefs.put("APP_VERSION_NAME", "0.9.0");
        InitUtil.delayInit(app);
        assertFalse(Variable.IS_FIRST_INSTAL);
        assertTrue(Variable.IS_FIRST_OPEN);
        assertEquals("1.0.0", prefs.get("APP_VERSION_NAME", ""));
    }

    @Test
    public void forcedMobileBindSignsOutAnUnboundUser() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Forced mobile binding is read by initBase, so the flag is put into config_map before
        // initBase runs and before delayInit checks users.
        ConfigureUtils.config_map.put("attrs/isForceMobileBind", "1");
        InitUtil.initBase(app);

        cachedUser("token-1001", "13800000001");
        InitUtil.delayInit(app);
        assertTrue(MemberManager.isUserLogin());

        Util.getFinalDb().deleteAll(UserBean.class);
        // With an empty mobile the user counts as unbound: delayInit signs them out, empties the
        // user table and sends /member/logout with their token.
        cachedUser("token-1002", "");
        InitUtil.delayInit(app);
        assertFalse(MemberManager.isUserLogin());
        assertTrue(Util.getFinalDb().findAll(UserBean.class).isEmpty());
        waitFor(() -> !server.received("/member/logout").isEmpty());
        assertEquals("token-1002", last("/member/logout").get("access_token"));
    }

    @Test
    public void startReportsLeaveOutEmptyValuesAndNeedTheStatcollectDomain() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        awaitBootReports();
        // Empty customer and user ids are left out of the client report rather than sent as empty
        // fields.
        Variable.CUSTOMER_ID = "";
        Variable.SETTING_USER_ID = "";
        int clients = server.received("/mobile_client_api").size();
        int starts = server.received("/statcollect/log/v1/appstart/").size();

        InitUtil.initMobile_client(app, SharedPreferenceService.getInstance(app));
        waitFor(() -> server.received("/mobile_client_api").size() > clients
                && server.received("/statcollect/log/v1/appstart/").size() > starts);
        Map<String, String> report = last("/mobile_client_api");
        assertFalse(report.containsKey("customer_id"));
        assertFalse(report.containsKey("member_id"));
        assertEquals("Android", report.get("program_type"));
        assertFalse(report.containsKey("pushclient"));

        // With no statcollect domain only the client report goes out; the pause gives a late
        // appstart request time to arrive before checking that the count stayed at starts + 1.
        Variable.STATCOLLECT_DOMAIN = "";
        InitUtil.initMobile_client(app, SharedPreferenceService.getInstance(app));
        waitFor(() -> server.received("/mobile_client_api").size() > clients + 1);
        Thread.sleep(300);
        assertEquals(starts + 1, server.received("/statcollect/log/v1/appstart/").size());
    }
}
