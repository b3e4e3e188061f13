/*
 * Sends one credit operation request for a content and a category to the
 * "userInfo/nthh_credit_operation" API, then passes the reply's message to the listener. The
 * request goes through DataRequestUtil with the application instance, so no activity needs to be
 * alive. Network failures reach no listener, since no error listener is given.
 */
package com.zenbefen.android.factory.util.credit;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.util.HGLNet;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The credit backend used while Variable.closeCreditUpdate is set: one request per operation category, the
 * reply's message goes to the listener.
 */
public class NthhCreditUtil {

    public static void requestCreditOperation(String content_id, String category_id, final CCMemberCreditUtil.CreditRequestListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content_id", content_id);
        params.put("category_id", category_id);
        // content_id and category_id are handed to ConfigureUtils.getUrl together with the API
        // key.
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/nthh_credit_operation", params);
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    // optString gives "" when the reply has no message, so the listener may get
                    // empty text. A reply that is not a JSON object is printed, and the listener
                    // is not called.
                    String msg = new JSONObject(response).optString("message");
                    if (listener != null) {
                        listener.callBack(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }
}
