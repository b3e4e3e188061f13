import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.stub.server.StubApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start example (README): starts the stand-in API server, points the app's API host at it, and lets
 * Robolectric, the host here, boot BaseApplication from the manifest; then the app starts once more with a
 * member cached in the database and a device location, and this prints what the server received.
 * Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubApiServer();
        System.setProperty("api_host", server.start());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("api_host");
        server.stop();
    }

    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("api host: " + ConfigureUtils.api_host);
        System.out.println("first install: " + Variable.IS_FIRST_INSTAL + ", first open: " + Variable.IS_FIRST_OPEN);
        idle(1000);

        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        here.setProvince("江苏省");
        here.setCity("南京市");
        here.setDistrict("玄武区");
        LocationClient.setDeviceLocation(here);
        UserBean user = new UserBean();
        user.setMember_id("1001");
        user.setAccess_token("token-1001");
        user.setMobile("13800000001");
        Util.getFinalDb().save(user);
        app.onCreate(); // the next start, with the member in the database
        idle(2000);
        System.out.println("second start: first install: " + Variable.IS_FIRST_INSTAL + ", first open: " + Variable.IS_FIRST_OPEN);
        System.out.println("signed in: " + MemberManager.isUserLogin() + " (member " + Variable.SETTING_USER_ID
                + ", credits " + Variable.GOLD_OR_JIFEN + ")");
        System.out.println("the stand-in API server received:");
        for (StubApiServer.Request r : server.received()) {
            System.out.println("  " + r);
        }
    }
}
