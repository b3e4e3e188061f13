package com.zenbefen.android.library.bean;

/**
 * One app event on the event bus: who sent it (sign), what happened (action) and its value.
 */
public class EventBean {
    public String sign;
    public String action;
    public Object object;

    public EventBean(String sign, String action, Object object) {
        this.sign = sign;
        this.action = action;
        this.object = object;
    }
}
