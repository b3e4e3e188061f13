/*
 * Holds the API path and event name used around one-click login, and builds the theme for its
 * authorization page shown as a dialog. getDialogConfig derives the dialog width from the current
 * screen width and places the close icon relative to that width. The other views get fixed sizes
 * and offsets. Callers choose the colour of the switch-to-other-login text and whether it is
 * hidden.
 */
package com.zenbefen.android.factory;

import android.graphics.Color;
import android.graphics.Typeface;

import com.g.gysdk.cta.ELoginThemeConfig;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.SizeUtils;

public class Login15Util {

    public static final String LOGIN15_API_ELOGIN = "CompGeYan/OneClickLogin";

    public static final String EVENT_LOGIN_SUCCESS = "login_success";

    public static ELoginThemeConfig getDialogConfig(int otherLoginTextColor, boolean isHiddenOtherLogin) {

        // Width in dp is the screen width converted from pixels, minus 86. For example, a screen
        // that converts to 360dp gives 274dp, while the height stays at 376dp whatever the screen.
        final int DIALOG_WIDTH = SizeUtils.px2dp(Variable.WIDTH) - 86; //布局宽度
        final int DIALOG_HEIGHT = 376;

        // Passed below as the return image's x offset, 44dp less than the dialog width; a width of
        // 274 gives 230.
        final int cancelImageX = DIALOG_WIDTH - 44;
        LogUtil.e("data:", "getDialogConfig: cancelImageX:" + cancelImageX);

        // 授权页弹窗样式配置
        ELoginThemeConfig.Builder builder = new ELoginThemeConfig.Builder();
        //------------ 授权页背景 ------------
        builder.setAuthBGImgPath("login15_elogin_dialog_bg");

        //------------ dialog样式 ------------
        builder.setDialogTheme(true, DIALOG_WIDTH, DIALOG_HEIGHT,
                0, 0, false, false);
        //------------ 设置状态栏 ------------
        builder.setStatusBar(Color.WHITE, -1, true);
        //------------ 标题栏布局 ------------
        builder.setAuthNavLayout(0, 49, true, false);
        //------------ 标题栏返回按钮 ------------
        builder.setAuthNavReturnImgView("login15_elogin_cancel", 19, 19, false, cancelImageX, 22);
        //------------ 应用logo ------------
        builder.setLogoImgView("", 60, 60, true, 70, 0, 0);
        //------------ 手机号码 ------------
        builder.setNumberView(Color.BLACK, 25, 123, 0, 0);
        //------------ 手机号码字体样式 ------------
        builder.setNumberViewTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        //------------ 切换其他方式按钮 ------------
        builder.setSwitchView("其他方式登录", otherLoginTextColor, 16, isHiddenOtherLogin, 0, 40, 0);
        //------------ 其他登录方式字体类型 ------------
        builder.setSwitchViewTypeface(Typeface.DEFAULT);
        //------------ 一键登录按钮 ------------
        builder.setLogBtnLayout("login15_elogin_btn", 245, 36, 175, 0, 0);
        //------------ 一键登录按钮上文字 ------------
        builder.setLogBtnTextView("本机号码一键登录", Color.WHITE, 16);
        //------------ 引导文字 ------------
        builder.setSloganView(ConfigureUtils.parseColor("#999999"), 16, 90, 0, 0);
        builder.setSloganViewTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        //------------ 隐私栏布局 ------------
        builder.setPrivacyLayout(256, 0, 99, 0);
        //------------ 隐私栏CheckBox图片 ------------
        builder.setPrivacyCheckBox("login15_icon_privacy_unchecked", "login15_icon_privacy_checked", false, 15, 15);
        //------------ 隐私协议文字颜色 ------------
        builder.setPrivacyClauseView(ConfigureUtils.parseColor("#999999"), ConfigureUtils.parseColor("#2C5CCB"), 13);
        builder.setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.defaultFromStyle(Typeface.ITALIC));
        //------------ 隐私协议前后文字 ------------
        builder.setPrivacyTextView("登录即同意", "并使用本机号码登录", "", "");
        //------------ 隐私栏运营商条款前后是否有书名号 ------------
        builder.setHasQuotationMarkOnCarrierProtocol(true);
        String unCheckedText = "请同意服务条款";
        //设置自定义隐私栏勾选toast
        builder.setPrivacyUnCheckedToastText(unCheckedText);
        // A new builder is used on every call, so each result reflects the screen width and
        // arguments of that call.
        return builder.build();
    }
}
