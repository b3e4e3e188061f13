package com.zenbefen.android.factory.variable;

/**
 * Keys of the third-party platforms, from the configuration's "thirdparty" block.
 */
public class ThirdPlatVariable {
    /** the "thirdparty" block as JSON text */
    public static String THIRD_PARTY_CONFIG = "{}";
    public static String GEYAN_APPID = "";
    public static String GEYAN_APPKEY = "";
    public static String YOUZAN_APPID = "";
    public static String SINA_SUNSUMER_KEY = "";
    public static String SINA_REDIRECT_URL = "";
}
