package com.zenbefen.android.factory.base;

import android.app.Application;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.InitUtil;
import com.zenbefen.android.util.CoreUtils;

/**
 * The program's start: keeps the instance, sets the global context, loads the app configuration and runs
 * the app's initialisation (InitUtil).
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
        InitUtil.preInit(this);
        InitUtil.initBase(this);
        InitUtil.delayInit(this);
    }
}
