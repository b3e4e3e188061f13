/*
 * Opens the login screen by class name and, when given a listener, watches activity resumes
 * through the application's lifecycle callbacks. The singleton keeps the latest context and at
 * most one pending listener; each goLogin unregisters first, so a new request replaces the old
 * one. onActivityResumed fires the listener only on a screen other than the login screen, once
 * MemberManager reports a signed-in member, and clears and unregisters before calling it.
 */
package com.zenbefen.android.factory.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbefen.android.factory.member.MemberManager;

/**
 * Opens the login screen. A listener given to goLogin is called once, when the app comes back to a screen
 * with the member signed in (MemberManager) after the login.
 */
public class LoginUtil implements Application.ActivityLifecycleCallbacks {

    public static final String LOGIN_ACTIVITY = "com.zenbefen.android.factory.CompLoginStyle15Activity";

    private static LoginUtil instance;

    private Context mContext;
    private ILoginListener mListener;

    public static LoginUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LoginUtil();
        }
        // Each call replaces the stored context, so goLogin starts from, and the listener
        // receives, the context given to the latest getInstance.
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
        Application app = (Application) mContext.getApplicationContext();
        // Unregistering first keeps the callbacks registered at most once; with a null listener
        // nothing watches for the login.
        app.unregisterActivityLifecycleCallbacks(this);
        mListener = listener;
        if (listener != null) {
            app.registerActivityLifecycleCallbacks(this);
        }
        Intent intent = new Intent();
        intent.setClassName(mContext, LOGIN_ACTIVITY);
        intent.putExtra("sign", sign);
        intent.putExtra("className", className);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mListener == null || !MemberManager.isUserLogin() || LOGIN_ACTIVITY.equals(activity.getClass().getName())) {
            return;
        }
        ILoginListener listener = mListener;
        // Cleared and unregistered before the call, so the listener runs once even if later
        // screens resume.
        mListener = null;
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        listener.onLoginSuccess(mContext);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
