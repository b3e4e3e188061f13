package com.zenbefen.android.factory.base;

import android.app.Application;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.util.CoreUtils;

/**
 * The program's start: keeps the instance, sets the global context and loads the app configuration.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CoreUtils.init(this);
        ConfigureUtils.load(this);
    }
}
