package com.zenbefen.android.statistics.bean;

/**
 * 事件类型: the names are the literal event_type (app_launch, app_terminate) and op_type values of
 * the statistics event maps.
 */
public enum StatsEventType {
    app_launch,     //App启动
    app_terminate,  //App关闭
    page_start,     //页面开始
    page_end,       //页面结束
    click,          //点击
    comment,        //评论
    like,           //点赞
    share,          //分享
    collect,        //收藏
}
