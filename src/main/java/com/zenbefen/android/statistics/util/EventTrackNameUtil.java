package com.zenbefen.android.statistics.util;

import android.text.TextUtils;

/**
 * Builds event ids from enum constant names, so renaming a constant changes the id text that is
 * produced.
 */
public class EventTrackNameUtil {
    private static final String DELIMITER = "_";
    public static final String GENERAL = "general";

    public enum Solid {
        app_launch,   //App启动,


        app_terminate,//App关闭,


        first_enter, //首次打开应用

        tabbar,//tabBar点击

        login_enter,    //登录入口
        login_success,   //登录成功,

        login_failure,   //登录失败,


        register_success, //注册成功


        column_switch, //栏目切换,


        share,       //应用分享

        launch_ad   //开屏广告
    }

    //列表进入详情 -> detail
    //列表进入新闻详情 -> newsDetail
    //列表进入短视频详情 -> verticalVideo
    //个人中心进入我的设置 -> my_setting
    //详情页进入广告页 -> ad
    //详情页进入社区新帖发布页 -> post
    //公告列表进入公告详情页 -> announcement_detail
    //社区新帖子发现列表 -> found
    //社区发现列表进入帖子详情 -> found_more
    //社区新帖子活动列表 -> activity
    //社区活动列表进入活动详情 -> activity_more
    //社区新帖子达人列表 -> fans
    //社区达人列表进入达人主页 -> fans_more
    //推荐进入局部大图 -> select_slide
    public enum EventTrackPageTag {
        detail,
        newsDetail,
        verticalVideo,
        my_setting,
        ad,
        post,
        announcement_detail,
        found,
        found_more,
        activity,
        activity_more,
        fans,
        fans_more,
        select_slide,
        specialDetail,
    }

    public enum EventTrackOpType {
        enter,
        list_enter,         //列表进入
        detail_enter,       //详情进入
        page_start,         //页面开始
        page_end,           //页面结束
        like,               //点赞
        share,              //分享
        comment,            //评论
        collect,            //收藏
        pageViewDuration,   //页面停留时长
        column_switch,      //栏目切换
        click,              //点击
        list_click,         //列表点击事件
        suspendBtnAD_click, //悬浮窗广告点击事件
        readNewsContent,    //阅读资讯正文事件
        post_thread,       //发帖
        join,              //加入粉丝团 和加粉
        comment_enter,      // 新帖子评论区进入
        comment_list_enter, //新帖子评论区列表进入
        comment_reply,      //帖子回复
        column_more         //更多

    }

    /**
     * 根据solid，生成事件id，同一个solid事件只对应一个事件id
     *
     * @param solid 事件唯一标识
     * @return 生成的事件id
     */
    public static String getEventId(Solid solid) {

        // A null solid yields an empty id instead of throwing.
        if (solid == null) {
            return "";
        }

        return solid.name();
    }

    /**
     * 由模块id、模块标识、页面标签和操作类型拼接事件id，以"_"分隔
     *
     * @param moduleId   模块id，模块标识为general时不拼接
     * @param moduleSign 模块标识
     * @param pageTag    页面标签
     * @param opType     操作类型
     * @return 生成的事件id
     */
    public static String generateEventId(String moduleId, String moduleSign, EventTrackPageTag pageTag, EventTrackOpType opType) {
        // opType must be non-null here. The String overload below also accepts an empty or null
        // operation.
        return generateEventId(moduleId, moduleSign, pageTag, opType.name());
    }

    public static String generateEventId(String moduleId, String moduleSign, EventTrackPageTag pageTag, String opType) {
        StringBuilder builder = new StringBuilder();

        // moduleId is dropped for "general" events so they share one id across modules. For
        // example, ("12","news",detail,"list_enter") gives "12_news_detail_list_enter", and
        // ("12","general",null,"click") gives "general_click".
        if (!TextUtils.isEmpty(moduleId) && !GENERAL.equals(moduleSign)) {
            builder.append(moduleId);
            builder.append(DELIMITER);
        }

        // Any null or empty part is skipped, so no doubled "_" appears between the parts that
        // remain.
        if (!TextUtils.isEmpty(moduleSign)) {
            builder.append(moduleSign);
            builder.append(DELIMITER);
        }
        if (pageTag != null) {
            builder.append(pageTag.name());
            builder.append(DELIMITER);
        }

        if (!TextUtils.isEmpty(opType)) {
            builder.append(opType);
            builder.append(DELIMITER);
        }

        // Only the one trailing "_" is removed. If every part is empty, the result is "".
        if (builder.length() > 0 && DELIMITER.equals("" + builder.charAt(builder.length() - 1))) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }


}
