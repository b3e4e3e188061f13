/*
 * Backs the member login screens, running each request through DataRequestUtil against URLs looked
 * up by key in ConfigureUtils.api_map, and publishes the outcome through one MutableLiveData per
 * operation. A typical flow is: sendMobileCode starts a countdown on a main-looper handler, then
 * login, bindMobile or checkSnsBindPhone yields an XYLoginResult token, and getMemberInfo turns
 * that token into a stored member before signalling success. Failed requests show the server's
 * "ErrorText" as a toast. The countdown state (countDown and tick) is shared between
 * sendMobileCode and onCleared.
 */
package com.zenbefen.android.factory.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.bean.XYLoginResult;
import com.zenbefen.android.factory.bean.XYSnsItem;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ToastUtil;
import com.zenbefen.android.util.HGLNet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member login against the API ("xy_*" keys): SMS code with its countdown, login by code or password,
 * the third-party platforms, their bind check and the binding of a number, the password reset, and the member info.
 */
public class XYLoginViewModel extends AndroidViewModel {

    /**
     * Length of the SMS-code countdown in seconds.
     */
    public static final int CODE_COUNT_DOWN = 60;

    /**
     * Receives 60, 59, ... 0, one value per second after each successful code request.
     */
    public final MutableLiveData<Integer> mobileCodeCountDownLiveData = new MutableLiveData<>();
    /**
     * Set only by getMemberInfo, and only after MemberManager has stored the member.
     */
    public final MutableLiveData<XYLoginResult> loginSuccessCallbackLiveData = new MutableLiveData<>();
    /**
     * One value per login call: either the token or null.
     */
    public final MutableLiveData<XYLoginResult> loginLiveData = new MutableLiveData<>();
    /**
     * Always receives a list, never null; the list is empty when the request fails.
     */
    public final MutableLiveData<List<XYSnsItem>> snsListLiveData = new MutableLiveData<>();
    /**
     * Carries a token for a bound account, or only the openid (with null token fields) for an
     * unbound one.
     */
    public final MutableLiveData<XYLoginResult> snsCheckBindPhoneLiveData = new MutableLiveData<>();
    public final MutableLiveData<XYLoginResult> bindMobileLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resetPasswordLiveData = new MutableLiveData<>();

    /**
     * Bound to the main looper, so tick runs on the main thread, where LiveData.setValue is
     * allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int countDown;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrement first, then publish: starting from 60, the first tick posts 59 and the
            // sixtieth tick posts 0 and schedules nothing more.
            countDown--;
            mobileCodeCountDownLiveData.setValue(countDown);
            if (countDown > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public XYLoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The URL configured for the API key in api_map.
     */
    private String url(String key) {
        return ConfigureUtils.getUrl(ConfigureUtils.api_map, key);
    }

    /**
     * Only failures are handled here, by toasting the message; callers get successful replies
     * alone and their live data is left unset on error.
     */
    private void post(String key, Map<String, ?> params, HGLNet.SuccessResponseListener ok) {
        DataRequestUtil.getInstance(getApplication()).post(url(key), ok, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String message) {
                toastError(message);
            }
        }, params);
    }

    /** A reply's "ErrorText" as a toast (the whole text when it has none). */
    private void toastError(String response) {
        try {
            // Skips any text before the first '{', so "Error: {\"ErrorText\":\"bad\"}" shows
            // "bad"; when there is no brace, substring(-1) throws and the catch below shows the
            // whole text, while a null response ends in an empty toast that ToastUtil drops.
            String text = response.substring(response.indexOf('{'));
            ToastUtil.showToast(getApplication(), new JSONObject(text).optString("ErrorText", response));
        } catch (Exception e) {
            ToastUtil.showToast(getApplication(), response);
        }
    }

    /** The token of a {"result": {token_type, access_token}} reply, null when there is none. */
    private static XYLoginResult token(String response, String openid) {
        try {
            // A reply that is not JSON, or that has no "result" object, gives null; any missing
            // token field becomes "" through optString.
            JSONObject result = new JSONObject(response).optJSONObject("result");
            if (result != null) {
                return new XYLoginResult(result.optString("token_type"), result.optString("access_token"), openid, null);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public void getThirdPlat() {
        DataRequestUtil.getInstance(getApplication()).request(url("xy_sns_list"), new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                List<XYSnsItem> list = new ArrayList<>();
                // On a malformed entry the loop stops, but the items parsed before it are still
                // published.
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        list.add(new XYSnsItem(item.optString("config_key"), item.optString("name")));
                    }
                } catch (Exception ignored) {
                }
                snsListLiveData.setValue(list);
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String message) {
                // A failed request publishes an empty list, so the screen can hide the platform
                // choices.
                snsListLiveData.setValue(new ArrayList<XYSnsItem>());
            }
        });
    }

    /** Asks for an SMS code; once sent, counts down from 60 to 0 once a second. */
    public void sendMobileCode(String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        post("xy_sms_code", params, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // A reply that fails validation leaves any running countdown untouched.
                if (!ValidateHelper.isHogeValidData(getApplication(), response, true)) {
                    return;
                }
                // Removing the pending tick first makes a second request restart the count at 60,
                // instead of running two tickers that would each decrement it.
                handler.removeCallbacks(tick);
                countDown = CODE_COUNT_DOWN;
                mobileCodeCountDownLiveData.setValue(countDown);
                // The first decrement comes one second after 60 has been shown.
                handler.postDelayed(tick, 1000);
            }
        });
    }

    /** Logs in with the SMS code or the password (the server tells which); null on failure. */
    public void login(String account, String secret) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("member_name", account);
        params.put("password", secret);
        // The server decides whether the secret is a code or a password; the openid in the result
        // is "".
        postForToken("xy_login", params, loginLiveData);
    }

    /** The third-party token: bound accounts get a member token, others the openid to bind. */
    public void checkSnsBindPhone(String type, String token, Map<String, String> extra) {
        HashMap<String, Object> params = new HashMap<>();
        if (extra != null) {
            // Extras go in first, so the type and token put after them win over any extras with
            // the same keys.
            params.putAll(extra);
        }
        params.put("type", type);
        params.put("token", token);
        post("xy_sns_check_bind", params, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    // A missing "openid" gives "", and a reply that is not JSON throws here and
                    // ends in the toast below.
                    String openid = new JSONObject(response).optString("openid");
                    XYLoginResult result = token(response, openid);
                    // Falls back to an openid-only result, which the caller uses to start the
                    // number binding through bindMobile.
                    snsCheckBindPhoneLiveData.setValue(result != null ? result : new XYLoginResult(null, null, openid, null));
                } catch (Exception e) {
                    toastError(response);
                }
            }
        });
    }

    /** Binds the number (with its SMS code) to the third-party account openid; the member's token, null on failure. */
    public void bindMobile(String openid, String mobile, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("mobile", mobile);
        params.put("code", code);
        postForToken("xy_sns_bind_mobile", params, bindMobileLiveData);
    }

    /** Posts to the API key and hands the member token to the live data; null on failure, with the error shown. */
    private void postForToken(String apiKey, HashMap<String, Object> params, final MutableLiveData<XYLoginResult> liveData) {
        DataRequestUtil.getInstance(getApplication()).post(url(apiKey), new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // The openid is "" because these replies carry only the member token.
                XYLoginResult result = token(response, "");
                if (result == null) {
                    toastError(response);
                }
                // Published even when null, so every call ends with exactly one value on success
                // or error.
                liveData.setValue(result);
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String message) {
                toastError(message);
                // Publishes null after the toast so the screen can leave its waiting state.
                liveData.setValue(null);
            }
        }, params);
    }

    /** Sets the new password of the number (with its SMS code); whether it was set. */
    public void resetPassword(String mobile, String code, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        DataRequestUtil.getInstance(getApplication()).post(url("xy_reset_password"), new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // isHogeValidData decides success; its third argument is passed as true in the
                // same way as for the SMS code.
                resetPasswordLiveData.setValue(ValidateHelper.isHogeValidData(getApplication(), response, true));
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String message) {
                toastError(message);
                resetPasswordLiveData.setValue(false);
            }
        }, params);
    }

    /** Fetches and keeps the member of the token, then tells the login succeeded. */
    public void getMemberInfo(final XYLoginResult login) {
        HashMap<String, Object> params = new HashMap<>();
        // login must be non-null; its access token authorises the request.
        params.put("access_token", login.getAccess_token());
        post("xy_member_info", params, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                List<UserBean> list = ValidateHelper.isHogeValidData(getApplication(), response, true)
                        ? JsonUtil.<UserBean>getSettingList(response) : null;
                // An invalid reply or an empty member list ends here without publishing anything,
                // so loginSuccessCallbackLiveData only fires on a stored member.
                if (list == null || list.isEmpty()) {
                    return;
                }
                UserBean user = list.get(0);
                // Fills the token before onUserLogin stores the member, so the stored member can
                // make authorised calls even when the reply omits the token.
                if (user.getAccess_token() == null) {
                    user.setAccess_token(login.getAccess_token());
                }
                MemberManager.onUserLogin(getApplication(), user);
                loginSuccessCallbackLiveData.setValue(new XYLoginResult(login.getToken_type(), login.getAccess_token(), "", user));
            }
        });
    }

    @Override
    protected void onCleared() {
        // Stops the countdown so that no tick runs against a cleared view model.
        handler.removeCallbacks(tick);
    }
}
