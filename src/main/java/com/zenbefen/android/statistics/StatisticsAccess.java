package com.zenbefen.android.statistics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

/**
 * One statistics platform. HGLNewsReport creates it, hands it the init Bundle and then every event
 * map. The platform sets isInit in initPlat() and drops events while it is false.
 */
public abstract class StatisticsAccess {

    protected Context mContext;
    protected Bundle params;
    protected boolean isInit;
    protected String platTag;

    /**
     * Called again on the same instance when the statistics are initialised again.
     */
    void init(Context context, Bundle bundle) {
        mContext = context.getApplicationContext();
        params = bundle;
        platTag = getPlatTag();
        initPlat();
    }

    protected abstract void initPlat();

    public abstract void onEvent(HashMap<String, Object> datas);

    public abstract void onAppStart(HashMap<String, Object> datas);

    public abstract void onModuleReset();

    public abstract String getPlatTag();
}
