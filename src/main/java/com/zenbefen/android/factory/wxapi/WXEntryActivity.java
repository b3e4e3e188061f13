package com.zenbefen.android.factory.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.library.EventUtil;

/**
 * The app's WeChat entry: the WeChat app answers the sign-in request here. A granted sign-in's code goes to
 * the login screen as the "weixin"/"weixin_entry_action" event; then the page closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "thirdparty/WeiXin/appId", "");
        WXAPIFactory.createWXAPI(this, appId, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventUtil.getInstance().post("weixin", "weixin_entry_action", ((SendAuth.Resp) resp).code);
        }
    }
}
