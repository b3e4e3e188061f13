/* Stand-in for the Weibo SDK, not served. A plain sign-in service: authorize asks the Weibo
   app (an activity for result); its answer (extras access_token, uid) comes back through authorizeCallBack. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

public class SsoHandler {

    private static final int REQUEST_CODE_SSO_AUTH = 32973;
    private static final String ACTION_AUTH = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        try {
            activity.startActivityForResult(new Intent(ACTION_AUTH), REQUEST_CODE_SSO_AUTH);
        } catch (Exception e) {
            listener.cancel();
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
            listener.onSuccess(new Oauth2AccessToken(data.getStringExtra("access_token"), data.getStringExtra("uid")));
        } else {
            listener.cancel();
        }
    }
}
