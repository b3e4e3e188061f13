package com.zenbefen.android.library.baidumap.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zenbefen.android.library.baidumap.bean.CurrentLocationListener;

/**
 * Location through the Baidu location client; the last fix is kept for the app.
 */
public class LocationUtil {

    private static BDLocation lastLocation;

    /** One fix, reported to the listener (continuous: no caller asks for more than one). */
    public static void getLocation(Context context, final boolean continuous, final CurrentLocationListener listener) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (!client.isStarted()) {
                    return;
                }
                client.stop();
                if (location == null || location.getLocType() == BDLocation.TypeCriteriaException) {
                    if (listener != null) {
                        listener.onReceiveLocationFail();
                    }
                    return;
                }
                lastLocation = location;
                if (listener != null) {
                    listener.onReceiveLocationSuccess(location);
                }
            }
        });
        client.start();
    }

    /** The last fix, null before the first. */
    public static BDLocation getLastLocation() {
        return lastLocation;
    }
}
