/*
 * Holds the string constants the statistics code shares: identifiers for each reporting platform,
 * and the keys under which callers put values into the event parameter map. ZhugeParamUtil reads
 * that map through these keys and translates names from its JSON config into them, so changing a
 * key's string changes which entry an event reports. Some keys hold the same string as another
 * key: both user ID keys are "user_id" and both user name keys are "user_name". In one map such
 * keys name a single entry, and the last write wins.
 */
package com.zenbefen.android.statistics.util;

/**
 * Has only static fields, which code reads directly by class name; nothing is instantiated.
 */
public class StatsConstants {
    /** 统计平台测点ID*/
    public static final String PLAT_EVENT = "Event_statistics";

    /** 中台统计平台测点ID*/
    public static final String PLAT_MIDDLE_PLATFORM = "ZTTJ";

    /** 极策ID*/
    public static final String PLAT_JS = "JSStatistic";

    /** 微梦ID*/
    public static final String PLAT_WM = "WM";

    /** 蒲公英ID*/
    public static final String PLAT_SC = "SCDataStatisticsSDK";

    /** 掘媒内部ID*/
    public static final String PLAT_JICE = "Jice";

    public static final String PLAT_GETUIZJ = "GTZJStatistics";

    /** uv统计*/
    public static final String PLAT_ZHUGE = "ZhuGeStatistics";

    /** 四力统计*/
    public static final String PLAT_SILI = "SiLiStatistics";

    /** 天目云统计*/
    public static final String PLAT_TRS = "TianMuYun";

    /** 芜湖统计*/
    public static final String PLAT_WUHU = "WuHuStatistics";

    /** m2o组件化统计相关请求统计*/
    public static final String PLAT_M2O_MODULE = "mxu_module_statistics";

    /** 运行云的相关统计*/
    public static final String PLAT_M2O_CLOUD = "mxu_cloud_statistics";

    /** 交通广播 - 金山*/
    public static final String PLAT_TRAFFIC = "Jinshan";

    /** 宜春统计*/
    public static final String PLAT_YICHUN = "Yichun";


    /** GlobarParams相关参数*/
    public static final String KEY_DATA_GLOBAL_PARAMS = "data_global_params";
    /**
     * Unlike the keys around it, this one and KEY_DATA_LNG are not final, so other code can assign
     * a different string at runtime.
     */
    public static String KEY_DATA_LAT = "latitude";
    public static String KEY_DATA_LNG = "longitude";
    public static final String KEY_DATA_TAB_NAME = "data_tab_name";//栏目名，如首页tab名
    /**
     * ZhugeParamUtil maps both config names module_type and module_id to this key, so those two
     * config fields always report the same value.
     */
    public static final String KEY_DATA_MODULE_ID = "module_id";//模块id，当入口为tabbar时为tabbar的模块id，当入口为功能模块时为功能模块sign
    public static final String KEY_DATA_NICK_NAME = "nick_name";
    public static final String KEY_DATA_UUID = "uuid";
    public static final String KEY_DATA_SITE_ID = "site_id";//站点id，大网项目的是subsite_id
    /**
     * Holds the same string as KEY_INFO_USER_ID, so in one params map the two share a single
     * entry; the config value_key user_id reads it.
     */
    public static final String KEY_DATA_USER_ID = "user_id";//用户id
    public static final String KEY_DATA_BUNDLE_ID = "data_bundle_id";//应用唯一id
    public static final String KEY_DATA_USER_PHONE = "user_phone";//用户手机号
    public static final String KEY_DATA_MENU_ID = "menu_id";//功能模块ID
    public static final String KEY_DATA_MODULE_SIGN = "data_module_sign";//设置的应用id
    public static final String KEY_DATA_WEB_URL = "web_url";
    public static final String KEY_DATA_MODULE_PATH = "data_module_path";//功能二级模块入口模块路径
    public static final String KEY_DATA_LOGIN_TYPE = "data_login_type";//登录方式
    public static final String KEY_DATA_LOGIN_PLAT = "data_login_plat";//登录平台
    public static final String KEY_DATA_PIC_COUNT = "pic_count";//发帖带图数量
    public static final String KEY_DATA_CARD_TYPE = "card_type";//模块样式
    public static final String KEY_DATA_CARD_TITLE = "card_title";//模块标题
    /**
     * Holds the same string as KEY_INFO_USER_NAME, so the two share one entry in a params map.
     */
    public static final String KEY_DATA_USER_NAME = "user_name";//用户昵称
    /**
     * The config value_keys id and data_content_id both resolve to this key when ZhugeParamUtil
     * builds event values, not to KEY_DATA_ID.
     */
    public static final String KEY_DATA_CONTENT_ID = "data_content_id";//内容标识符
    public static final String KEY_DATA_CONTENT_PUSH_ID = "data_content_push_id";//推送内容id
    public static final String KEY_DATA_CONTENT_FROMID = "data_content_fromid";
    public static final String KEY_DATA_SOURCE_ID = "data_source_id";//根据 data_source判定.(这个id仅作为原创和转发，且仅当转发时传原文id，原创不传此值,评论时用于校验和上次一致不一致),当为转发时传原文id
    public static final String KEY_DATA_TITLE = "data_title";//内容标题
    public static final String KEY_DATA_PUBLISH_TIME = "data_publish_time";//内容发布时间
    public static final String KEY_DATA_PUBLISH_TIME_FORMAT = "data_publish_time_format";//内容发布时间
    public static final String KEY_DATA_SOURCE = "data_source";
    public static final String KEY_DATA_COMMENT_ID = "data_comment_content_id";//评论id
    public static final String KEY_DATA_COMMENT = "data_comment_content";//当前评论内容
    /**
     * Config value_keys equal to this key or to KEY_DATA_TOP_COMMENT_CONTENT map to themselves in
     * ZhugeParamUtil.
     */
    public static final String KEY_DATA_TOP_COMMENT_ID = "data_top_comment_id";//帖子id
    public static final String KEY_DATA_TOP_COMMENT_CONTENT = "data_top_comment_content";//帖子内容
    public static final String KEY_DATA_VERSION_NAME = "version_name";//版本名


    /** INFO相关参数*/
    public static final String KEY_INFO_LATITUDE = "lati";      //获取的纬度
    /**
     * This key is read together with KEY_INFO_LATITUDE when the global config asks for
     * location_gps_value. Both must be non-empty or no GPS value is sent. The output is "lat,lng",
     * e.g. lati 30.1 and long 120.2 give "30.1,120.2".
     */
    public static final String KEY_INFO_LONGITUDE = "long";     //获取的经度

    /**
     * Reported as the global value for the placeholder trace_id_value.
     */
    public static final String KEY_INFO_DEVICE_TOKEN = "device_token";  //设备标识
    /**
     * Filled in by the caller and reported globally for user_id_value; it shares its map entry
     * with KEY_DATA_USER_ID.
     */
    public static final String KEY_INFO_USER_ID = "user_id";      //用户id,（大网项目中是sso id）
    public static final String KEY_INFO_USER_NAME = "user_name";  //用户昵称
    public static final String KEY_INFO_PHONE_NUM = "phone_num";  //用户手机号
    public static final String KEY_INFO_MEMBER_ID = "member_id";  //其他id,（大网项目中是member id）
    public static final String KEY_INFO_SEX = "sex";
    /**
     * Read for the global placeholder ispush_value, while push_token_value reads KEY_INFO_PUSH_CID
     * below.
     */
    public static final String KEY_INFO_PUSH_NOTIFY = "push_receive_notify";//推送开关  true:开 false:关
    public static final String KEY_INFO_PUSH_CID = "push_client_id";   //推送cid


    public static final String ACTION_MODULE_SHOW = "action_module_show";//模块信息展示

    //事件编码
    public static final String KEY_ACTION_CODE = "event_code";
    public static final String KEY_ACTION_TYPE  = "event_type";//事件key

    //事件来源
    public static final String KEY_EVENT_FROM_TYPE = "event_from_type";
    /**
     * These are the values for KEY_EVENT_FROM_TYPE. Each is a digit string, not a number, so
     * compare them as strings.
     */
    public static final String KEY_EVENT_FROM_TYPE_DEFAULT = "0";
    public static final String KEY_EVENT_FROM_TYPE_UNI = "1";
    public static final String KEY_EVENT_FROM_TYPE_FLUTTER = "2";
    public static final String KEY_EVENT_PAGE_TAG = "event_page_tag";

    public static final String KEY_TRS_THIRD_ID = "trs_third_id";//登录第三方业务员

    /**
     * Read by the config value_key content_url.
     */
    public static final String KEY_DATA_SHARE_URL = "share_url";


    public static final String KEY_DATA_AUTHOR = "author";//作者
    /**
     * Read by the config value_key editor_id; editor_name is read under its own name, not through
     * this key.
     */
    public static final String KEY_DATA_EDITOR = "editor";//编辑

    //通用
    public static final String KEY_DATA_FANS_NUM = "fans_num";//粉丝数
    /**
     * The config value_keys click_num and virtual_click_num both read this key, so the two report
     * the same count.
     */
    public static final String KEY_DATA_CLICK_NUM = "click_num";
    public static final String KEY_DATA_VIEWING_COUNT = "viewing_count";//在看人次
    public static final String KEY_DATA_SUBSCRIBE_NAME = "subscribe_name";
    /**
     * parseEventParams puts this value in front of the static_event "栏目停留时长", so a column name
     * Home gives "Home栏目停留时长".
     */
    public static final String KEY_DATA_FIRST_LEVEL_COLUMN_NAME = "first_lever_column_name";//一级栏目名
    public static final String KEY_DATA_PAGE_NAME = "page_name";//页面名称
    /**
     * The config value_keys clip_duration and video_duration both read this key.
     */
    public static final String KEY_DATA_VIDEO_DURATION = "data_video_duration";//视频时长
    public static final String KEY_DATA_ENTER_PAGE_TIME = "data_enter_page_time";//进入页面时间
    public static final String KEY_DATA_LEAVE_PAGE_TIME = "data_leave_page_time";//离开页面时间
    public static final String KEY_DATA_HEART_LEN = "data_heart_len";//心跳间隔时长
    public static final String KEY_DATA_ENTER_EXIT_PAGE = "data_enter_exit_page";//出入口页面
    /**
     * Read by the config value_key tag.
     */
    public static final String KEY_DATA_KEYWORDS = "keywords";//搜索关键字
    public static final String KEY_DATA_PAGE_PERCENT = "data_page_percent";//页面滑动百分比
    public static final String KEY_DATA_AREA = "area";//地市
    public static final String KEY_DATA_VIDEO_PLAY_OVER = "data_video_play_over";// (点播视频或直播视频播放时长)

    //模块信息
    public static final String KEY_DATA_ID = "id"; //内容唯一编号
    public static final String KEY_DATA_IS_HOME_PAGE = "is_home_page";//是否默认是首页模块
    public static final String KEY_DATA_COLUMN_NAME = "data_column_name";  //当前栏目名
    public static final String KEY_DATA_COLUMN_ID = "data_column_id";  //当前栏目ID
    public static final String KEY_DATA_COME_FROM_WHICH_PAGE = "come_from_which_pages";//来自哪个页面
    public static final String KEY_DATA_CREATE_TIME = "create_time";//栏目创建时间
    public static final String KEY_DATA_SUBSCRIBE_ID = "subscribe_id";//当前栏目订阅id
    public static final String KEY_DATA_SHARE_TYPE = "share_type";
    /**
     * Read by the config value_key thread_content; thread_pics reads KEY_DATA_PIC_COUNT.
     */
    public static final String KEY_DATA_CONTENT = "data_content";//内容
    public static final String KEY_DATA_COMMENT_NUM = "comment_num";//评论/回复数量
    public static final String KEY_DATA_PRAISE_NUM = "praise_num";//点赞数量

    //用户中心
    public static final String KEY_DATA_FANS_NAME = "fans_name";//粉丝名称

    //详情页
    public static final String KEY_DATA_DURATION = "data_duration";//时长
    public static final String KEY_DATA_CONTENT_UPDATE_TIME = "content_update_time";
    public static final String KEY_CONTENT_TYPE = "content_type";//内容类型 新闻、直播、点播
    public static final String KEY_DATA_ADDRESS = "address";//发帖地址
    public static final String KEY_DATA_TOPIC_CONTENT_NUM = "topic_content_num";//话题相关内容数
    public static final String KEY_OP_TYPE = "op_type";
    public static final String KEY_DATA_BANNER_INDEX = "data_banner_index"; // banner 位置
    public static final String KEY_DATA_FATHER_ID = "father_id"; //帖子或回复父贴数id
    public static final String KEY_DATA_FAIL_REASON = "data_fail_reason"; //失败原因
    /**
     * Read by the config value_key time_bucket.
     */
    public static final String KEY_DATA_TIME_PERIOD = "time_period"; //活跃时间段
    public static final String KEY_DATA_PUBLISH_USER_NAME = "publish_user_name";//发布用户名称
    public static final String KEY_DATA_PUBLISH_USER_ID = "publish_user_id"; //发布用户ID
    public static final String KEY_DATA_COMMENT_PUBLISH_TIME = "comment_publish_time";//评论发布时间
    public static final String KEY_DATA_TOPIC_COLUMN_NUM = "topic_column_num";//专题栏目的数量

    //api相关参数type
    public static final String ACTION_TYPE_COLLECT_CANCEL = "collect_cancel";//取消收藏
    public static final String ACTION_TYPE_PRAISE_CANCEL = "praise_cancel";//取消点赞


}
