package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.member.MemberManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The host's part for the favorites and credit tests: a signed-in member, waiting for replies. */
public class FavCreditTesting {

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
