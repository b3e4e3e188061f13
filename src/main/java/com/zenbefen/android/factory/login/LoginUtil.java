package com.zenbefen.android.factory.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;

/**
 * Opens the login screen. A listener given to goLogin is called once, on the next "login"/"login_success"
 * event that the login flow posts through EventUtil.
 */
public class LoginUtil {

    public static final String LOGIN_ACTIVITY = "com.zenbefen.android.factory.CompLoginStyle15Activity";

    private static LoginUtil instance;

    private Context mContext;
    private ILoginListener mListener;
    private boolean registered;

    public static LoginUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LoginUtil();
        }
        instance.mContext = context;
        return instance;
    }

    public void goLogin(String sign, ILoginListener listener) {
        goLogin(sign, null, listener);
    }

    /**
     * @param sign      the route or module sign that asks for the login
     * @param className the caller's class, to return to
     */
    public void goLogin(String sign, String className, ILoginListener listener) {
        mListener = listener;
        if (listener != null && !registered) {
            EventUtil.getInstance().register(this);
            registered = true;
        }
        Intent intent = new Intent();
        intent.setClassName(mContext, LOGIN_ACTIVITY);
        intent.putExtra("sign", sign);
        intent.putExtra("className", className);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public void onEventMainThread(EventBean event) {
        if (!EventUtil.isEvent(event, "login", "login_success") || mListener == null) {
            return;
        }
        ILoginListener listener = mListener;
        mListener = null;
        EventUtil.getInstance().unregister(this);
        registered = false;
        listener.onLoginSuccess(mContext);
    }
}
