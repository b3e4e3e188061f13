/* Stand-in for the GeYan (one-click login) SDK, not served: the result callback. */
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
