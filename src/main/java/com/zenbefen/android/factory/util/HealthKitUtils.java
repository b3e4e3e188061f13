/*
 * Forwards health-data calls by reflection to the class
 * com.zenbefen.android.factory.CompHealthKitUtils, so there is no compile-time tie to it, and a
 * missing class only ends up in a catch. Both methods do nothing while
 * PrivacyPolicyUtil.isFirstShowPrivacyPolicyViewForNewVersion returns true.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.text.TextUtils;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.views.jswebview.CallBackFunction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class HealthKitUtils {

    public static void initHealthKitSDK(Activity activity) {
        if (PrivacyPolicyUtil.isFirstShowPrivacyPolicyViewForNewVersion(BaseApplication.getInstance())) {
            return;
        }
        Class<?> clazz = null;
        try {
            // Failures here, including a missing class, are only printed.
            clazz = Class.forName("com.zenbefen.android.factory.CompHealthKitUtils");
            Method method = clazz.getMethod("initService", Activity.class);
            method.invoke(null, activity);
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps what the invoked method threw; printing the target
            // shows that real cause.
            e.getTargetException().printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射调用健康组件读取数据
     *
     * @param activity
     * @param dataType
     * @param typeList
     */
    public static void readData(Activity activity, String dataType, ArrayList<String> typeList, CallBackFunction callBackFunction) {
        if (PrivacyPolicyUtil.isFirstShowPrivacyPolicyViewForNewVersion(BaseApplication.getInstance())) {
            return;
        }
        // Missing input returns silently, without calling callBackFunction.
        if (TextUtils.isEmpty(dataType) || typeList == null || typeList.size() == 0) {
            return;
        }
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.zenbefen.android.factory.CompHealthKitUtils");
            Method method = clazz.getMethod("readData", Activity.class, String.class, ArrayList.class, CallBackFunction.class);
            method.invoke(null, activity, dataType, typeList, callBackFunction);
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
            // A failure in the lookup or the call is sent back as a JSON message with code -1, so
            // the caller gets a reply instead of waiting.
            callBackFunction.onCallBack("{\"code\":-1,\"msg\":\"health kit unavailable\"}");
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack("{\"code\":-1,\"msg\":\"health kit unavailable\"}");
        }
    }

}
