package com.zenbefen.stub.server;

import static org.junit.Assert.assertTrue;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.member.MemberManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests against the stand-in API server: a test class that extends it gets one server
 * for the class as the app's API host; and a signed-in member, and waiting.
 */
public class ServerTesting {

    protected static StubApiServer server;

    /** Starts the stand-in server; the app boots with it as API host. */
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

    /** Signs in a member of stubs/data/members.json (its token "token-" + id) with the given cached balance. */
    public static void login(String memberId, String credit) {
        UserBean user = new UserBean();
        user.setMember_id(memberId);
        user.setAccess_token("token-" + memberId);
        user.setCredit1(credit);
        MemberManager.onUserLogin(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Runs the main looper, its clock going on with the time waited, until the condition holds (at most 5 s);
     * whether it does.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** {@link #idleUntil}, failing the test when the condition does not come to hold. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", idleUntil(condition));
    }

    /** Gives a request that was (wrongly) sent time to arrive. */
    public static void settle() throws InterruptedException {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }
}
