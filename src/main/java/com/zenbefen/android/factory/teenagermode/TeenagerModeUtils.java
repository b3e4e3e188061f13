package com.zenbefen.android.factory.teenagermode;

import android.content.Context;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ui.ToastUtil;
import com.zenbefen.android.util.DataConvertUtil;
import com.zenbefen.android.util.SharedPreferenceService;

/**
 * Teenager mode: where the app has it ("attrs/teenagerMode" "1"), a member who logs in is reminded of it
 * once a day.
 */
public class TeenagerModeUtils {

    public static final String SP_TEENAGER_TIP_DAY = "teenager_mode_tip_day";

    public static void checkTeenagerMode(Context context) {
        if (!"1".equals(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/teenagerMode", "0"))) {
            return;
        }
        SharedPreferenceService prefs = SharedPreferenceService.getInstance(context);
        String today = DataConvertUtil.getNowTime("yyyy-MM-dd");
        if (!today.equals(prefs.get(SP_TEENAGER_TIP_DAY, ""))) {
            prefs.put(SP_TEENAGER_TIP_DAY, today);
            ToastUtil.showToast(context, "为呵护未成年人健康成长，可在设置中开启青少年模式");
        }
    }
}
