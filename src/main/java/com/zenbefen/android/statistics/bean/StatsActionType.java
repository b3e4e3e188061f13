package com.zenbefen.android.statistics.bean;

/**
 * 动作类型: the names are the literal event_type values of the statistics event maps.
 */
public enum StatsActionType {
    menu_click, //导航点击
    login,      //登录
    register,   //注册
    page,       //页面
}
