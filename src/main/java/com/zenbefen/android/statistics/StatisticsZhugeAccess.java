/*
 * Forwards the app's statistics events to a third-party analytics SDK that it reaches only by
 * reflection on a wrapper class. initPlat reads an app key and upload URL from the inherited
 * params, initializes the SDK and, on success, records a launch event. Every onEvent call is
 * dropped until that has set isInit. onEvent maps each incoming data map to one or more configured
 * event ids through a chain of special cases and rule-based id generation. trackDataEvent,
 * trackOneEvent and track then resolve each id to a configured SDK event name and parameters and
 * send it.
 */
package com.zenbefen.android.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.statistics.bean.StatsActionType;
import com.zenbefen.android.statistics.bean.StatsContentType;
import com.zenbefen.android.statistics.bean.StatsEventType;
import com.zenbefen.android.statistics.util.EventPageActionUtil;
import com.zenbefen.android.statistics.util.EventTrackNameUtil;
import com.zenbefen.android.statistics.util.NewsReportUtil;
import com.zenbefen.android.statistics.util.StatsJsonUtil;
import com.zenbefen.android.statistics.util.ZhugeParamUtil;
import com.zenbefen.android.util.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notes: 诸葛埋点sdk接入
 * 配置项：
 * key:CompZhuGeStatistics
 * 参数说明：zhuge_appkey,zhuge_uploadurl三方key和url
 * 配置示例：
 *  "json":{
 *     "CompZhuGeStatistics":{"zhuge_appkey":"","zhuge_uploadurl":""}
 * }
 */
public class StatisticsZhugeAccess extends StatisticsAccess {

    /**
     * Key in params whose value is a JSON string holding the CompZhuGeStatistics object described
     * above.
     */
    public static final String THIRD_PARTY_PARAMS = "thirdpartyParams";

    /**
     * App key and upload URL parsed from that JSON; both must be non-empty for initialization to
     * be attempted.
     */
    private String appKey;
    private String uploadApi;

    /**
     * Wrapper class loaded by Class.forName in every SDK call. It must declare a no-argument
     * constructor and init, flush and track methods with the signatures looked up below, or the
     * call is logged and reported as failed.
     */
    private static final String platClass = "com.zenbefen.android.factory.ZhuGeStatisticsUtil";

    /**
     * Reads the platform config, then initializes the SDK only when both values are present. If
     * params is null or the JSON lacks the key, appKey and uploadApi keep whatever they already
     * hold (null on a first call), and isInit ends false unless they were set before. A
     * JSONException is printed and likewise skips the parsing.
     */
    @Override
    protected void initPlat() {
        String thirdParty = null;
        if (params != null) {
            // Runs whenever params exist, whether or not the platform JSON below parses.
            ZhugeParamUtil.initConfig(mContext);
            thirdParty = params.getString(THIRD_PARTY_PARAMS);
            if (!TextUtils.isEmpty(thirdParty)) {
                try {
                    JSONObject jsonObject = new JSONObject(thirdParty);
                    JSONObject plat_config = StatsJsonUtil.getObjByKey(jsonObject, "CompZhuGeStatistics");
                    if (plat_config != null) {
                        appKey = StatsJsonUtil.parseJsonBykey(plat_config, "zhuge_appkey");
                        uploadApi = StatsJsonUtil.parseJsonBykey(plat_config, "zhuge_uploadurl");
                        LogUtil.i(platTag, "zhuge_plat_config " + plat_config.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(uploadApi)) {
            // Calls the reflective overload of the same name. The launch event is sent only once
            // isInit is true, because trackSimpleEvent itself does not check isInit.
            isInit = initPlat(appKey, uploadApi);
            if (isInit) {
                trackSimpleEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.app_launch));
            }
        } else {
            isInit = false;
        }
    }

    /**
     * Dispatches one raw event map, and datas must be non-null. Checks run in a fixed order and
     * each matching branch returns, so a new case must be placed deliberately. The order is app
     * launch and terminate, tab-bar menu clicks, login, register and the login page, then behavior
     * or event_from_type "1" events tracked by op_type, then page start and end, then view_browse,
     * then click special cases. Last come rule-based id generation, the comment, like and share
     * extras and the tab check.
     */
    @Override
    public void onEvent(HashMap<String, Object> datas) {
        if (!isInit) {
            return;
        }
        String event_from_type = NewsReportUtil.toString(datas.get("event_from_type"));
        String content_type = NewsReportUtil.toString(datas.get("content_type"));
        String event_type = NewsReportUtil.toString(datas.get("event_type"));
        String op_type = NewsReportUtil.toString(datas.get("op_type"));

        // module_id holds the data_module_sign value while module_app_id holds the map's module_id
        // entry; id generation takes module_app_id as its first, optional argument.
        String module_id = NewsReportUtil.toString(datas.get("data_module_sign"));
        String module_app_id = NewsReportUtil.toString(datas.get("module_id"));
        //先特判
        if (TextUtils.equals(event_type, String.valueOf(StatsEventType.app_launch))) {
            // An incoming app_launch is recorded as the first_enter id, distinct from the
            // app_launch id that initPlat sends.
            trackSimpleEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.first_enter));
            return;
        } else if (TextUtils.equals(event_type, String.valueOf(StatsEventType.app_terminate))) {
            // Terminate goes through trackSimpleEvent, which also flushes the SDK for this id.
            trackSimpleEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.app_terminate));
            return;
        }

        String data_tab_name = NewsReportUtil.toString(datas.get("data_tab_name"));
        String data_column_name = NewsReportUtil.toString(datas.get("data_column_name"));
        String data_title = (String) datas.get("data_title");
        //menu_click需要特殊处理
        if (TextUtils.equals(event_type, String.valueOf(StatsActionType.menu_click))
                && !TextUtils.isEmpty(data_tab_name) && TextUtils.isEmpty(data_column_name) && TextUtils.isEmpty(data_title)) {
            // Only a menu click with a tab name but no column name and no title counts as a
            // tab-bar switch. Other menu clicks fall through to the generic paths below.
            trackDataEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.tabbar), datas);
            return;
        } else if (TextUtils.equals(event_type, String.valueOf(StatsActionType.login))) {
            // Login and register outcomes are decided from data_content in the helpers below.
            trackLoginAction(datas);
            return;
        } else if (TextUtils.equals(event_type, String.valueOf(StatsActionType.register))) {
            trackRegisterAction(datas);
            return;
        } else if (TextUtils.equals(event_type, String.valueOf(StatsActionType.page)) && TextUtils.equals((String) datas.get("data_column_name"), "page_login")) {
            // A page event whose column name is page_login is recorded as entering the login
            // screen.
            trackSimpleEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.login_enter));
            return;
        }

        // Behavior statistics, and events with event_from_type "1", carry their event id in
        // op_type, which is tracked as-is with no id generation.
        if (TextUtils.equals(content_type, String.valueOf(StatsContentType.behavior_statistics)) || TextUtils.equals(event_from_type, "1")) {
            trackDataEvent(op_type, datas);
            return;
        }

        if (TextUtils.equals(op_type, String.valueOf(StatsEventType.page_start)) || TextUtils.equals(op_type, String.valueOf(StatsEventType.page_end))) {
            // EventPageActionUtil decides when to call onPageStart or onPageEnd for this op_type.
            // Both callbacks build the id like the rule-based path below: first without
            // module_app_id, then with it if the shorter id is not configured.
            EventPageActionUtil.dealPageStartEnd(op_type, datas, new EventPageActionUtil.OnPageAction() {
                @Override
                public void onPageStart(String curPagePath, HashMap<String, Object> datas) {
                    // event_page_tag is used only if it is an EventTrackPageTag instance;
                    // otherwise null is passed to id generation.
                    Object evnet_page_tag_obj = datas.get("event_page_tag");
                    EventTrackNameUtil.EventTrackPageTag eventTrackPageTag = null;
                    if (evnet_page_tag_obj instanceof EventTrackNameUtil.EventTrackPageTag) {
                        eventTrackPageTag = (EventTrackNameUtil.EventTrackPageTag) evnet_page_tag_obj;
                    }
                    String module_id = NewsReportUtil.toString(datas.get("data_module_sign"));
                    String module_app_id = NewsReportUtil.toString(datas.get("module_id"));

                    String event_id = EventTrackNameUtil.generateEventId(null, module_id, eventTrackPageTag, EventTrackNameUtil.EventTrackOpType.page_start);
                    if (!ZhugeParamUtil.isHasEventId(event_id)) {
                        event_id = EventTrackNameUtil.generateEventId(module_app_id, module_id, eventTrackPageTag, EventTrackNameUtil.EventTrackOpType.page_start);
                    }
                    trackDataEvent(event_id, datas);
                }

                @Override
                public void onPageEnd(String curPagePath, HashMap<String, Object> datas) {
                    Object evnet_page_tag_obj = datas.get("event_page_tag");
                    EventTrackNameUtil.EventTrackPageTag eventTrackPageTag = null;
                    if (evnet_page_tag_obj instanceof EventTrackNameUtil.EventTrackPageTag) {
                        eventTrackPageTag = (EventTrackNameUtil.EventTrackPageTag) evnet_page_tag_obj;
                    }
                    String module_id = NewsReportUtil.toString(datas.get("data_module_sign"));
                    String module_app_id = NewsReportUtil.toString(datas.get("module_id"));

                    String event_id = EventTrackNameUtil.generateEventId(null, module_id, eventTrackPageTag, EventTrackNameUtil.EventTrackOpType.page_end);
                    if (!ZhugeParamUtil.isHasEventId(event_id)) {
                        event_id = EventTrackNameUtil.generateEventId(module_app_id, module_id, eventTrackPageTag, EventTrackNameUtil.EventTrackOpType.page_end);
                    }
                    trackDataEvent(event_id, datas);
                }
            });
            return;
        } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.view_browse))) {
            // view_browse events also use op_type directly as the event id.
            trackDataEvent(op_type, datas);
            return;
        }

        Object evnet_page_tag_obj = datas.get("event_page_tag");
        EventTrackNameUtil.EventTrackPageTag eventTrackPageTag = null;
        if (evnet_page_tag_obj instanceof EventTrackNameUtil.EventTrackPageTag) {
            eventTrackPageTag = (EventTrackNameUtil.EventTrackPageTag) evnet_page_tag_obj;
        }
        if (TextUtils.equals(op_type, String.valueOf(StatsEventType.click))) {
            //column_click(content_type)、 content_click (content_type) 先匹配固定埋点
            content_type = (String) datas.get("content_type");
            // A column click counts as a column switch unless is_home_page is exactly "0", so a
            // missing value also counts as a switch.
            if (TextUtils.equals(content_type, String.valueOf(StatsContentType.column)) && !TextUtils.equals((String) datas.get("is_home_page"), "0")) {
                trackDataEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.column_switch), datas);
                return;
            }
            //content_click特殊处理
            if (TextUtils.equals(content_type, String.valueOf(StatsContentType.content))) {
                // For content clicks the enter id is tried first. The method returns only if
                // trackDataEvent reports a send; otherwise the click continues to the generic rule
                // below.
                if (trackDataEvent(EventTrackNameUtil.generateEventId(module_app_id, module_id, eventTrackPageTag, EventTrackNameUtil.EventTrackOpType.enter), datas)) {
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(op_type)) {
            // With no op_type the id is generated with an empty op string, and this path returns
            // even if nothing was sent.
            trackDataEvent(EventTrackNameUtil.generateEventId(module_app_id, module_id, eventTrackPageTag, ""), datas);
            return;
        }
        //按规则匹配埋点
        EventTrackNameUtil.EventTrackOpType opType = null;
        String event_id = "";
        try {
            // op_type is non-empty here, so valueOf can only throw IllegalArgumentException for a
            // name that is not an EventTrackOpType constant. The catch logs it and processing
            // continues with the extras below.
            opType = EventTrackNameUtil.EventTrackOpType.valueOf(op_type);
            //特殊配置
            event_id = EventTrackNameUtil.generateEventId(null, module_id, eventTrackPageTag, opType);
            //特殊配置确认
            if (!ZhugeParamUtil.isHasEventId(event_id)) {
                // Example: with module_app_id "vod", the module-less id is tried first, and the
                // "vod"-qualified id is used only if the config has no entry for the former.
                event_id = EventTrackNameUtil.generateEventId(module_app_id, module_id, eventTrackPageTag, opType);
            }
            trackDataEvent(event_id, datas);
        } catch (Exception e) {
            LogUtil.i(platTag, e.toString());
        }
        //特殊处理
        if (!TextUtils.isEmpty(module_app_id)) {
            // Comment, like and share events are also tracked as behavior events named
            // module_app_id + "_" + op. Example: module_app_id "vod" with op_type "like" gives
            // "vod_like", which becomes "video_like" when data_column_name is "新闻" and
            // "newsdetail_like" otherwise. Other modules keep the joined name.
            if (TextUtils.equals(op_type, String.valueOf(StatsEventType.comment))) {
                content_type = String.valueOf(StatsContentType.behavior_statistics);
                op_type = module_app_id + "_" + StatsEventType.comment;
                if (TextUtils.equals(data_column_name, "新闻")) {
                    if (TextUtils.equals(op_type, "vod_comment")) {
                        op_type = "video_comment";
                    }
                } else {
                    if (TextUtils.equals(op_type, "vod_comment")) {
                        op_type = "newsdetail_comment";
                    }
                }
            } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.like))) {
                content_type = String.valueOf(StatsContentType.behavior_statistics);
                op_type = module_app_id + "_" + StatsEventType.like;
                if (TextUtils.equals(data_column_name, "新闻")) {
                    if (TextUtils.equals(op_type, "vod_like")) {
                        op_type = "video_like";
                    }
                } else {
                    if (TextUtils.equals(op_type, "vod_like")) {
                        op_type = "newsdetail_like";
                    }
                }
            } else if (TextUtils.equals(op_type, String.valueOf(StatsEventType.share))) {
                content_type = String.valueOf(StatsContentType.behavior_statistics);
                op_type = module_app_id + "_" + StatsEventType.share;
                if (TextUtils.equals(data_column_name, "新闻")) {
                    if (TextUtils.equals(op_type, "vod_share")) {
                        op_type = "video_share";
                    }
                } else {
                    if (TextUtils.equals(op_type, "vod_share")) {
                        op_type = "newsdetail_share";
                    }
                }
            }
            // Events whose content_type was behavior_statistics already returned at the earlier
            // check, so only the three branches above reach this send.
            if (TextUtils.equals(content_type, String.valueOf(StatsContentType.behavior_statistics))) {
                trackDataEvent(op_type, datas);
            }
        }
        //拍客首页列表进入
        if (columnClapper(datas, op_type, event_type, content_type, data_column_name)) {
            // columnClapper runs for every event that gets this far, including ones already
            // tracked above.
            return;
        }
    }

    /**
     * An empty data_content, "1" or "success" counts as a successful login; any other value is
     * tracked as a failure.
     */
    private void trackLoginAction(HashMap<String, Object> datas) {
        String data_content = (String) datas.get("data_content");
        if ((TextUtils.isEmpty(data_content) || TextUtils.equals(data_content, "1") || TextUtils.equals(data_content, "success"))) {
            trackDataEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.login_success), datas);
        } else {
            trackDataEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.login_failure), datas);
        }
    }

    /**
     * Uses the same success test as trackLoginAction, but a failed registration sends no event.
     */
    private void trackRegisterAction(HashMap<String, Object> datas) {
        String data_content = (String) datas.get("data_content");
        if ((TextUtils.isEmpty(data_content) || TextUtils.equals(data_content, "1") || TextUtils.equals(data_content, "success"))) {
            trackDataEvent(EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.register_success), datas);
        }
    }

    /**
     * Sends the fixed list-enter event when data_tab_name equals "拍客". It returns true whenever
     * that tab matched, whatever the send result.
     */
    private boolean columnClapper(HashMap<String, Object> datas, String op_type, String event_type, String view_type, String data_column_name) {
        String data_tab_name = NewsReportUtil.toString(datas.get("data_tab_name"));
        if (TextUtils.equals(data_tab_name, "拍客")) {
            trackSimpleEvent("contribute1_list_enter");
            return true;
        }
        return false;
    }

    /**
     * 通过反射初始化诸葛统计
     */
    private boolean initPlat(String appKey, String url) {
        // Any reflection failure is logged and returns false, which leaves isInit false in the
        // caller. That covers a missing class, constructor or init(Context, String, String)
        // method, or an exception from init.
        try {

            Class<?> clazz = Class.forName(platClass);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            Method initMethodWithParams = clazz.getDeclaredMethod("init", Context.class, String.class, String.class);
            initMethodWithParams.setAccessible(true);
            initMethodWithParams.invoke(object, mContext, appKey, url);

        } catch (Exception e) {
            LogUtil.e(platTag, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Calls flush(Context) on a newly constructed wrapper; failures are only logged.
     */
    private void flushZhuge() {
        try {
            Class<?> clazz = Class.forName(platClass);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            Method flushMethod = clazz.getDeclaredMethod("flush", Context.class);
            flushMethod.setAccessible(true);
            flushMethod.invoke(object, mContext);
        } catch (Exception e) {
            LogUtil.e(platTag, e.getMessage());
        }
    }

    /**
     * 不带参数的埋点
     */
    private boolean trackSimpleEvent(String event_id) {
        // Sends through the normal config lookup with null datas, and flushes only after the
        // terminate id has been tracked.
        boolean result = trackDataEvent(event_id, null);
        if (TextUtils.equals(event_id, EventTrackNameUtil.getEventId(EventTrackNameUtil.Solid.app_terminate))) {
            //退出时flush
            flushZhuge();
        }
        return result;
    }

    /**
     * 统计event_id及其关联的more_event_id
     *
     * @param event_id
     * @param datas
     */
    private boolean trackDataEvent(String event_id, HashMap<String, Object> datas) {
        // Returns whether the main id was sent and ignores the more_event_id result. Example: if
        // the config links id A to B, a call for A sends B first, then A, and returns A's outcome.
        if (TextUtils.isEmpty(event_id)) {
            return false;
        }
        LogUtil.i(platTag, "trackEvent:" + event_id);
        String more_event_id = ZhugeParamUtil.getMoreEventId(event_id);
        //包含more_event_id,先统计more_event_id
        if (!TextUtils.isEmpty(more_event_id)) {
            trackOneEvent(more_event_id, datas);
        }
        return trackOneEvent(event_id, datas);
    }

    /**
     * 解析event_id对应的配置，获取事件名称(可为空)并封装参数后上报
     *
     * @return
     */
    private boolean trackOneEvent(String event_id, HashMap<String, Object> datas) {
        // An id with no config entry is not sent and yields false.
        JSONObject event_config = ZhugeParamUtil.getEventConfigByEventId(event_id);
        if (event_config == null) {
            return false;
        }
        JSONObject input_params = ZhugeParamUtil.parseEventParams(event_config, datas);
        // optString gives an empty string when static_event is absent, and track rejects an empty
        // name, so such a config sends nothing.
        String plat_track_event_name = event_config.optString("static_event");
        LogUtil.i(platTag, "trackEvent:" + event_id + "#" + plat_track_event_name + ":" + input_params.toString());
        return track(plat_track_event_name, input_params);
    }

    /**
     * 通过反射调用诸葛统计上报事件
     */
    private boolean track(String plat_track_event_name, JSONObject props) {
        // Empty names are rejected before any reflection.
        if (TextUtils.isEmpty(plat_track_event_name)) {
            return false;
        }
        // Each call constructs a new wrapper and invokes track(Context, String, JSONObject) on it.
        // Any reflection or invocation exception is logged and returns false.
        try {
            Class<?> clazz = Class.forName(platClass);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            Method trackMethod = clazz.getDeclaredMethod("track", Context.class, String.class, JSONObject.class);
            trackMethod.setAccessible(true);
            trackMethod.invoke(object, mContext, plat_track_event_name, props);
        } catch (Exception e) {
            LogUtil.e(platTag, e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public String getPlatTag() {
        return "ZhuGeStatistics";
    }

    /**
     * Nothing is reset here, so configuration and isInit keep their values.
     */
    @Override
    public void onModuleReset() {

    }

    /**
     * App start sends nothing here; the launch event comes from initPlat instead.
     */
    @Override
    public void onAppStart(HashMap<String, Object> datas) {
    }
}
