/*
 * Groups static helpers: view setters that tolerate null, dp conversion, device and app facts, a
 * shared FinalDb with one cached reply per url, an in-memory cookie jar, and the member session
 * calls. For member info, getUserInfo or getXinHuaUserInfo go through fetchUserInfo. That method
 * checks MemberManager.isUserLogin, requests "member_info" with the stored access token, validates
 * the reply with ValidateHelper, and parses it with JsonUtil.getSettingList before calling back.
 * Shared state is the database handle with the context it was opened for, and the per-host cookie
 * map; both are static for the process.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.interfaces.LoadUserInfoListener;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ToastUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.CoreUtils;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.NetworkUtils;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SharedPreferenceService;
import com.zenbefen.android.util.SizeUtils;

import net.tsz.afinal.db.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * General helpers: views, device and app facts, the database, the member's session.
 */
public class Util {

    /**
     * The cached database and the Context it was opened with. getFinalDb reopens when
     * CoreUtils.getContext returns a different object.
     */
    private static FinalDb finalDb;
    private static Context finalDbContext;

    /**
     * The literal text "null" also counts as empty, like null and "".
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    /**
     * Does nothing for a null view; null text is shown as empty.
     */
    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void setTextView(TextView view, String text) {
        setText(view, text);
    }

    public static void setVisibility(View view, int visibility) {
        ResourceUtils.setVisibility(view, visibility);
    }

    /** dp to px. */
    public static int dip2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    /** dp to px. */
    public static int toDip(int dp) {
        return SizeUtils.dp2px(dp);
    }

    public static Handler getHandler(Context context) {
        // Each call makes a new Handler on the context's main looper, so work posted to it runs on
        // the UI thread.
        return new Handler(context.getMainLooper());
    }

    public static int getStatusBarHeight2(Activity activity) {
        // Looks up the platform's status_bar_height dimen by name and gives 0 when the id is not
        // found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The list cut into parts of size n (the last may be shorter). */
    public static List<List> splitList(List list, int n) {
        List<List> parts = new ArrayList<>();
        // Steps i by n, so n must be positive. Example: 5 items with n 2 give [0,1], [2,3], [4]. A
        // null list gives no parts.
        for (int i = 0; list != null && i < list.size(); i += n) {
            // Each subList is copied, so a part does not share storage with the source list or
            // break when the source changes.
            parts.add(new ArrayList(list.subList(i, Math.min(i + n, list.size()))));
        }
        return parts;
    }

    /** The app's database. */
    public static synchronized FinalDb getFinalDb() {
        Context context = CoreUtils.getContext();
        // Reopens when no handle exists yet or the context has changed since it was opened. The
        // method is synchronized so two threads do not both create the handle.
        if (finalDb == null || finalDbContext != context) {
            finalDb = FinalDb.create(context, "zenbefen.db");
            finalDbContext = context;
        }
        return finalDb;
    }

    /** The cached reply of url (a row of clazz with fields url and data), or null. */
    public static Object find(FinalDb fdb, Class clazz, String url) {
        // Takes the first row stored for the url. save keeps one row per url by deleting before
        // inserting.
        List list = fdb.findAllByWhere(clazz, "url = ?", new String[]{url}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Caches the reply data of url as a row of clazz (fields url, data and save_time if it has them). */
    public static void save(FinalDb fdb, Class clazz, String data, String url) {
        try {
            // The row is built through JsonUtil.toBean, so only the fields clazz declares among
            // url, data and save_time are filled; the others keep their defaults.
            Object row = JsonUtil.toBean(new JSONObject().put("url", url).put("data", data)
                    .put("save_time", String.valueOf(System.currentTimeMillis())), clazz);
            // Earlier rows for the url are deleted first, which keeps one cached reply per url.
            fdb.deleteByWhere(clazz, "url = ?", url);
            fdb.save(row);
        } catch (ReflectiveOperationException | JSONException e) {
            // Reflection or JSON failures become an unchecked IllegalArgumentException, so the
            // caller sees the failure instead of a silent miss.
            throw new IllegalArgumentException(e);
        }
    }

    // ---- the device and the app

    public static boolean isConnected() {
        // Any network type other than -1 counts as connected.
        return NetworkUtils.getNetworkType() != -1;
    }

    public static boolean isWifiActive(Context context) {
        return NetworkUtils.getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing versionName or a failed lookup gives "". Callers such as the privacy
            // prompt comparison therefore always get text.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getProgramName(Context context) {
        // loadLabel gives the app's label, and String.valueOf turns that CharSequence into text.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getSystem() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getTypes() {
        return Build.MODEL;
    }

    public static String getDebug() {
        return Variable.IS_DEBUG ? "1" : "0";
    }

    /** An id made once for this install. */
    public static String getDeviceToken(Context context) {
        SharedPreferenceService prefs = SharedPreferenceService.getInstance(context);
        // Stored in shared preferences on first use, so the token stays the same until app data is
        // cleared. Removing the dashes from the UUID leaves 32 hex characters.
        String token = prefs.get("device_token", "");
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.put("device_token", token);
        }
        return token;
    }

    /** The device's first IPv4 address that is not loopback, "" when none. */
    public static String getPhoneIP(Context context) {
        try {
            // Walks every interface and address in enumeration order and returns the first IPv4
            // address that is not loopback; IPv6 addresses are passed over. Any exception,
            // including a null interface list, gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Cookies per host name, shared by every jar that getCookieJar returns and kept only in
     * memory.
     */
    private static final Map<String, List<Cookie>> COOKIES = new HashMap<>();

    /** Keeps the cookies each host sets, for this run. */
    public static CookieJar getCookieJar(Context context) {
        return new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                synchronized (COOKIES) {
                    // Keeps the stored cookies whose name the response does not set again, then
                    // appends the new ones, so a cookie with the same name is replaced. Example:
                    // stored a=1, b=2 and a response setting b=3 leave a=1, b=3.
                    List<Cookie> kept = new ArrayList<>();
                    // loadForRequest re-enters the same lock from inside this block, which Java
                    // monitors allow.
                    for (Cookie c : loadForRequest(url)) {
                        boolean replaced = false;
                        for (Cookie n : cookies) {
                            replaced |= n.name().equals(c.name());
                        }
                        if (!replaced) {
                            kept.add(c);
                        }
                    }
                    kept.addAll(cookies);
                    COOKIES.put(url.host(), kept);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                synchronized (COOKIES) {
                    List<Cookie> list = COOKIES.get(url.host());
                    // Returns a copy, so callers cannot change the shared list outside the lock.
                    return list == null ? new ArrayList<Cookie>() : new ArrayList<>(list);
                }
            }
        };
    }

    // ---- the member's session

    /** Fetches the member info ("member_info") of the signed-in member, keeps it, then calls back. */
    public static void getUserInfo(Context context, LoadUserInfoListener listener) {
        getUserInfo(context, listener, true);
    }

    /** As above; showError: toast a failure while a member is signed in. */
    public static void getUserInfo(final Context context, final LoadUserInfoListener listener, final boolean showError) {
        // Wraps the caller's listener so that a successful fetch updates MemberManager before the
        // caller's success runs.
        fetchUserInfo(context, "member_info", new LoadUserInfoListener() {
            @Override
            public void success(UserBean userBean) {
                MemberManager.onUserInfoUpdate(context, userBean);
                listener.success(userBean);
            }

            @Override
            public void error() {
                // Toasts only when showError is set and a member is still signed in. When nobody
                // is signed in, fetchUserInfo fails at once without a toast.
                if (showError && MemberManager.isUserLogin()) {
                    ToastUtil.showToast(context, getString(com.zenbefen.android.factory.R.string.user_info_error));
                }
                listener.error();
            }
        });
    }

    /** The member info of the signed-in member, not kept: the caller decides. */
    public static void getXinHuaUserInfo(Context context, LoadUserInfoListener listener) {
        fetchUserInfo(context, "member_info", listener);
    }

    private static void fetchUserInfo(final Context context, String apiKey, final LoadUserInfoListener listener) {
        // Without a signed-in member no request is made, and error is called synchronously.
        if (!MemberManager.isUserLogin()) {
            listener.error();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Variable.SETTING_USER_TOKEN);
        DataRequestUtil.getInstance(context).request(ConfigureUtils.getUrl(ConfigureUtils.api_map, apiKey, params),
                new HGLNet.SuccessResponseListener() {
                    @Override
                    public void successResponse(String response) {
                        // An invalid reply (empty, empty list or ErrorText) and a reply with no
                        // parsable member both end in error. Otherwise only the first member is
                        // passed on.
                        List<UserBean> list = ValidateHelper.isHogeValidData(context, response)
                                ? JsonUtil.<UserBean>getSettingList(response) : null;
                        if (list == null || list.isEmpty()) {
                            listener.error();
                        } else {
                            listener.success(list.get(0));
                        }
                    }
                }, new HGLNet.ErrorResponseListener() {
                    @Override
                    public void errorResponse(String message) {
                        listener.error();
                    }
                });
    }

    /** Signs the member out: tells the server ("member_logout", when configured) and forgets the member here. */
    public static void loginOut(Context context) {
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "member_logout");
        // The server call is skipped when member_logout has no URL or nobody is signed in. It is
        // sent without listeners, so its result is not checked.
        if (!url.isEmpty() && MemberManager.isUserLogin()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", Variable.SETTING_USER_TOKEN);
            DataRequestUtil.getInstance(context).post(url, null, null, params);
        }
        // The local sign-out runs whether or not the request was made.
        MemberManager.onUserInfoClear();
    }
}
