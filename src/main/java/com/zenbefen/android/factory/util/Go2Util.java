package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.util.LogUtil;

import java.util.Map;

/**
 * The in-app router. A route is "sign://ClassName?k=v": it opens the activity
 * com.zenbefen.android.factory.ClassName (or ClassNameActivity) with sign and the parameters as extras;
 * a route naming no activity of this program goes to the system as a view intent of its URI, with the
 * same extras; an http(s) link opens in a browser.
 */
public class Go2Util {

    private static final String PACKAGE = "com.zenbefen.android.factory.";

    public static String join(String sign, String className, Map<String, String> params) {
        StringBuilder route = new StringBuilder(sign == null ? "" : sign).append("://").append(className);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                route.append(route.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=')
                        .append(Uri.encode(e.getValue()));
            }
        }
        return route.toString();
    }

    /** Opens outlink when given, else the route sign; extras go with it. */
    public static void goTo(Context context, String sign, String outlink, String third, Bundle extras) {
        String target = TextUtils.isEmpty(outlink) ? sign : outlink;
        if (context == null || TextUtils.isEmpty(target)) {
            return;
        }
        Intent intent;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            Uri uri = Uri.parse(target.contains("://") ? target : target + "://");
            String className = TextUtils.isEmpty(uri.getHost()) ? uri.getScheme() : uri.getHost();
            Class<?> cls = activityClass(className);
            intent = cls == null ? new Intent(Intent.ACTION_VIEW, uri) : new Intent(context, cls);
            intent.putExtra("sign", uri.getScheme());
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("Go2Util", target + ": " + e);
        }
    }

    private static Class<?> activityClass(String className) {
        for (String name : new String[]{className, className + "Activity"}) {
            try {
                Class<?> cls = Class.forName(PACKAGE + name);
                if (Activity.class.isAssignableFrom(cls)) {
                    return cls;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public static void startDetailActivity(Context context, String sign, String className, Object extra, Bundle bundle) {
        goTo(context, join(sign, className, null), "", "", bundle);
    }

    /** The about page: the bundle's "url". */
    public static void goAbout(Context context, Bundle bundle) {
        goTo(context, "", bundle == null ? "" : bundle.getString("url"), "", bundle);
    }

    /** The QR-code scanner page. */
    public static void gotoEWM(Context context) {
        goTo(context, join("qrcode", "QRCodeScan", null), "", "", null);
    }

    public static void goUserCenterActivity(Context context, String sign, boolean fromMenu) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromMenu", fromMenu);
        goTo(context, join(sign, "UserCenter", null), "", "", bundle);
    }
}
