/*
 * Checks how HGLNewsReport turns app event maps into ZhugeSDK events. It covers the SDK's setup at
 * app start, the event and property names chosen by event type, op_type or page tag, and the login
 * and register outcomes. tracked reads the SDK's event list from index seen, strips the properties
 * every event carries and moves seen to the end. send uses this to drain older events first and
 * then return only those its one report produced. The event helper also builds the maps for the
 * WuHu test.
 */
package com.zenbefen.android.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zenbefen.android.factory.util.statistics.NewsReportDataUtil;
import com.zenbefen.android.statistics.util.EventTrackNameUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsZhugeAccessTest {

    /**
     * Index in the SDK's event list up to which events have been read. tracked moves it to the
     * end, and the init test sets it by hand.
     */
    private int seen;

    /**
     * Pairs alternating keys and values, e.g. event("op_type", "like", "module_id", "vod") gives
     * {op_type=like, module_id=vod}. Keys must be strings, and an odd count makes i + 1 run past
     * the end.
     */
    static HashMap<String, Object> event(Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** "name props" of each event the SDK received since the last call, without the app name, device and location every event carries. */
    private List<String> tracked() throws JSONException {
        List<JSONObject> all = ZhugeSDK.getInstance().getEvents();
        List<String> names = new ArrayList<>();
        for (JSONObject e : all.subList(seen, all.size())) {
            // The props are copied through their text so that removing keys leaves the event held
            // by the SDK unchanged.
            JSONObject props = new JSONObject(e.optJSONObject("props").toString());
            JSONArray keys = props.names();
            for (int i = 0; keys != null && i < keys.length(); i++) {
                // The location key is matched as a prefix, so every key beginning with 定位 is
                // dropped.
                if (keys.getString(i).matches("应用名称|设备标识|定位.*")) {
                    props.remove(keys.getString(i));
                }
            }
            names.add(e.optString("event") + " " + props);
        }
        seen = all.size();
        return names;
    }

    private List<String> send(HashMap<String, Object> map) throws JSONException {
        // Discards events left from earlier steps so that the second call returns only this
        // report's events.
        tracked();
        HGLNewsReport.sendNewsReportWithDict(map);
        return tracked();
    }

    @Test
    public void initReportsLaunchThenTracksMappedEvents() throws Exception {
        // BaseApplication -> InitUtil.initNewsReport -> HGLNewsReport.initStatistics with the configured block
        assertEquals("zenbefen-android", ZhugeSDK.getInstance().getAppKey());
        assertEquals("/zhuge/upload", ZhugeSDK.getInstance().getUploadURL());
        List<JSONObject> all = ZhugeSDK.getInstance().getEvents();
        // The launch event is read raw, without tracked's filtering, so its props are truly empty
        // and lack even the app name that later events carry.
        JSONObject launch = all.get(all.size() - 1);
        assertEquals("App启动 {}", launch.getString("event") + " " + launch.getJSONObject("props"));
        // Marks the launch as read so that the next send sees only its own events.
        seen = all.size();

        assertEquals("[底部导航点击 {\"用户ID\":\"u7\",\"用户性别\":\"男性\",\"导航名称\":\"首页\"}]",
                send(event("event_type", "menu_click", "data_tab_name", "首页", "user_id", "u7", "sex", "男性")).toString());
        // The app name that tracked strips is checked here on the raw last event, at seen - 1.
        assertEquals("Zenbefen", sdkEvent(seen - 1).getJSONObject("props").getString("应用名称"));

        assertEquals("[App关闭 {}]", send(event("event_type", "app_terminate")).toString());
        // After App关闭, the flushed count equals every event tracked so far, so terminating flushes
        // the queue.
        assertEquals(seen, ZhugeSDK.getInstance().getFlushed());

        // initialised again without an app key: the plug-in is off and drops events
        Bundle bundle = new Bundle();
        // The config is JSON text under thirdpartyParams, keyed by the plug-in's name. Only the
        // app key is emptied, and the upload URL stays.
        bundle.putString("thirdpartyParams", "{\"CompZhuGeStatistics\":{\"zhuge_appkey\":\"\",\"zhuge_uploadurl\":\"/zhuge/upload\"}}");
        HGLNewsReport.initStatistics(RuntimeEnvironment.getApplication(), bundle);
        assertEquals("[]", send(event("event_type", "menu_click", "data_tab_name", "首页")).toString());
    }

    private static JSONObject sdkEvent(int index) {
        return ZhugeSDK.getInstance().getEvents().get(index);
    }

    @Test
    public void eventIdsAndValueSources() throws Exception {
        // the id without module_app_id first, then the one with it; page_end carries the time on the page
        assertEquals("[新闻详情页开始 {}]", send(event("op_type", "page_start", "data_module_sign", "news", "module_id", "12",
                "event_page_tag", EventTrackNameUtil.EventTrackPageTag.detail)).toString());
        // The stay time varies, so 停留时长 is only required to be a run of digits.
        assertTrue(send(event("op_type", "page_end", "data_module_sign", "news", "module_id", "12",
                "event_page_tag", EventTrackNameUtil.EventTrackPageTag.detail)).toString().matches("\\[新闻详情页结束 \\{\"停留时长\":\"\\d+\"}]"));
        // more_event_id goes first; behaviour statistics and event_from_type "1" use op_type as the id
        assertEquals("[新闻专题联动 {}, 新闻轮播点击 {\"内容标题\":\"T\"}]",
                send(event("content_type", "behavior_statistics", "op_type", "banner_xinwen", "data_title", "T")).toString());
        // With event_from_type 1, the op_type HomePageAD_home is itself used as the event id, and
        // data_title becomes 广告标题.
        assertEquals("[首页广告点击 {\"广告标题\":\"A\"}]", send(event("event_from_type", "1", "op_type", "HomePageAD_home", "data_title", "A")).toString());
        // fixed source: the literal value_key; api source: the mapped param
        assertEquals("[栏目切换 {\"栏目名称\":\"要闻\",\"入口\":\"首页栏目\"}]",
                send(event("op_type", "click", "content_type", "column", "data_column_name", "要闻")).toString());
        // the list's ad click
        assertEquals("[点击 {\"栏目名称\":\"广告\",\"标题\":\"A\",\"链接\":\"outlink\"}]",
                send(NewsReportDataUtil.getAdActionParams(RuntimeEnvironment.getApplication(), "广告", "A", "outlink")).toString());
        // a like in a module: that module's behaviour event
        assertEquals("[视频点赞 {}]", send(event("op_type", "like", "module_id", "vod", "data_column_name", "新闻")).toString());
        // unknown op_type: nothing
        assertEquals("[]", send(event("op_type", "nothing_here", "data_module_sign", "news")).toString());
    }

    @Test
    public void loginAndRegisterResults() throws Exception {
        // A data_content of 1 is a successful login carrying its login type. Other text, as 密码错误
        // below, is a failure whose reason comes from data_fail_reason.
        assertEquals("[登录成功 {\"登录方式\":\"sms\"}]", send(event("event_type", "login", "data_content", "1", "data_login_type", "sms")).toString());
        assertEquals("[登录失败 {\"失败原因\":\"bad code\"}]", send(event("event_type", "login", "data_content", "密码错误", "data_fail_reason", "bad code")).toString());
        // For register, 0 gives no event at all, while success gives 注册成功.
        assertEquals("[]", send(event("event_type", "register", "data_content", "0")).toString());
        assertEquals("[注册成功 {}]", send(event("event_type", "register", "data_content", "success")).toString());
        // A page event for page_login is tracked as the login entry.
        assertEquals("[登录入口 {}]", send(event("event_type", "page", "data_column_name", "page_login")).toString());
    }
}
