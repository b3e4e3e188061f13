/*
 * Drives Login15CircularUtil's circular progress button through its loading, error, success and
 * reset states under Robolectric. Delayed transitions are advanced by idling the main looper and
 * by waiting for conditions. A login_success event posted on the EventUtil bus is caught by an
 * Events subscriber; it is registered in setUp and unregistered in tearDown so subscribers do not
 * pile up across tests.
 */
package com.zenbefen.android.factory.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.zenbefen.stub.server.ServerTesting.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.zenbefen.android.factory.circular.CircularProgressButton;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The circular progress button through its states. */
@RunWith(RobolectricTestRunner.class)
public class Login15CircularUtilTest {

    /**
     * Keeps only login/login_success events, so other traffic on the bus cannot make the event
     * assertions pass or fail.
     */
    public static class Events {
        final List<EventBean> received = new ArrayList<>();

        public void onEventMainThread(EventBean event) {
            if (EventUtil.isEvent(event, "login", "login_success")) {
                received.add(event);
            }
        }
    }

    private final Events events = new Events();
    private Activity activity;
    private CircularProgressButton button;
    private Login15CircularUtil util;

    @Before
    public void setUp() {
        EventUtil.getInstance().register(events);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new CircularProgressButton(activity);
        button.setText("登录");
        activity.setContentView(button);
        util = new Login15CircularUtil(activity);
        // Attaches the button before any state change; every test starts from load on this button.
        util.setProgressButton(button, Color.RED, Color.BLUE);
    }

    @After
    public void tearDown() {
        EventUtil.getInstance().unregister(events);
    }

    /**
     * Entering the loading state starts the animation and clears the text, and the util reports
     * the button as loading.
     */
    private void load() {
        util.setProgessButtonLoading();
        assertTrue(button.isAnimating());
        assertTrue(util.isButtonLoading());
        assertEquals("", button.getText().toString());
    }

    @Test
    public void errorMessageThenResetThenSuccessFinishes() throws Exception {
        load();
        util.setProgessButtonError("密码错误");
        // After 300 ms the error text shows while the button stays disabled; the wait below sees
        // it go back on its own to "登录" (log in), enabled and no longer loading.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("密码错误", button.getText().toString());
        assertFalse(button.isEnabled());
        waitFor(() -> "登录".equals(button.getText().toString()) && !util.isButtonLoading());
        assertTrue(button.isEnabled());

        load();
        // Success with finish set to true shows its text and then posts the login_success event.
        util.setProgressButtonSuccess("登录成功", true);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("登录成功", button.getText().toString());
        waitFor(() -> !events.received.isEmpty());

        util.setBtnEnableState(false);
        util.setProgessButtonCommon(); // a reset keeps a disabled button disabled
        assertFalse(button.isEnabled());
        util.setBtnEnableState(true);
        assertTrue(button.isEnabled());
    }

    @Test
    public void emptyErrorSuccessWithoutFinishAndFinishingActivity() throws Exception {
        load();
        // An empty error message skips the message and returns straight to the original text.
        util.setProgessButtonError("");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("登录", button.getText().toString());
        assertFalse(util.isButtonLoading());

        load();
        // Success with finish set to false shows its text, then goes back to "登录", and posts no
        // event.
        util.setProgressButtonSuccess("已发送", false);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("已发送", button.getText().toString());
        waitFor(() -> "登录".equals(button.getText().toString()));
        assertTrue(events.received.isEmpty());

        load();
        // The activity finishes before success is reported, so even after a real second plus a
        // looper second the button stays loading with empty text, and no event is posted.
        activity.finish();
        util.setProgressButtonSuccess("登录成功", true);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", button.getText().toString());
        assertTrue(button.isAnimating());
        assertTrue(events.received.isEmpty());
    }
}
