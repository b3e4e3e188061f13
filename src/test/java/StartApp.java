import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zenbefen.android.factory.CompLoginStyle15Activity;
import com.zenbefen.android.factory.JifenColumnCenterActivity;
import com.zenbefen.android.factory.ModMixListStyle13SubFragment;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zhuge.analysis.stat.ZhugeSDK;
import com.zenbefen.android.factory.comploginstyle15.R;
import com.zenbefen.stub.server.LoginEndpoints;
import com.zenbefen.stub.server.ServerTesting;
import com.zenbefen.stub.server.StubApiServer;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start example (README): starts the stand-in API server, points the app's API host at it, and lets
 * Robolectric, the host here, boot BaseApplication from the manifest; then the app starts once more with a
 * member cached in the database and a device location, and this prints what the server received.
 * Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the app start first, then the screens
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTesting {

    /**
     * Runs the main looper about every 20 ms of wall-clock time, so replies coming from other
     * threads get posted and handled. idle(1000) gives about 50 rounds. Each round runs only tasks
     * already due on the looper's clock, so delayed posts need idleFor.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void appStart() throws Exception {
        // Robolectric has already created this application from the manifest and run its onCreate
        // before the test. The prints show what that start loaded into ConfigureUtils and
        // Variable.
        BaseApplication app = BaseApplication.getInstance();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("api host: " + ConfigureUtils.api_host);
        System.out.println("config: " + ConfigureUtils.config_map);
        System.out.println("api: " + ConfigureUtils.api_map);
        System.out.println("modules: " + ConfigureUtils.module_map.keySet());
        System.out.println("first install: " + Variable.IS_FIRST_INSTAL + ", first open: " + Variable.IS_FIRST_OPEN);
        // Lets work posted by the first start run before the location and member are set up for
        // the second start.
        idle(1000);

        // A GPS fix with coordinates and province, city and district names, handed to
        // LocationClient.setDeviceLocation so that location is reported during the next start.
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
        // Saves the member in the database the app opens through Util.getFinalDb(), so the
        // following onCreate can find it. The isUserLogin print below shows whether it did.
        Util.getFinalDb().save(user);
        app.onCreate(); // the next start, with the member in the database
        idle(2000);
        System.out.println("second start: first install: " + Variable.IS_FIRST_INSTAL + ", first open: " + Variable.IS_FIRST_OPEN);
        System.out.println("signed in: " + MemberManager.isUserLogin() + " (member " + Variable.SETTING_USER_ID
                + ", credits " + Variable.GOLD_OR_JIFEN + ")");
        System.out.println("Zhuge stand-in tracked: " + ZhugeSDK.getInstance().getEvents());
        System.out.println("the stand-in API server received:");
        // server comes from ServerTesting, and each received Request is printed through its
        // toString.
        for (StubApiServer.Request r : server.received()) {
            System.out.println("  " + r);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    private static File screenshot(android.app.Activity activity, String name) throws Exception {
        // Bitmap.createBitmap throws for a zero width or height, so the window must already be
        // laid out, which setup() and idling do. The @Config qualifiers give a 360x640 dp screen
        // at xhdpi (density 2), so at most 720x1280 px.
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the whole view tree into the bitmap at once, and the NATIVE graphics mode
        // set on the class makes the canvas produce real pixels.
        root.draw(new Canvas(shot));
        File png = new File("target/screens/" + name + ".png");
        // Creates target/screens under the working directory if it is not there yet. Each name
        // maps to one file, so a repeated name overwrites the earlier picture.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The mix list fragment in a plain host activity (the host's part: add it with its arguments). */
    @Test
    public void mixList() throws Exception {
        // setup() takes a bare FragmentActivity through create, start and resume and makes it
        // visible, which is enough to host the fragment in android.R.id.content.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModMixListStyle13SubFragment list = new ModMixListStyle13SubFragment();
        Bundle args = new Bundle();
        // The sign, column_id and fid_name arguments are what a hosting activity would hand the
        // fragment, and the printout names column 101 from here.
        args.putString("sign", "mix13");
        args.putString("column_id", "101");
        args.putString("fid_name", "Local news");
        list.setArguments(args);
        // commitNow attaches the fragment and creates its view before returning, where commit
        // would wait for the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        idle(1500);
        // idle only runs tasks already due, and the looper's clock does not follow wall time, so
        // the ad's delayed post runs only once idleFor moves that clock 600 ms.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(600)); // the floating ad comes after 500 ms
        idle(1000);
        File png = screenshot(host, "mix_list");
        // findList returns the first shown RecyclerView that has an adapter, or null. The print
        // below expects one to be found.
        RecyclerView rows = findList(host.getWindow().getDecorView());
        System.out.println("mix list (column 101): " + rows.getAdapter().getItemCount()
                + " rows shown (header, list ad, items), screenshot " + png);
        // Only rows attached as children are listed, which can be fewer than getItemCount when the
        // list runs past the 640 dp screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  row " + i + ": " + rows.getChildViewHolder(rows.getChildAt(i)).getClass().getSimpleName());
        }
        for (StubApiServer.Request r : server.received()) {
            // Only requests whose path starts with /mix/ are printed, so the server's other
            // requests are left out.
            if (r.path.startsWith("/mix/")) System.out.println("  " + r);
        }
    }

    /**
     * Searches depth first, checking a view before its children, and the first match in child
     * order wins. A RecyclerView that fails the test is still searched inside.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && view.isShown()) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The login screen: an SMS code is sent and used; the member logs in and the screen closes. */
    @Test
    public void login() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // findViewById works at once.
        CompLoginStyle15Activity login = Robolectric.buildActivity(CompLoginStyle15Activity.class).setup().get();
        idle(1000); // the third-party platforms come from the server
        ((TextView) login.findViewById(R.id.login_user_input)).setText("13800000001");
        // The privacy box is ticked first, because sending while it is unticked opens a dialog
        // instead of requesting a code.
        login.findViewById(R.id.login_privacy_check).performClick();
        login.findViewById(R.id.login_send_code).performClick();
        idle(1000); // the code is issued, the countdown runs
        ((TextView) login.findViewById(R.id.login_psw_input)).setText(LoginEndpoints.smsInbox("13800000001"));
        // The code field now holds the code from LoginEndpoints.smsInbox, which the server issued
        // for this number, and the captured screen shows it.
        File png = screenshot(login, "login");
        // The grid adapter's count is the number of third-party platforms listed, and the
        // send-code label shows the countdown state at this point.
        System.out.println("login screen: " + ((GridView) login.findViewById(R.id.login_layout_gv)).getCount()
                + " third-party platforms, send-code button \"" + ((TextView) login.findViewById(R.id.login_send_code)).getText()
                + "\", screenshot " + png);
        // With the issued code entered, this click sends the login, and the isFinishing print
        // shows whether the screen closed itself on success.
        login.findViewById(R.id.login_normal_btn).performClick();
        idle(1500);
        System.out.println("login screen closed: " + login.isFinishing() + ", signed in: " + MemberManager.isUserLogin()
                + " (member " + Variable.SETTING_USER_ID + ")");
        for (StubApiServer.Request r : server.received()) {
            // Login requests, such as /xy/sms_code and /xy/login, share the /xy/ prefix.
            if (r.path.startsWith("/xy/")) System.out.println("  " + r);
        }
    }

    /** The points center for member 1001, on its ranking tab. */
    @Test
    public void pointsCenter() throws Exception {
        UserBean member = new UserBean();
        member.setMember_id("1001");
        member.setAccess_token("token-1001");
        // onUserLogin stores member 1001 before the activity exists, so the screen finds a
        // signed-in member when it is created.
        MemberManager.onUserLogin(BaseApplication.getInstance(), member);
        JifenColumnCenterActivity points = Robolectric.buildActivity(JifenColumnCenterActivity.class).setup().get();
        idle(1500);
        // The pager and list ids come from the compwidget module's R, not the login module's R
        // imported at the top.
        ViewPager tabs = points.findViewById(com.zenbefen.android.factory.compwidget.R.id.vp_jifen_column);
        // Visits tabs 0, 1 and 2 in turn and reads each row count from the RecyclerView in that
        // tab's fragment view.
        for (int i = 0; i < 3; i++) {
            tabs.setCurrentItem(i);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(800)); // the pager scrolls to the tab
            View tab = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(i).getView();
            RecyclerView rows = tab.findViewById(com.zenbefen.android.factory.compwidget.R.id.rv_jifen_column_list);
            System.out.println("points center tab " + i + ": " + rows.getAdapter().getItemCount() + " rows");
        }
        screenshot(points, "points_center"); // the first draw finishes the pager's scroll; the second shows it
        // Moves the looper clock 100 ms so the scroll ends between the two draws, and the second
        // screenshot overwrites the first file.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        File png = screenshot(points, "points_center");
        // The rank text sits in tab 2's fragment view, so it is found from that view rather than
        // from the activity.
        TextView rank = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(2).getView()
                .findViewById(com.zenbefen.android.factory.compwidget.R.id.tv_jifen_column_my_rank);
        System.out.println("points center: "
                + ((TextView) points.findViewById(com.zenbefen.android.factory.compwidget.R.id.tv_jifen_column_num_tag)).getText()
                + " " + ((TextView) points.findViewById(com.zenbefen.android.factory.compwidget.R.id.tv_jifen_column_num)).getText()
                + ", " + rank.getText() + ", screenshot " + png);
    }
}
