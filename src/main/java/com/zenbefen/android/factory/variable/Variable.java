package com.zenbefen.android.factory.variable;

/**
 * Process-wide settings and state, filled at start from the configuration, the device and the member.
 */
public class Variable {
    public static boolean IS_DEBUG = false;
    public static boolean HAS_NEW_FONT = false;
    /** screen density; 1.0f until the screen is measured */
    public static float DESITY = 1.0f;
    public static int WIDTH = 0;
    public static int HEIGHT = 0;
    public static int MAIN_COLOR = 0xFFE53935;
    public static String APP_VERSION_NAME = "";
    public static boolean IS_FIRST_INSTAL = false;
    public static boolean IS_FIRST_OPEN = false;
    public static boolean NO_WIFI_NO_PIC = false;
    public static String ANDROID_ID = "";

    public static String CUSTOMER_ID = "";
    public static String CUSTOMER_KEY = "";
    public static String STATCOLLECT_DOMAIN = "";
    public static String SOCKETSTATISTICURL = "";
    public static String CLOUDSTATISTICURL = "";
    public static String SEND_DATA_PLATFORM = "";
    public static String RONGIM_APPKEY = "";
    public static boolean IS_OPEN_ADHUB = false;
    public static String ADHUB_APPID = "";
    /** "attrs/useXyMember" "1": credits go through the xy member trigger */
    public static boolean USE_XY_MEMBER = false;
    /** "attrs/closeCreditUpdate" "1": credits go through the Nthh backend by category */
    public static boolean closeCreditUpdate = false;
    /** "1": members must have a bound mobile number */
    public static String IS_FORCE_MOBILE_BIND = "";
    public static long Mix12SubscribeRefreshTime = 0;

    // the signed-in member
    public static String SETTING_USER_ID = "";
    public static String SETTING_USER_TOKEN = "";
    public static String SETTING_USER_MOBILE = "";
    public static boolean IS_BIND_MOBILE = false;
    public static String GOLD_OR_JIFEN = "";
}
