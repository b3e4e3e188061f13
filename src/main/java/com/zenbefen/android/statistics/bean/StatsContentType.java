package com.zenbefen.android.statistics.bean;

/**
 * 天目云统计类型
 */
public enum StatsContentType {
    //业务模块
    content,    //图文新闻
    live,       //新闻直播
    vod,        //点播视频
    column,     //栏目
    search,     //搜索
    menu,       //功能入口
    push,       //推送
    subject,    //专题
    channel_live,  //频道直播
    activity_live,  //活动直播
    contribute,     //采纳
    exit_play,      //退出播放
    webpage,        //网页
    behavior_statistics,    //行为统计

    //一级导航
    view_browse,    //机构中心、生活服务等
}
