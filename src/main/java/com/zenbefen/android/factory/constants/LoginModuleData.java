/*
 * Collects fixed string keys for login settings; every key but oauth_secrete begins with "attrs/",
 * and three also carry a "/CompLogin/" segment.
 */
package com.zenbefen.android.factory.constants;

/**
 * Each field is a static final String set from a literal, so it is a compile-time constant that
 * Java copies into the code that uses it; changing a value means recompiling those callers too.
 */
public class LoginModuleData {
    /**
     * 认证 SDK 配置项的键
     */
    public static final String oauth_secrete = "android_authsdkinfo";
    /**
     * 是否展示登录协议
     */
    public static final String showLoginRules = "attrs/showLoginRules";

    /**
     * Like the keys around it, this is a path under "attrs/".
     */
    public static final String shouldNoReplacement = "attrs/shouldNoReplacement";

    /**
     * 登录时，是否要求先绑定手机号
     */
    public static final String mustBindPhoneToLogin = "attrs/mustBindPhoneToLogin";

    /**
     * 第三方登录图标大小
     */
    public static final String thirdPlatIconSize = "attrs/thirdPlatIconSize";

    /**
     * 登录密码输入框的提示语
     */
    public static final String loginPasswordPlaceholder = "attrs/loginPasswordPlaceholder";

    /**
     * 用户名输入框的提示语
     */
    public static final String loginUserNamePlaceholder = "attrs/loginUserNamePlaceholder";

    /**
     * AES 加密密钥
     */
    public static final String aes_private_key = "attrs/aes_private_key";
    /**
     * This key sits beside aes_private_key and differs only in its "register_" prefix.
     */
    public static final String register_aes_private_key = "attrs/register_aes_private_key";

	/**
     * 是否优先展示账号登录
     */
    public static final String accountLoginFirst = "attrs//CompLogin/accountLoginFirst";

    /**
     * 是否只展示极验证登录框
     */
    public static final String onlyShowGeYanLogin = "attrs//CompLogin/onlyShowGeYanLogin";

    /**
     * 是否展示极验证登录框
     */
    public static final String isShowGeYanLoginEntry = "attrs//CompLogin/isShowGeYanLoginEntry";

	/**
     * 导航栏右侧按钮颜色
     */
    public static final String nav_right_btn_color = "attrs/nav_right_btn_color";
}
