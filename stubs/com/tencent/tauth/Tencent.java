/* Stand-in for the QQ connect SDK (com.tencent.tauth), not served. A plain sign-in service:
   login asks the QQ app (an activity for result); its answer (extras access_token, openid, expires_in) comes
   back through onActivityResultData. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class Tencent {

    private static final int REQUEST_LOGIN = 11101;
    private static final String ACTION_LOGIN = "com.tencent.qqconnect.action.LOGIN";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // This stub ignores the context, which the QQ SDK uses.
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        try {
            activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra("appid", appId).putExtra("scope", scope), REQUEST_LOGIN);
        } catch (Exception e) {
            // Here a failed start counts as a cancel, while the QQ SDK can fall back to a web
            // login.
            listener.onCancel();
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("access_token") == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject().put("access_token", data.getStringExtra("access_token"))
                    .put("openid", data.getStringExtra("openid")).put("expires_in", data.getStringExtra("expires_in")));
        } catch (Exception e) {
            listener.onCancel();
        }
        return true;
    }
}
