/*
 * Sets up the GeYan SDK by registering a receiver for the app-specific action, setting the debug
 * flag, and then calling init.
 */
package com.zenbefen.android.factory.geyan;

import android.content.Context;
import android.content.IntentFilter;

import com.g.gysdk.GYManager;

/**
 * 个验帮助类
 */
public class GeYanUtil {
    /**
     * Static and shared by every caller, so the last initGeYan call sets it.
     */
    private static boolean debugMode;

    /**
     * Debug is off by default.
     */
    public static void initGeYan(Context context, String appId, String appKey){
        initGeYan(context, appId, appKey, false);
    }

    public static void initGeYan(Context context, String appId, String appKey, boolean debug){
        debugMode = debug;
        // 注册广播
        GYReceiver gyReceiver = new GYReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 广播的过滤器
        intentFilter.addAction("com.getui.gy.action." + appId);
        // Only senders that hold this package-scoped permission can deliver to the receiver.
        context.registerReceiver(gyReceiver, intentFilter, context.getPackageName() + ".permission.GYRECEIVER", null);
        // true 开启调试  false 关闭
        GYManager.getInstance().setDebug(debugMode);
        // 个验初始化
        GYManager.getInstance().init(context);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
