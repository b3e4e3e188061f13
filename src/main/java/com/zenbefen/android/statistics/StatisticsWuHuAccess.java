/*
 * Forwards app statistics events to a platform helper class that is looked up by name and called
 * through reflection. Each generic event map is turned into the JSON rows and form maps that the
 * helper's static post methods take. initPlat must run first: it reads a base URL from the
 * third-party config and sets isInit, and while isInit is false onEvent drops every event. onEvent
 * routes by event_type and op_type to track methods, each of which builds a JSONObject from map
 * keys. That object goes to a sender that adds a table name or common device fields before the
 * reflective call, and every post passes the inherited mContext.
 */
package com.zenbefen.android.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenbefen.android.statistics.bean.StatsActionType;
import com.zenbefen.android.statistics.bean.StatsContentType;
import com.zenbefen.android.statistics.bean.StatsEventType;
import com.zenbefen.android.statistics.util.CommonUtil;
import com.zenbefen.android.statistics.util.StatsJsonUtil;
import com.zenbefen.android.statistics.util.StatsReflectUtil;
import com.zenbefen.android.util.AppUtils;
import com.zenbefen.android.util.DataConvertUtil;
import com.zenbefen.android.util.DeviceUtils;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsWuHuAccess extends StatisticsAccess {

    /**
     * The helper is resolved only at call time, so if it is absent, initPlat's init call fails and
     * the plugin stays uninitialized.
     */
    private static final String platClass = "com.zenbefen.android.library.wuhustatistics.WuHuStatisticsUtil";
    private static final String TAG = "StatisticsWuHuAccess";

    /**
     * Filled only from the CompWuHuStatistics config in initPlat; an empty value keeps isInit
     * false.
     */
    private String baseURL;

    /**
     * Does nothing here; launches are reported when onEvent receives an app_launch event_type.
     */
    @Override
    public void onAppStart(HashMap<String, Object> datas) {

    }

    @Override
    protected void initPlat() {
        if (params != null) {
            // The third-party settings arrive as one JSON string, so the platform's own block must
            // be parsed out of it.
            String thirdpartyParams = params.getString("thirdpartyParams");
            if (!TextUtils.isEmpty(thirdpartyParams)) {
                try {
                    JSONObject object = new JSONObject(thirdpartyParams);
                    JSONObject platConfig = StatsJsonUtil.getObjByKey(object, "CompWuHuStatistics");
                    if (platConfig != null) {
                        baseURL = StatsJsonUtil.parseJsonBykey(platConfig, "wuhuStatisticsBaseUrl");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // isInit turns true only when a URL was found and the reflective init did not throw.
        if (!TextUtils.isEmpty(baseURL)) {
            isInit = initPlat(baseURL);
        } else {
            isInit = false;
        }
    }

    @Override
    public void onEvent(HashMap<String, Object> parmas) {
        LogUtil.i(platTag, "onEvent");
        // Before a successful init every event is ignored, including login and launch.
        if (!isInit) {
            return;
        }
        //event_type动作类型
        String event_type = (String) parmas.get("event_type");
        // 栏目、标签、组件名称
        String column_name = (String) parmas.get("data_tab_name");
        // A menu click on the tab named 我的 is reported as a member record, the same as a login,
        // and stops routing there.
        if (column_name != null && column_name.equals("我的") && TextUtils.equals(event_type, String.valueOf(StatsActionType.menu_click))) {
            trackLoginAction(parmas);
            return;
        }
        // 启动
        if (TextUtils.equals(event_type, String.valueOf(StatsEventType.app_launch))) {
            trackAppLaunch(parmas);
            return;
        }
        // 登录/注册，以及登录、注册页面
        if (TextUtils.equals(event_type, String.valueOf(StatsActionType.login)) || TextUtils.equals(event_type, String.valueOf(StatsActionType.register))) {
            trackLoginAction(parmas);
            return;
        } else if (TextUtils.equals(event_type, String.valueOf(StatsActionType.page))) {
            String data_column_name = (String) parmas.get("data_column_name");
            if (TextUtils.equals(data_column_name, "page_login")) {
                trackLoginAction(parmas);
            } else if (TextUtils.equals(data_column_name, "page_register")) {
                trackLoginAction(parmas);
            }
        }
        // 互动事件类型
        String op_type = (String) parmas.get("op_type");
        // op_type is remapped to numeric codes (content click 3, like 0, collect 1, share 2). The
        // Integer overwrites the String in the caller's own map, and trackNewsOperation then
        // copies it into its row.
        if (TextUtils.equals(op_type, String.valueOf(StatsEventType.click))) {
            String content_type = (String) parmas.get("content_type");
            if (TextUtils.equals(content_type, String.valueOf(StatsContentType.content))) {
                // Only clicks on content items are reported. One such click produces three sends:
                // a news row, a newsId row on the empty-table endpoint, and an operation log row.
                parmas.put("op_type", 3);
                trackNewsPage(parmas);
                trackNewsPage1(parmas);
                trackNewsOperation(parmas);
            }

        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.comment))) {
            // A comment is sent only when member_id is present, which isInValid checks inside
            // trackComment.
            trackComment(parmas);
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.like))) {
            //点赞
            parmas.put("op_type", 0);
            trackNewsOperation(parmas);
            return;
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.collect))) {
            //收藏
            parmas.put("op_type", 1);
            trackNewsOperation(parmas);
        } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.share))) {
            //分享
            parmas.put("op_type", 2);
            trackNewsOperation(parmas);
        }
    }


    //底部导航栏点击
    private void trackTabClick(String tabName, Map<String, Object> params) {
        // The tab name is nested as a JSON string under remark, and the event goes out with common
        // device fields through postInfo.
        try {
            JSONObject content = new JSONObject();
            content.put("bottom_tab_name", tabName);
            JSONObject jsonObject = getContentParams("click_event", params);
            jsonObject.put("remark", content.toString());
            trackEvent(params, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //登录页
    private void trackLoginPage(Map<String, Object> params) {
        // Every identity field of this row is filled from the map's id entry.
        JSONObject jsonObject = getContentParams("login_page_view", params);
        LogUtil.i("StatisticsWuHuAccess", "登录参数：" + params.toString());
        try {
            jsonObject.put("id", params.get("id"));
            jsonObject.put("member_name", params.get("id"));
            jsonObject.put("nick_name", params.get("id"));
            jsonObject.put("gender", params.get("id"));
            jsonObject.put("created_at", params.get("id"));
            jsonObject.put("mobile", params.get("id"));
            jsonObject.put("ID", params.get("id"));
            jsonObject.put("province+city+dist+detail", params.get("id"));
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked here instead of being logged.
            throw new RuntimeException(e);
        }
        trackEvent(params, jsonObject);

    }


    //注册页
    private void trackRegisterPage(Map<String, Object> params) {
        try {

            // page_source is a fixed value, and the object is stored as a string under remark.
            JSONObject content = new JSONObject();
            content.put("page_source", "登录页");
            JSONObject contentParams = getContentParams("regis_page_view", params);
            contentParams.put("remark", content.toString());
            trackEvent(params, contentParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //账号登录/注册
    private void trackLoginAction(Map<String, Object> params) {
        //未登录
        if (isInValid(params)) {
            // Without a member_id no member record is sent.
            LogUtil.e("未登录，请登录");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", params.get("member_id"));
            json.put("member_name", params.get("id"));
            json.put("nick_name", params.get("user_name"));
            // Empty or missing sex gives -1, 男性 gives 1, and any other text gives 0; for example,
            // sex "女性" becomes 0.
            json.put("gender", TextUtils.isEmpty((String) params.get("sex")) ? -1 : (params.get("sex").equals("男性") ? 1 : 0));
            // The current time at the moment of reporting, in seconds precision.
            json.put("created_at", DataConvertUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
            json.put("mobile", params.get("phone_num"));
            json.put("id", params.get("customer_id"));
        } catch (Exception e) {
            LogUtil.e("StatisticsWuHuAccess", e.toString());
        }

        // The same row is sent three ways: to the member table, to member statistics with an empty
        // table name (array form), and to member statistics with the member table (single object
        // plus operateType 1).
        trackEvent(json, "member");
        trackMemberStatisticsEvent(json, "");
        trackMemberStatisticsEvent(json, "member");

    }

    //文章点击
    private void trackNewsPage(Map<String, Object> params) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", params.get("data_content_id"));
            jsonObject.put("title", params.get("data_title"));
            jsonObject.put("source", params.get("data_content_fromid"));
            // String.valueOf turns a missing publish time into the text "null" before it is
            // formatted.
            String formatData = DataConvertUtil.setFormatData(String.valueOf(params.get("data_publish_time")), "yyyy-MM-dd HH:mm:ss");
            jsonObject.put("publish_time", formatData);
            trackEvent(jsonObject, "news");
            trackNewsStatisticsEvent(jsonObject, "news");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //文章点击
    private void trackNewsPage1(Map<String, Object> params) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("newsId", params.get("data_content_id"));
            String formatData = DataConvertUtil.setFormatData(String.valueOf(params.get("data_publish_time")), "yyyy-MM-dd HH:mm:ss");
            jsonObject.put("publish_time", formatData);
            // An empty table name routes this row to postWithFormData1 instead of
            // postWithFormData.
            trackEvent(jsonObject, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //发送评论
    private void trackComment(Map<String, Object> params) {
        // Comments without a member_id are not reported.
        if (isInValid(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // id comes from user_id, while member_id is sent as a separate field.
            json.put("id", params.get("user_id"));
            json.put("member_id", params.get("member_id"));
            json.put("content", params.get("data_comment_content"));
            json.put("created_at", DataConvertUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
            json.put("content_id", params.get("data_content_id"));
            trackEvent(json, "member_comment");
        } catch (JSONException e) {
            LogUtil.e("StatisticsWuHuAccess", e.toString());
            e.printStackTrace();
        }
    }

    //点赞、收藏、分享
    private void trackNewsOperation(HashMap<String, Object> params) {
        // Likes, collects, shares and content clicks are all dropped when member_id is empty.
        if (isInValid(params)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("account_id", params.get("member_id"));
            jsonObject.put("op_type", params.get("op_type"));
            jsonObject.put("news_id", params.get("data_content_id"));
            // This timestamp has minute precision, unlike the seconds used by the other rows.
            String nowTime = DataConvertUtil.getNowTime("yyyy-MM-dd HH:mm");
            jsonObject.put("create_time", nowTime);
            trackNewsOperationEvent(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //收藏
    private void trackCollect(Map<String, Object> params) {
        try {
            JSONObject content = new JSONObject();
            // The news id is nested as a JSON string under remark and sent with common params.
            content.put("news_id", params.get("data_content_id"));
            JSONObject jsonObject = getContentParams("news_collect_click", params);
            jsonObject.put("remark", content.toString());
            trackEvent(params, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //分享
    private void trackShare(Map<String, Object> params) {
        try {
            JSONObject content = new JSONObject();
            content.put("news_id", params.get("data_content_id"));
            // share_type is mapped to a platform label by CommonUtil before being nested in
            // remark.
            content.put("share_platform", CommonUtil.getShareStr((String) params.get("share_type")));
            JSONObject jsonObject = getContentParams("news_share_click", params);
            jsonObject.put("remark", content.toString());

            trackEvent(params, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void trackAppLaunch(Map<String, Object> params) {
        // Launches are reported only with a member_id, so launches while logged out are not sent.
        if (isInValid(params)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        LogUtil.i("app 启动参数：" + params);
        try {
            // The city is a fixed placeholder and is not read from the event.
            jsonObject.put("locating_city", "未知");
            jsonObject.put("open_time", DataConvertUtil.getNowTime("yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("account_id", params.get("member_id"));
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so a bad value stops the launch report.
            throw new RuntimeException(e);
        }
        trackLaunchEvent(jsonObject);
    }


    private boolean isInValid(Map<String, Object> params) {
        // Both a missing and an empty member_id count as invalid; for example, member_id ""
        // returns true and skips the event.
        if (TextUtils.isEmpty((String) params.get("member_id"))) {
            return true;
        }
        return false;
    }

    private void trackAppTerminate(Map<String, Object> params) {
        // Lifecycle events carry only the event name, user fields and the common device map.
        trackEvent(params, getContentParams("app_terminate", params));
    }

    private void trackAppForeground(Map<String, Object> params) {
        trackEvent(params, getContentParams("app_foreground", params));
    }

    private void trackAppBackground(Map<String, Object> params) {
        trackEvent(params, getContentParams("app_background", params));
    }


    private boolean initPlat(String url) {
        try {
            // Passes the base URL to the helper's static init; any exception is logged, and false
            // keeps isInit off.
            StatsReflectUtil.invokeByStaticMethod(platClass, "init", new Class[]{String.class}, new Object[]{url});
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            return false;
        }
    }

    //会员操作行为上报
    private void trackNewsOperationEvent(JSONObject contentParams) {
        // Writes one row to member_operation_log, wrapped in a single-element array that is
        // serialized to a string.
        Map<String, Object> newParams = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(contentParams);
        newParams.put("tableName", "member_operation_log");
        newParams.put("data", jsonArray.toString());
        StatsReflectUtil.invokeByStaticMethod(platClass, "postWithFormData", new Class[]{Context.class, Map.class}, new Object[]{mContext, newParams});
    }

    //带公共参数上报
    private void trackEvent(Map<String, Object> params, JSONObject contentParams) {

        // Unlike the form-data senders, this one puts the JSONArray object itself under content
        // next to the device fields and posts through postInfo.
        Map<String, Object> commonParams = getCommonParams(mContext, params);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(contentParams);
        commonParams.put("content", jsonArray);
        StatsReflectUtil.invokeByStaticMethod(platClass, "postInfo", new Class[]{Context.class, Map.class}, new Object[]{mContext, commonParams});
        LogUtil.i(platTag, "trackEvent：" + "--params:" + commonParams.toString());
    }

    //按表名上报，表名为空时走另一接口
    private void trackEvent(JSONObject contentParams, String tableName) {

        Map<String, Object> newParams = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(contentParams);
        newParams.put("data", jsonArray.toString());
        newParams.put("tableName", tableName);
        // postWithFormData1 receives the map with its empty tableName still set.
        if (TextUtils.isEmpty(tableName)) {
            StatsReflectUtil.invokeByStaticMethod(platClass, "postWithFormData1", new Class[]{Context.class, Map.class}, new Object[]{mContext, newParams});
        } else {
            StatsReflectUtil.invokeByStaticMethod(platClass, "postWithFormData", new Class[]{Context.class, Map.class}, new Object[]{mContext, newParams});
        }


    }

    private void trackMemberStatisticsEvent(JSONObject contentParams, String tableName) {
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("tableName", tableName);
        // An empty table name sends the row as a one-element array string to one endpoint. A named
        // table sends the bare object string with operateType 1 to the other endpoint.
        if (TextUtils.isEmpty(tableName)) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(contentParams);
            newParams.put("data", jsonArray.toString());
            StatsReflectUtil.invokeByStaticMethod(platClass, "postWithFormDataMemberStatistics", new Class[]{Context.class, Map.class}, new Object[]{mContext, newParams});

        } else {
            newParams.put("data", contentParams.toString());
            newParams.put("operateType", 1);
            StatsReflectUtil.invokeByStaticMethod(platClass, "postWithFormDataMemberStatistics1", new Class[]{Context.class, Map.class}, new Object[]{mContext, newParams});
        }
    }

    private void trackNewsStatisticsEvent(JSONObject contentParams, String tableName) {
        // Same form as the named-table branch of trackMemberStatisticsEvent: bare object string,
        // table name and operateType 1.
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("tableName", tableName);
        newParams.put("data", contentParams.toString());
        newParams.put("operateType", 1);
        StatsReflectUtil.invokeByStaticMethod(platClass, "postWithFormDataMemberStatistics1", new Class[]{Context.class, Map.class}, new Object[]{mContext, newParams});
    }

    //app启动
    private void trackLaunchEvent(JSONObject contentParams) {
        Map<String, Object> newParams = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(contentParams);
        newParams.put("data", jsonArray.toString());
        // Launch rows always go to member_open_log.
        newParams.put("tableName", "member_open_log");
        StatsReflectUtil.invokeByStaticMethod(platClass, "postWithFormData", new Class[]{Context.class, Map.class}, new Object[]{mContext, newParams});
    }

    private JSONObject getContentParams(String eventName, Map<String, Object> params) {
        // JSON errors are only printed, so the caller may get a partly filled object.
        JSONObject content = new JSONObject();
        try {
            content.put("userId", params.get("user_id"));
            content.put("userName", params.get("user_name"));
            // Epoch milliseconds are integer-divided into whole seconds; for example, 12345678 ms
            // gives "12345".
            content.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            content.put("event", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }


    private Map<String, Object> getCommonParams(Context context, Map<String, Object> params) {
        Map<String, Object> common = new HashMap<>();
        if (params != null) {
            // deviceId is added only when an event map is given; all the other fields come from
            // the device and the utilities.
            common.put("deviceId", params.get("device_token"));//设备号
        }
        //App信息
        common.put("appName", AppUtils.getAppName());
        common.put("appVersion", DeviceUtils.getVersionName(context));
        common.put("appPackage", AppUtils.getAppPackageName());
        //手机信息
        common.put("deviceModel", android.os.Build.MODEL);
        common.put("brand", Build.BRAND);
        common.put("system", DeviceUtils.getSystem());
        // system and osVersion both take the same DeviceUtils.getSystem() value.
        common.put("osVersion", DeviceUtils.getSystem());
        //网络信息
        common.put("networkType", CommonUtil.getNetworkStr(NetworkUtils.getNetworkType()));
        //屏幕分辨率
        common.put("resolution", CommonUtil.getResolution(context));
        //地域信息
        common.put("locCounty", CommonUtil.getLocDistrict());
        common.put("locCity_id", CommonUtil.getLocCity());
        common.put("locProvinceId", CommonUtil.getLocProvince());

        return common;
    }

    @Override
    public String getPlatTag() {
        // A fixed tag that identifies this platform to the base class.
        return "WuHuStatistics";
    }

    /**
     * Nothing is cleared on reset, so baseURL and isInit keep the values that initPlat set.
     */
    @Override
    public void onModuleReset() {

    }

}
