package com.zenbefen.android.library.baidumap.bean;

import com.baidu.location.BDLocation;

/**
 * The result of a location request.
 */
public interface CurrentLocationListener {
    void onReceiveLocationSuccess(BDLocation location);

    void onReceiveLocationFail();
}
