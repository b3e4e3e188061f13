/*
 * Defines string keys for template, navigation, sharing, privacy and menu settings, and holds no
 * logic or state of its own. Most keys are "attrs/"-prefixed paths and some are bare names. The
 * prefix is part of the string, so moving a constant between the two styles changes what it
 * matches. Static final fields set from literals are compile-time constants that the compiler
 * copies into the classes that use them. A few fields lack final, so they are ordinary statics
 * that any code can reassign at runtime, changing the key for every later reader.
 */
package com.zenbefen.android.factory.constants;

/**
 * 模板设置相关配置
 */
public class TemplateConstants {
    public static final String tabbarSelectIndex = "attrs/tabbarSelectIndex";
    public static final String appJumpStyle = "attrs/appJumpStyle";
    public static final String movieNext = "attrs/movieNext";

    /**
     * The field name and key differ: shareTypeForNew holds "attrs/shareStyle", and data stored
     * under that path is what it matches.
     */
    public static final String shareTypeForNew = "attrs/shareStyle";

    public static final String controlOnLockScreen = "attrs/controlOnLockScreen";

    public static final String auto_get_clipboard = "attrs/auto_get_clipboard";

    public static final String push_type = "attrs/push_type";

    /**
     * agentAppKey is static but not final, so it is not a compile-time constant. It cannot be a
     * switch case label, and an assignment anywhere changes the key seen by all code that reads it
     * afterwards.
     */
    public static String agentAppKey = "attrs/agentAppKey";
    // 升级时，是否强制升级
    public static final String isforceUpdate = "attrs/isforceUpdate";
    // 加密秘钥
    public static final String h5_aes_private_key = "attrs/h5_aes_private_key";
    /***
     * 状态栏颜色配置
     ***/
    public static final String statusbar_color = "attrs/statusbar_color";

    /***
     * 底部按钮得个数
     ***/
    public static final String news6BottomButtons = "attrs/news6BottomButtons";
    /***
     * 底部按钮显示与否
     ***/
    public static final String new11BottomButtons = "attrs/news11BottomButtons";

    /**
     * This key and userInfoHeight below have no "attrs/" prefix. Because the prefix is part of the
     * string, "config_download" and "attrs/config_download" would be two different keys.
     */
    public final static String config_download = "config_download";

    public final static String spotIsSupportCollect = "attrs/spotIsSupportCollect";

    public final static String userInfoHeight = "userInfoHeight";

    public final static String SUBSCRIBE_BUTTON_TITLE = "attrs/subscribe_button_title";
    public final static String SUBSCRIBED_BUTTON_TITLE = "attrs/subscribed_button_title";
    public static final String SUBSCRIBED_BUTTON_HAS_BORDER = "attrs/subscribed_button_has_border";
    public static final String SUBSCRIBED_BUTTON_BG_COLOR = "attrs/subscribed_button_bg_color";
    public static final String isCreateNetPoster = "attrs/isCreateNetPoster";
    /**
     * TabBarShadow holds "attrs/tabBarBottomShadow", and FeedbackType on the next line is a bare
     * key without the prefix.
     */
    public static final String TabBarShadow = "attrs/tabBarBottomShadow";
    public static final String FeedbackType = "FeedbackType";
    /**
     * Deprecated constants still compile and resolve to the same text, but each use draws a
     * compiler deprecation warning. Both left_menu_url and menuCheckedColor also lack the "attrs/"
     * prefix.
     */
    @Deprecated
    public final static String left_menu_url = "left_menu_url";
    @Deprecated
    public final static String menuCheckedColor = "menuCheckedColor";
    public final static String drawerLeftListItemHight = "drawerLeftListItemHight";

    public static final String colorScheme = "attrs/colorScheme";

    public static final String contentDetailStyle = "attrs/contentDetailStyle";

    public static final String readNewsStyle = "attrs/readNewsStyle";

    /**
     * The field is all lower case, but the key text is "attrs/webViewStyle". Java string equality
     * is case sensitive, so only that exact spelling matches.
     */
    public static final String webviewstyle = "attrs/webViewStyle";

    public static final String ad_style = "attrs/ad_style";

    public static final String userTemplateSet = "userTemplateSet";

    public static final String addSharePrefixforContent = "attrs/addSharePrefixforContent";
    /**
     * 播放器类型
     */
    public static final String playerType = "attrs/playerType";

    public static final String navbarDividerColor = "attrs/navbarDividerColor";

    /**
     * The key spells "navBar" with a capital B, while the field writes "navbar".
     * moduleNavTitleColor below uses a third spelling, "attrs/navBarTitleColor".
     */
    public static final String navbarTitlePosition = "attrs/navBarTitlePosition";

    public static final String webviewDownRefresh = "attrs/webviewDownRefresh";
    /**
     * 定位城市级别栏目模板的city等级的定位,用于区分定位是根据市还是区县
     */
    public static final String columnCityModel = "attrs/columnCityModel";

    public static final String playerViewHeaders = "attrs/playerViewHeaders";

    /**
     * autoSignIn reads the snake-case key "attrs/auto_sign_in", not a camel-case form of its field
     * name.
     */
    public static final String autoSignIn = "attrs/auto_sign_in";

    public static final String openEmailRegister = "attrs/openEmailRegister";

    public static final String navigate_magin_percent = "attrs/navigate_magin_percent";

    public static final String MUTE_BTN_LOCATION = "attrs/muteBtnLocation";

    public static final String menuTextSize = "attrs/menuTextSize";
    /**
     * 顶部导航条高度
     */
    public static final String menuHeight = "attrs/menuHeight";
    /**
     * 顶部导航条背景透明度
     */
    public static final String menuBackgroundColorAlpha = "menuBackgroundColorAlpha";
    /**
     * 顶部导航条背景
     */
    public static final String navBarBackground = "attrs/navBarBackground";
    public static final String modularCustomizationLink = "attrs/modularCustomizationLink";
    public static final String navigationBarHeight = "attrs/navigationBarHeight";
    public static final String nameCertificateLink = "attrs/nameCertificateLink";
    public static final String debug = "attrs/debug";
    public static final String isOpenPicShare = "attrs/isOpenPicShare";

    public static final String BOTTOM_POP_BTN_WIDTH = "attrs/bottom_pop_btn_width";

    public static final String navBarBackgroundImage = "attrs/navBarBackgroundImage";

    public static final String canShowQuickEntry = "attrs/canShowQuickEntry";

    /**
     * city_longitude and city_latitude are separate keys. Nothing here ties the two together, so
     * each is read on its own.
     */
    public static final String city_longitude = "attrs/city_longitude";
    public static final String city_latitude = "attrs/city_latitude";

    public static final String thirdLoginLogo = "attrs/thirdLoginLogo";
    /**
     * 栏目封面图比例
     */
    public static final String column_pic_ratio = "attrs/column_pic_ratio";

    public static final String bindType = "attrs/bindType";

    public static final String harvestTitle = "attrs/harvestTitle";
    /**
     * 按钮背景色
     */
    public static final String BUTTONBACKGROUNDCOLOR = "attrs/button_backgroundcolor";

    /**
     * cloudcollection
     */
    public final static String cloudCollection = "attrs/cloudCollection";

    public final static String cloudHistory = "attrs/cloudHistory";
    /**
     * 是否屏幕投屏功能
     */
    @Deprecated
    public final static String hasScreenProjectionFunction = "hasScreenProjectionFunction";
    /**
     * Upper-case constant names such as ENABLE_WEB_VIEW_CACHE still map to camel-case keys, here
     * "attrs/enableWebViewCache". The naming style of a field says nothing about the style of its
     * key.
     */
    public final static String ENABLE_WEB_VIEW_CACHE = "attrs/enableWebViewCache";

    public final static String exitType = "attrs/exitType";


    public final static String IS_SHOW_COLUMN_LOCATION_SUFFIX = "attrs/isShowColumnLocationSuffix";
    public final static String startAppLoginFirst = "attrs/startAppLoginFirst";
    /**
     * 字体大小设置
     */
    public final static String openTextFont = "attrs/openTextFont";
    /**
     * 话题是否支持点赞
     */
    public final static String daftDigg = "attrs/daftDigg";
    /**
     * 话题是否支持关键字搜索
     */
    public final static String daftKeywordsSearch = "attrs/daftKeywordsSearch";
    /**
     * 话题是否支持消息提示
     */
    public final static String daftBullet = "attrs/daftBullet";
    public final static String firstLoginAddIntegral = "attrs/firstLoginAddIntegral";

    public final static String photosShowSubscribe = "attrs/photosShowSubscribe";

    @Deprecated
    public final static String messageType = "messageType";
    /**
     * 分享标题后缀
     */
    public final static String shareTitleSuffix = "attrs/shareTitleSuffix";


    /**
     * ui_uniqueid has no "attrs/" prefix, like hasModuleCustomization and mainModule further down.
     */
    public final static String ui_uniqueid = "ui_uniqueid";

    public final static String androidPreload = "attrs/androidPreload";

    public final static String shareTitleReplacementSuffix = "attrs/shareTitleReplacementSuffix";

    public final static String isCloudServicesWeather = "attrs/isCloudServicesWeather";
    public final static String hasModuleCustomization = "hasModuleCustomization";

    public final static String share_label = "attrs/shareLabel";

    public final static String isReadProtocol = "attrs/isReadProtocol";

    /**
     * moduleSizePercent is both deprecated and bare: uses draw a warning, and it matches only the
     * unprefixed text.
     */
    @Deprecated
    public final static String moduleSizePercent = "moduleSizePercent";
    /**
     * 积分中心顶部背景设计
     */
    public final static String jifencenter_bg = "attrs/jifencenter_bg";


    /**
     * 阅读字体大小是否跟随系统设置
     */
    public final static String systemWordSize = "attrs/systemWordSize";
    /**
     * The key text is all lower case ("attrs/tabmoduleselectcolor") while the field is camel case.
     * A value stored as "attrs/tabModuleSelectColor" would not match.
     */
    public final static String tabModuleSelectColor = "attrs/tabmoduleselectcolor";

    public final static String tabbarIsBlod = "attrs/tabbarIsBlod";

    public final static String NEW_REPORT_LINK = "attrs/newReportLink";

    public final static String globalBackground = "attrs/globalBackground";

    public final static String tabStyle = "attrs/tabStyle";

    public final static String share_column_num = "attrs/share_column_num";
    public final static String share_plant = "attrs/share_plant";
    /**
     * 用户中心样式
     */
    public final static String userCenterType = "attrs/UserCenterType";

    public final static String open_user_protocol = "attrs/open_user_protocol";

    /**
     * Field names and key texts cross over in this group. tvVod holds "attrs/TVLive" and radioVod
     * holds "attrs/radioLive", while tvLive and radioLive hold "attrs/watchTV" and
     * "attrs/listenRadio". Reference these fields directly instead of retyping text guessed from
     * the names, or the other entry will be read.
     */
    public final static String tvLive = "attrs/watchTV";
    public final static String tvVod = "attrs/TVLive";
    public final static String radioLive = "attrs/listenRadio";
    public final static String radioVod = "attrs/radioLive";

    public final static String mainPageImage = "attrs/mainPageImage";
    public static final String listTitleColor = "attrs/listTitleColor";
    public static final String textDetailsDatabaseCacheTime = "attrs/textDetailsDatabaseCacheTime";//(正文详情数据缓存的时间)
    public static final String listBriefColor = "attrs/listBriefColor";
    public static final String listLineColor = "attrs/listLineColor";
    public static final String listBackgroundColor = "attrs/listBackgroundColor";

    /**
     * USERCENTERSIGN holds "attrs/UserCenterSign", and userCenterType above holds
     * "attrs/UserCenterType". Both capitalise the first letter after the prefix, unlike most keys
     * in the class.
     */
    public final static String USERCENTERSIGN = "attrs/UserCenterSign";

    /**
     * mainModule is a bare key, while hideLoginNovel on the next line carries the prefix.
     */
    public final static String mainModule = "mainModule";
    public final static String hideLoginNovel = "attrs/hideLoginNovel";//关闭书区登录入口

    public static final String menuBackgroundColor = "attrs/menuBackgroundColor";
    public static final String actionProgressColor = "attrs/actionProgressColor";
    public final static String recordSwitchApp = "attrs/recordSwitchApp";
    /**
     * 是否支持连续点赞
     */
    public final static String supportContinuousZan = "attrs/supportContinuousZan";
    /**
     * 天气模板的顶部标题样式
     */
    public final static String weatherViewStyle = "attrs/weatherViewStyle";
    /**
     * 天气字体颜色
     */
    public final static String weatherFontTextColor = "attrs/weatherFontTextColor";

    public final static String isHavePadding = "attrs/isHavePadding";


    public static final String navigateMaginLeft = "attrs/navigate_magin_left";    //导航和分割线的左右边距 dp
    public static final String moduleNavTitleColor = "attrs/navBarTitleColor";    //导航栏标题颜色

    public final static String menuActualHeight = "attrs/menuActualHeight";

    /**
     * The menu keys in this block mix styles. menuItemHeight and the four menuItemBg keys are
     * bare, while menuIconSize, the menuDivider keys and the two menuText colors carry "attrs/".
     * Copy the exact form when reading any of them.
     */
    public static final String menuItemHeight = "menuItemHeight";
    public static final String menuIconSize = "attrs/menuIconSize";
    public static final String menuDividerHeight = "attrs/menuDividerHeight";
    public static final String menuDividerColor = "attrs/menuDividerColor";
    public final static String menuTextNormalColor = "attrs/menuTextNormalColor";

    public final static String menuItemBgPressColor = "menuItemBgPressColor";

    public final static String menuItemBgPressAlpha = "menuItemBgPressAlpha";

    public final static String menuItemBgNormalColor = "menuItemBgNormalColor";

    public final static String menuItemBgNormalAlpha = "menuItemBgNormalAlpha";

    public final static String menuTextPressColor = "attrs/menuTextPressColor";

    /****************
     * 右侧菜单弹出框的正常字体色
     *****************************************/
    public final static String rightmenuTextNormalColor = "rightmenuTextNormalColor";

    public static final String titleSelectedColor = "attrs/titleSelectedColor";

    /**
     * The field is camel case, but the key is snake case: "attrs/is_use_quotations".
     */
    public static final String isUseQuotations = "attrs/is_use_quotations";

    /**
     * showUserInfo and showWeatherInfo are bare keys, while tabbar_popup_pic below is a prefixed
     * snake-case key.
     */
    public static final String showUserInfo = "showUserInfo";
    public static final String showWeatherInfo = "showWeatherInfo";
    public static final String tabbar_popup_pic = "attrs/tabbar_popup_pic";

    public static final String showTitleIsBrief = "attrs/showTitleIsBrief";


    /**
     * showDrawerShade has no prefix either, so it only matches the plain text "showDrawerShade".
     */
    public static final String showDrawerShade = "showDrawerShade";

    public static final String refreshTabIndex = "attrs/refreshTabIndex";

    /**
     * commentCountStyle is deprecated and maps to the bare snake-case text "comment_count_style".
     */
    @Deprecated
    public static final String commentCountStyle = "comment_count_style";
    /**
     * tabbarIsClickForbid and tabbarForbidIndex map to the snake-case keys
     * "attrs/tabbar_click_forbid" and "attrs/tabbar_forbid_index", not to their field names.
     */
    public final static String tabbarIsClickForbid = "attrs/tabbar_click_forbid";

    public final static String tabbarForbidIndex = "attrs/tabbar_forbid_index";

    public final static String shareUrlPrefix = "attrs/share_url_prefix";

    public final static String openInterestRecommend = "attrs/openInterestRecommend";
    /********************
     * 关注是否显示标识
     **********************************************/
    public final static String subscribeSign = "attrs/subscribeSign";

    /**
     * isClosePicShare and the earlier isOpenPicShare are independent keys with separate strings.
     * Neither constant is derived from the other.
     */
    public static final String isClosePicShare = "attrs/isClosePicShare";

    public static final String showAuthEntranceInMain = "attrs/showAuthEntranceInMain";

    public final static String PIC_SHARE_SUBJECT = "attrs/picShareSubject";
    public final static String PIC_SHARE_COMPANY = "attrs/picShareCompany"; // 公司号
    public final static String PIC_SHARE_STYLE = "attrs/picShareStyle"; // 样式
    public final static String needLoginBeforeSharingPic = "attrs/needLoginBeforeSharingPic"; // 是否需要登录后才分享图文

    public final static String newsVodAutoPlay = "attrs/newsVodAutoPlay";

    public static final String refreshPromptBgColor = "attrs/refreshPromptBgColor";
    public static final String READ_NEWS_SPREAD_FLOAT_VIEW_BG = "attrs/readNewsSpreadFloatViewBg";

    public static final String pushNoticeBgColor = "attrs/pushNoticeBgColor";

    public static final String privacy_parameters_upload = "attrs/privacy_parameters_upload";

    public static final String privacyTime = "attrs/privacyTime";
    public static final String privacy_policy_not_agree = "attrs/privacy_policy_not_agree";


    /**
     * hasNewsPictureShare lacks final, as do openDateFilter, hiddenCommentEditIcon,
     * pictureShareText, showHZCancelProtocolText, floatWindowStyle and likeButtonType. Each holds
     * its literal until some code assigns it, and it is read at runtime rather than inlined.
     */
    public static String hasNewsPictureShare = "attrs/hasNewsPictureShare";
    /**
     * uploadProgressColor is a bare key, while the neighbouring hasNewsPictureShare is prefixed.
     */
    public static final String uploadProgressColor = "uploadProgressColor";
    /**
     * 是否支持日期筛选
     */
    public static String openDateFilter = "attrs/openDateFilter";

    //记录时间
    public static final String openRecordTime = "attrs/openRecordTime";

    /**
     * showDraftNigthModeBtn is bare, while DRAFT_PRAISE_NEED_LOGIN on the next line is prefixed.
     */
    public static final String showDraftNigthModeBtn = "showDraftNigthModeBtn";
    public static final String DRAFT_PRAISE_NEED_LOGIN = "attrs/draftPraiseNeedLogin";

    public static final String privacy_police_agree = "attrs/privacy_police_agree";

    /**
     * The field name says "hint" but the key says "hidden": hintCommentView holds
     * "attrs/hiddenCommentView". Match data by the key text.
     */
    public static final String hintCommentView = "attrs/hiddenCommentView";

    public static String hiddenCommentEditIcon = "attrs/hiddenCommentEditIcon";
    public static final String IS_SPECIAL_PROCESS_AREA = "attrs/isSpecialProcessArea";

    public static final String isOnlyReadContent = "attrs/isOnlyReadContent";

    public static final String userLoginType = "attrs/userLoginType";//设置默认登入类型

    public static final String userPasswordRule = "attrs/userPasswordRule";//验证密码复杂度

    public static final String hintThirdPartyPlatformText = "attrs/usercenter_hiddenThirdPath";//隐藏登录页面第三方底部文案

    /**
     * menuTopHeight is bare, like the menuTop and menuBottom color and height keys later in the
     * class.
     */
    public static final String menuTopHeight = "menuTopHeight";

    public static String pictureShareText = "attrs/pictureShareText";
    //新闻详情-正文是否缓存
    public static final String newsDetailVideoCache = "attrs/newsDetailVideoCache";
    public static final String uniWalletPostUrl = "attrs/uniWalletPostUrl";

    public static String showHZCancelProtocolText = "attrs/showHZCancelProtocolText";

    /**
     * From here to the end, fields are sorted by name in ASCII order, with upper-case names first.
     * For example, "tabBar..." comes before "tabbar..." because 'B' sorts before 'b'.
     */
    public static final String ACTIONBAR_TITLE_CONFIG = "attrs/navCustomTitle";
    public static final String COLUMN_LOCATION_LEVEL = "attrs/columnLocationLevel";
    public static final String HAS_COMP_COLUMN_BAR_NESTED = "attrs/hasCompColumnBarNested";
    public static final String HGRefreshStyle = "attrs/HGRefreshStyle";
    public static final String ListScroll2TopAction = "attrs/ListScroll2TopAction";
    public static final String RefreshIconSize = "attrs/RefreshIconSize";
    public static final String ShouldShowNavLogo = "attrs/shouldShowNavLogo";
    public static final String ad_logo_height = "attrs/ad_logo_height";
    /**
     * clickTabRefresh reads "attrs/isClickTabToRefresh", so the field name and key share only the
     * words click, tab and refresh.
     */
    public static final String clickTabRefresh = "attrs/isClickTabToRefresh";
    public static final String collectNeedLogin = "attrs/collectNeedLogin";
    /**
     * floatWindowStyle is not final and maps to "attrs/radio_float_window_style", a snake-case key
     * with a "radio" part absent from the field name.
     */
    public static String floatWindowStyle = "attrs/radio_float_window_style";
    public static final String globalAvatarLink = "attrs/globalAvatarLink";
    public static final String globalShouldShowNavLogo = "attrs/globalShouldShowNavLogo";
    public static final String hasRefreshAdvertisement = "attrs/hasRefreshAdvertisement";
    public static final String heightWidthRatio = "attrs/heightWidthRatio";
    public static final String homeTabClick = "attrs/homeTabClick";
    public static final String inviteCodeForRegistr = "attrs/inviteCodeForRegistr";
    public static final String isNeedDownloadVoiceZip = "attrs/isNeedDownloadVoiceZip";
    public static final String isShowLocationCity = "attrs/isShowLocationCity";
    public static String likeButtonType = "attrs/likeButtonType";
    /**
     * These five menuBottom and menuTop keys carry no "attrs/" prefix, so they match only the
     * plain text shown.
     */
    public static final String menuBottomBgColor = "menuBottomBgColor";
    public static final String menuBottomBgColorAlpha = "menuBottomBgColorAlpha";
    public static final String menuBottomHeight = "menuBottomHeight";
    public static final String menuTopBgColor = "menuTopBgColor";
    public static final String menuTopBgColorAlpha = "menuTopBgColorAlpha";
    /**
     * The deprecated separator keys write "Separatorline" with a lower-case l. The capital L in
     * moduleSeparatorLineColor and moduleSeparatorLineWidth is not in the matched text.
     */
    @Deprecated
    public static final String moduleListTopDistance = "moduleListTopDistance";
    @Deprecated
    public static final String moduleSeparatorLineColor = "moduleSeparatorlineColor";
    @Deprecated
    public static final String moduleSeparatorLineWidth = "moduleSeparatorlineWidth";
    public static final String naviTitleSize = "attrs/naviTitleSize";
    public static final String openCancelLike = "attrs/openCancelLike";
    public static final String parivacy_policy_dialog_ratio = "attrs/parivacy_policy_dialog_ratio";
    /**
     * showMenuNavigate is deprecated and bare, holding the snake-case text "show_menu_navigate".
     */
    @Deprecated
    public static final String showMenuNavigate = "show_menu_navigate";
    public static final String showTabbarPoint = "attrs/showTabbarPoint";
    /**
     * The tabBar keys in this run keep the capital B in their text, while
     * tabbarMiddleItemIsEnlarged keeps the lower-case form. Each key matches only its own
     * spelling.
     */
    public static final String tabBarImgLeftOffsetY = "attrs/tabBarImgLeftOffsetY";
    public static final String tabBarInteractiveMaskColor = "attrs/tabBarInteractiveMaskColor";
    public static final String tabBarInteractiveModelStyle = "attrs/tabBarInteractiveModelStyle";
    public static final String tabBarInteractivePageStyle = "attrs/tabBarInteractivePageStyle";
    public static final String tabbarMiddleItemIsEnlarged = "attrs/tabbarMiddleItemIsEnlarged";
    public static final String uploadAacType = "attrs/uploadAacType";
    public static final String uploadAddressInfo = "attrs/uploadAddressInfo";
    public static final String webNavTextcolor = "attrs/webNavTextcolor";
    public static final String welcomeVideoUrl = "attrs/welcomeVideoUrl";
}
