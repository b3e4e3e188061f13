package com.zenbefen.android.factory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ui.ToastUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The login screens' base: the module's data (by the "sign" extra, "login" when none), the request util,
 * a main-thread handler, the login progress, the "other ways to log in" part and the way back. It receives
 * the app's events in {@link #onEventMainThread(EventBean)}.
 */
public class LoginBaseActivity extends BaseSimpleActivity {

    protected Activity mActivity;
    protected Map<String, String> module_data = new HashMap<>();
    protected View mLoginLine;
    protected View mGridLayout;
    protected Handler handler;
    protected DataRequestUtil mDataRequestUtil;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        handler = new Handler(Looper.getMainLooper());
        mDataRequestUtil = DataRequestUtil.getInstance(this);
        getModuleData();
        EventUtil.getInstance().register(this);
    }

    /** The layout under the title bar; withActionBar false hides the bar. */
    public void setContentView(int layoutResID, boolean withActionBar) {
        setContentView(layoutResID);
        actionBar.setHide_actionBar(!withActionBar);
    }

    protected void getModuleData() {
        String sign = getIntent().getStringExtra("sign");
        Map<String, String> data = ConfigureUtils.module_map.get(sign == null ? "login" : sign);
        if (data != null) {
            module_data = data;
        }
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void forgetPwdAction() {
    }

    protected void registerAction() {
    }

    /** The way-back animation hook. */
    protected void left2Right() {
    }

    public void onEventMainThread(EventBean event) {
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    protected void showLoginProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(com.zenbefen.android.factory.comploginstyle15.R.string.login15_logging_in));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    protected void hideLoginProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shows or hides the other ways to log in (their divider and grid). */
    protected void changeThirdPlatState(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (mLoginLine != null) {
            mLoginLine.setVisibility(visibility);
        }
        if (mGridLayout != null) {
            mGridLayout.setVisibility(visibility);
        }
    }

    /** The member is logged in: the screen closes with RESULT_OK. */
    protected void loginSuccessBack() {
        if (isFinishing()) {
            return;
        }
        hideLoginProgress();
        KeyboardUtils.hideSoftInput(this);
        setResult(RESULT_OK);
        goBack();
    }

    protected void goBack() {
        finish();
        left2Right();
    }

    @Override
    protected void onDestroy() {
        EventUtil.getInstance().unregister(this);
        hideLoginProgress();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
