package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.util.ui.ToastUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ShapeUtil;

import net.tsz.afinal.db.FinalDb;

/**
 * The mobile login form's rules: the number check and the enabled state of the login and send-code buttons
 * (the screen's main colour, by default the app's, when enabled; the disable colour otherwise).
 */
public class MobileLoginUtil {

    private final Activity activity;
    private int btnCorner;
    private int disableColor = 0xFFCCCCCC;
    private int mainColor = Variable.MAIN_COLOR;

    private MobileLoginUtil(Activity activity) {
        this.activity = activity;
    }

    /** style: the login style using it (its forms share these rules). */
    public static MobileLoginUtil getInstance(Activity activity, FinalDb fdb, int style) {
        return new MobileLoginUtil(activity);
    }

    public void setBtnCorner(int cornerPx) {
        btnCorner = cornerPx;
    }

    public void setMainColor(int color) {
        mainColor = color;
    }

    public void setDisableColor(int color) {
        disableColor = color;
    }

    public void enableButton(View button, boolean enable) {
        button.setEnabled(enable);
        button.setBackground(ShapeUtil.getDrawable(btnCorner, enable ? mainColor : disableColor, 0, 0));
    }

    public void enableSendCodeNoBg(TextView sendCode, boolean enable) {
        sendCode.setEnabled(enable);
        sendCode.setTextColor(enable ? mainColor : disableColor);
    }

    /** Whether it is a mobile number (11 digits from 1); if not, says so. */
    public boolean judgeMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(activity, "请输入手机号");
            return false;
        }
        if (!mobile.matches("1\\d{10}")) {
            ToastUtil.showToast(activity, "请输入正确的手机号");
            return false;
        }
        return true;
    }
}
