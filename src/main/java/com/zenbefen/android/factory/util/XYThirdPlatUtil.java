/*
 * Runs third-party sign-in with Sina Weibo, QQ and WeChat through one process-wide instance. Its
 * current IThirdPlat listener receives the platform name, the token and the openid. getInstance
 * must be called first and replaces the listener on every call. Weibo and QQ results arrive only
 * if the activity forwards onActivityResult to onActivityResultAction. For WeChat this class only
 * sends the auth request. destroy clears the instance, so the next getInstance builds a fresh one.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.sso.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.auth.sso.WbAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.zenbefen.android.factory.util.ui.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Login through Sina Weibo, QQ and WeChat: each platform's token (and its account id in extra) goes to
 * {@link IThirdPlat#onGetThirdPlatToken}. Weibo and QQ answer through onActivityResultAction; WeChat answers
 * the app's WeChat entry, which posts the code as the "weixin"/"weixin_entry_action" event.
 */
public class XYThirdPlatUtil {

    public interface IThirdPlat {
        void onGetThirdPlatToken(String type, String token, Map<String, String> extra);
    }

    private static XYThirdPlatUtil instance;
    /**
     * Receives tokens. It is null after destroy, and then token() drops any results.
     */
    private IThirdPlat listener;
    /**
     * Held so onActivityResultAction can hand the Weibo result back to the handler that started
     * the request. It stays null until loginBySina runs.
     */
    private SsoHandler ssoHandler;

    /**
     * The same listener object is passed to login and to onActivityResultData, so the QQ result
     * reaches onComplete.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // Reads openid and access_token from the JSON response; a missing key gives "".
            JSONObject json = (JSONObject) response;
            Map<String, String> extra = new HashMap<>();
            extra.put("openid", json.optString("openid"));
            token("qq", json.optString("access_token"), extra);
        }

        @Override
        public void onCancel() {
        }
    };

    public static XYThirdPlatUtil getInstance(Activity activity, IThirdPlat listener) {
        if (instance == null) {
            instance = new XYThirdPlatUtil();
        }
        // The listener is replaced on every call, so only the latest caller gets results.
        instance.listener = listener;
        return instance;
    }

    private static String appId(String plat) {
        // Reads the key thirdparty/<plat>/appId, "" when absent. Example: "QQ" reads
        // thirdparty/QQ/appId.
        return ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "thirdparty/" + plat + "/appId", "");
    }

    private void token(String type, String token, Map<String, String> extra) {
        if (listener != null) {
            listener.onGetThirdPlatToken(type, token, extra);
        }
    }

    public void loginBySina(Activity activity) {
        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                Map<String, String> extra = new HashMap<>();
                extra.put("openid", token.getUid());
                token("sina", token.getToken(), extra);
            }

            @Override
            public void cancel() {
            }
        });
    }

    public void loginByQQ(Activity activity) {
        Tencent.createInstance(appId("QQ"), activity).login(activity, "all", qqListener);
    }

    public void loginByWx(Activity activity) {
        String appId = appId("WeiXin");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        // Without WeChat installed, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(activity, "请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state with its reply to the app's WeChat entry.
        req.state = "login";
        api.sendReq(req);
    }

    public void onActivityResultAction(Activity activity, int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Always forwarded to Tencent. Weibo results are forwarded only after loginBySina has set
        // ssoHandler.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    public void destroy() {
        listener = null;
        ssoHandler = null;
        instance = null;
    }
}
