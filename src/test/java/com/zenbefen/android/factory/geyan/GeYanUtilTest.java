/*
 * Runs the one-click login SDK through the app's delayed start and checks what it leaves behind.
 * The checks cover whether a GYReceiver is registered for an action built from the app id, the
 * permission that receiver requires, the SDK's initialized and debug flags, and the receiver's log
 * of an incoming broadcast. The static id, key and debug variables are written before each
 * InitUtil.delayInit call, so each call sees the values set just before it.
 */
package com.zenbefen.android.factory.geyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.g.gysdk.GYManager;
import com.zenbefen.android.factory.util.InitUtil;
import com.zenbefen.android.factory.variable.ThirdPlatVariable;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The one-click login SDK's init from the app start. */
@RunWith(RobolectricTestRunner.class)
public class GeYanUtilTest {

    /**
     * Returns the first registered GYReceiver whose filter includes the action, or null when none
     * matches, so absence can be asserted.
     */
    private static ShadowApplication.Wrapper gyReceiver(Application app, String action) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof GYReceiver && w.intentFilter.hasAction(action)) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void appStartRegistersTheReceiverAndInitsTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(null, gyReceiver(app, "com.getui.gy.action.111111"));
        // Clears the SDK's debug flag first, so the later check shows that the start itself did
        // not turn it on.
        GYManager.getInstance().setDebug(false);
        ThirdPlatVariable.GEYAN_APPID = "111111";
        ThirdPlatVariable.GEYAN_APPKEY = "111111";
        Variable.IS_DEBUG = true;
        InitUtil.delayInit(app);
        assertEquals(null, gyReceiver(app, "com.getui.gy.action.111111"));
        assertFalse(GYManager.getInstance().isDebug());

        // With a distinct id and key, the start is expected to register the receiver for
        // com.getui.gy.action. plus the id, initialize the SDK and switch debug on.
        ThirdPlatVariable.GEYAN_APPID = "gy-app";
        ThirdPlatVariable.GEYAN_APPKEY = "gy-key";
        InitUtil.delayInit(app);
        ShadowApplication.Wrapper w = gyReceiver(app, "com.getui.gy.action.gy-app");
        assertEquals(app.getPackageName() + ".permission.GYRECEIVER", w.broadcastPermission);
        assertTrue(GYManager.getInstance().isInitialized());
        assertTrue(GYManager.getInstance().isDebug());
        assertTrue(GeYanUtil.isDebugMode());

        app.sendBroadcast(new Intent("com.getui.gy.action.gy-app").putExtra("gyuid", "g-1"));
        // The broadcast reaches the receiver only when the main looper runs, so the looper is
        // idled before the log is read.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("GYReceiver").get(0).msg.contains("gyuid=g-1"));

        // Calling initGeYan directly is expected to leave debug off in both places, even though
        // Variable.IS_DEBUG is still true.
        GeYanUtil.initGeYan(app, "gy-app", "gy-key");
        assertFalse(GeYanUtil.isDebugMode());
        assertFalse(GYManager.getInstance().isDebug());
    }
}
