/* Stand-in for the WeChat open SDK, not served. A plain sign-in service: a request goes to
   the WeChat app (package com.tencent.mm), which answers the app's WeChat entry page, not this one; the entry
   hands that answer (extras "errCode" and, signed in, "code") to handleIntent. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Intent intent = new Intent("com.tencent.mm.opensdk.action.AUTH").setPackage("com.tencent.mm")
                        .putExtra("appid", appId).putExtra("scope", req.scope).putExtra("state", req.state)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("errCode")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("errCode", -1);
                resp.code = intent.getStringExtra("code");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
