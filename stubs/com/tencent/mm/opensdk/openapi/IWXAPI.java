/* Stand-in for the WeChat open SDK, not served: the app's link to the WeChat app. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(SendAuth.Req req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
