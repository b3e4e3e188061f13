package com.zenbefen.android.factory.util;

import android.content.Context;
import android.net.Uri;

import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.util.CoreUtils;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.SharedPreferenceService;

import java.util.Map;

/**
 * The app's requests (over {@link HGLNet}): GET, form POST and file download; listeners may be null and are
 * called on the main thread.
 */
public class DataRequestUtil {

    private static DataRequestUtil instance;
    private final Context context;

    private DataRequestUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DataRequestUtil getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DataRequestUtil(context);
        }
        return instance;
    }

    public void request(String url, HGLNet.SuccessResponseListener ok, HGLNet.ErrorResponseListener err) {
        HGLNet.get(url, ok, err);
    }

    public void post(String url, HGLNet.SuccessResponseListener ok, HGLNet.ErrorResponseListener err, Map<String, ?> params) {
        HGLNet.post(url, params, ok, err);
    }

    public void downLoad(String url, String dirPath, String fileName, HGLNet.FileResponseListener ok,
                         HGLNet.ErrorResponseListener err, HGLNet.ProgressResponseListener progress) {
        HGLNet.downLoad(url, dirPath, fileName, ok, err, progress);
    }

    /** The start's hook for the monitor report, which needs nothing from it. */
    public void initMonitorReport() {
    }

    /** The privacy-policy version the user accepted as a query part ("&privacy_version=.."), "" when none. */
    public static String getPrivacyInfo() {
        String version = SharedPreferenceService.getInstance(CoreUtils.getContext()).get(Constants.SP_VERSION_FOR_PRIVACY, "");
        return version.isEmpty() ? "" : "&privacy_version=" + Uri.encode(version);
    }
}
