/* Stand-in for the GeYan (one-click login) SDK, not served. A plain sign-in service: the
   device's own number (setDeviceNumber, the SIM; null: none) is what it reads. ePreLogin answers the masked
   number; eAccountLogin opens its authorisation page, which the user closes (closeAuthPage: errorCode -20301)
   or confirms (clickAuthLogin: a token for the number, or a failure with metadata.error_data when the number
   cannot be read or the privacy box is not ticked: then only its toast). */
package com.g.gysdk;

import android.content.Context;
import android.widget.Toast;

import com.g.gysdk.cta.ELoginThemeConfig;

import java.util.UUID;

public class GYManager {

    private static final GYManager INSTANCE = new GYManager();
    private static String deviceNumber;

    private Context context;
    private boolean debug;
    private String gyuid;
    private String preLoginNumber;
    private ELoginThemeConfig authConfig;
    private GyCallBack authCallBack;
    private boolean privacyChecked;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    /** The number of this device's SIM, null when it has none. */
    public static void setDeviceNumber(String number) {
        deviceNumber = number;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (gyuid == null) {
            gyuid = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        preLoginNumber = null;
        if (context == null) {
            callBack.onFailed(new GYResponse(30001, gyuid, "{\"errorCode\":\"-20100\",\"metadata\":{\"error_data\":\"SDK未初始化\"}}"));
        } else if (deviceNumber == null || deviceNumber.length() < 11) {
            callBack.onFailed(new GYResponse(30002, gyuid, "{\"errorCode\":\"-20202\",\"metadata\":{\"error_data\":\"请开启移动网络后重试\"}}"));
        } else {
            preLoginNumber = deviceNumber;
            String masked = deviceNumber.substring(0, 3) + "****" + deviceNumber.substring(deviceNumber.length() - 4);
            callBack.onSuccess(new GYResponse(30000, gyuid, "{\"number\":\"" + masked + "\"}"));
        }
    }

    /** Opens the authorisation page; its result comes when the user acts on it. */
    public void eAccountLogin(ELoginThemeConfig config, GyCallBack callBack) {
        authConfig = config;
        authCallBack = callBack;
        privacyChecked = config.isPrivacyDefaultChecked();
    }

    public boolean isAuthPageShowing() {
        return authCallBack != null;
    }

    public void finishAuthActivity() {
        authCallBack = null;
    }

    public void setPrivacyChecked(boolean checked) {
        privacyChecked = checked;
    }

    public void closeAuthPage() {
        GyCallBack callBack = authCallBack;
        if (callBack != null) {
            callBack.onFailed(new GYResponse(30003, gyuid, "{\"errorCode\":\"-20301\",\"metadata\":{}}"));
        }
    }

    public void clickAuthLogin() {
        GyCallBack callBack = authCallBack;
        if (callBack == null) {
            return;
        }
        if (!privacyChecked) {
            Toast.makeText(context, authConfig.getPrivacyUnCheckedToastText(), Toast.LENGTH_SHORT).show();
        } else if (preLoginNumber == null || !preLoginNumber.equals(deviceNumber)) {
            callBack.onFailed(new GYResponse(30004, gyuid, "{\"errorCode\":\"-20203\",\"metadata\":{\"error_data\":\"本机号码校验失败\"}}"));
        } else {
            String token = "gy." + gyuid + "." + preLoginNumber;
            callBack.onSuccess(new GYResponse(30000, gyuid, "{\"data\":{\"token\":\"" + token + "\"}}"));
        }
    }
}
