/*
 * One shared instance wraps the default EventBus. Senders post a sign, an action and a value,
 * which travel together as an EventBean; receivers pick out the events they want with isEvent.
 */
package com.zenbefen.android.library;

import android.text.TextUtils;

import com.zenbefen.android.library.bean.EventBean;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus (EventBus): subscribers receive {@link EventBean}s in public onEventMainThread(EventBean).
 */
public class EventUtil {

    private static final EventUtil INSTANCE = new EventUtil();

    public static EventUtil getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // Checking first lets a screen call register more than once, such as on every resume,
        // without EventBus throwing for a subscriber it already has.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(String sign, String action, Object value) {
        EventBus.getDefault().post(new EventBean(sign, action, value));
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null sign or action matches an event posted
     * with null there; a null event never matches.
     */
    public static boolean isEvent(EventBean event, String sign, String action) {
        return event != null && TextUtils.equals(event.sign, sign) && TextUtils.equals(event.action, action);
    }
}
