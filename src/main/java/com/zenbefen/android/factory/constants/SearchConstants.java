/*
 * Holds the string keys used by search screens and reads a few attribute values through
 * ConfigureUtils.getMultiValue. Each getter passes the caller's parameter map, one fixed
 * "attrs/..." key and the caller's fallback straight through, adding no logic, so a missing entry,
 * an empty map or a null default is handled entirely inside getMultiValue. The keys are
 * compile-time constants, so other classes get the text copied in when they compile and must be
 * rebuilt if a value here changes.
 */
package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

public class SearchConstants {
    /**
     * These five keys have no "attrs/" prefix and no getter here, so no method in this class reads
     * a value with them.
     */
    public static final String SEARCH_KEY_WORD = "SearchKeyWord";
    public static final String UPDATA_KEY_WORD = "UpdataKeyWord";
    public static final String UPDATA_FLITER_TYPE = "UpdataFliterType";
    public static final String UPDATA_FLITER_TIME = "UpdataFliterTime";
    public static final String UPDATA_FLITER_ORDER = "UpdataFliterOrder";
    /**
     * 搜索历史每行个数
     */
    public static final String search_history_span_count = "attrs/search_history_span_count";
    /**
     * 机器人
     */
    public static final String Search_robot = "attrs/search_robot";
    /**
     * Search6使用,vod模块的标识符
     */
    public static final String Search6_vod_module_sign = "attrs/relation_vod_module_sign";
    /**
     * 搜索编辑框提示
     */
    public static final String Search_edittext_hint = "attrs/search_placeholder";
    /**
     * 搜索显示时间
     */
    public static final String Search_showDuration = "attrs/showDuration";

    public static final String Search_spotlive_style = "attrs/spotLiveDetailStyle";

    /**
     * 布局样式
     */
    public static final String search_layout_style = "attrs/search_layout_style";

    /**
     * 底部栏标题
     */
    public static final String Search_bottom_label_title = "attrs/bottom_label_title";

    /**
     * 搜索过滤器
     */
    public static final String filter_btn_bg_color = "attrs/filter_btn_bg_color";

    /**
     * The field name and the key text differ: SearchListStyle holds "attrs/listStyle", so search
     * for the key text, not the field name, when tracing a configured value.
     */
    public static final String SearchListStyle = "attrs/listStyle";

    public static final String vodDetailLink = "attrs/vodDetailLink";

    public static final String SearchShowTime = "attrs/search_showTime";

    public static final String harvest_link = "attrs/harvest_link";

    public static final String isShowHot = "attrs/isShowHot";

    /**
     * Returns whatever getMultiValue yields for "attrs/search_robot". defaultValue is forwarded
     * unchanged, so a null default reaches getMultiValue as null.
     */
    public static String getSearch_robot(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, Search_robot, defaultValue);
    }

    public static String getSearch6VodModuleSign(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, Search6_vod_module_sign, defaultValue);
    }

    public static String getSearcheEdittextHint(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, Search_edittext_hint, defaultValue);
    }

    public static String getSearchShowDuration(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, Search_showDuration, defaultValue);
    }

    public static String getSpotLiveStyle(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, Search_spotlive_style, defaultValue);
    }

    public static String getBottomTitle(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, Search_bottom_label_title, defaultValue);
    }

    public static String getSearchListStyle(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, SearchListStyle, defaultValue);
    }

    public static String getSearchShowTime(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, SearchShowTime, defaultValue);
    }
    /**
     * This uses the same delegation as the getters above. The lower-case prefixes in
     * getvodDetailLink and getisShowHot are part of the method names, and callers must write them
     * exactly that way.
     */
    public static String getvodDetailLink(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, vodDetailLink, defaultValue);
    }
    public static String getisShowHot(Map<String, String> paramsTemp, String defaultValue) {
        return ConfigureUtils.getMultiValue(paramsTemp, isShowHot, defaultValue);
    }
}
