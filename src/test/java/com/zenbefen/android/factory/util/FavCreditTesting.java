package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.stub.server.StubApiServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The host's part for the favorites and credit tests: the stand-in server as API host, a signed-in member. */
public class FavCreditTesting {

    /** Starts the stand-in server; the app boots with it as API host (its requests carry the member's token). */
    public static StubApiServer startServer() throws Exception {
        StubApiServer server = new StubApiServer();
        System.setProperty("api_host", server.start());
        return server;
    }

    public static void stopServer(StubApiServer server) {
        System.clearProperty("api_host");
        server.stop();
    }

    /** Signs in a member of stubs/data/core.json (1001 or 1002) with the given balance. */
    public static void login(String memberId, String credit) {
        UserBean user = new UserBean();
        user.setMember_id(memberId);
        user.setAccess_token("token-" + memberId);
        user.setCredit1(credit);
        MemberManager.onUserLogin(RuntimeEnvironment.getApplication(), user);
    }

    /** Runs the main looper until done is true (at most 5 s). */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Gives a request that was (wrongly) sent time to arrive. */
    public static void settle() throws Exception {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }
}
