package com.zenbefen.android.factory;

import android.app.Activity;

import com.zenbefen.android.factory.views.jswebview.CallBackFunction;
import com.zenbefen.stub.health.HealthDataService;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The health kit component (reached by name from HealthKitUtils): connects to the device's health data
 * service and answers a page's read through its callback, as JSON: {"code":0,"dataType":..,"data":{field:
 * value}} with the fields that have a reading, or {"code":-1,"msg":..} before initService.
 */
public class CompHealthKitUtils {

    public static void initService(Activity activity) {
        HealthDataService.connect(activity);
    }

    public static void readData(Activity activity, String dataType, ArrayList typeList, CallBackFunction callBackFunction) {
        JSONObject reply = new JSONObject();
        try {
            if (!HealthDataService.isConnected()) {
                reply.put("code", -1).put("msg", "health service not initialized");
            } else {
                JSONObject data = new JSONObject();
                for (Object field : typeList) {
                    data.putOpt(String.valueOf(field), HealthDataService.read(dataType, String.valueOf(field)));
                }
                reply.put("code", 0).put("dataType", dataType).put("data", data);
            }
        } catch (Exception ignored) {
        }
        if (callBackFunction != null) {
            callBackFunction.onCallBack(reply.toString());
        }
    }
}
