/*
 * Puts one login or registration event for a member into a flat map and sends it to HGLNewsReport
 * in a single call. Nothing is sent for a null user.
 */
package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.statistics.HGLNewsReport;
import com.zenbefen.android.statistics.util.StatsConstants;

import java.util.HashMap;

/**
 * The login's statistics.
 */
public class LoginBaseUtil {

    /** Reports the member's login or register (actionType) and how (loginType) to the statistics. */
    public static void sendStatisticsUserInfo(UserBean user, String actionType, String loginType) {
        if (user == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("event_type", actionType);
        // A null login type is sent as an empty string.
        map.put(StatsConstants.KEY_DATA_LOGIN_TYPE, loginType == null ? "" : loginType);
        map.put("member_id", user.getMember_id());
        // The member id goes under two keys: the literal one and the statistics constant.
        map.put(StatsConstants.KEY_INFO_USER_ID, user.getMember_id());
        map.put("id", user.getMember_name());
        map.put("user_name", user.getNick_name());
        map.put("phone_num", user.getMobile());
        // This is always "success", because the method has no path for a failed login.
        map.put("data_content", "success");
        HGLNewsReport.sendNewsReportWithDict(map);
    }
}
