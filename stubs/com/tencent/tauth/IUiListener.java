/* Stand-in for the QQ connect SDK (com.tencent.tauth), not served: the sign-in result. */
package com.tencent.tauth;

public interface IUiListener {
    /** response: a JSONObject with access_token, openid, expires_in */
    void onComplete(Object response);

    void onCancel();
}
