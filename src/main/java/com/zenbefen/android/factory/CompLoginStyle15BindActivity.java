package com.zenbefen.android.factory;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zenbefen.android.factory.bean.XYLoginResult;
import com.zenbefen.android.factory.circular.CircularProgressButton;
import com.zenbefen.android.factory.comploginstyle15.R;
import com.zenbefen.android.factory.teenagermode.TeenagerModeUtils;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.LoginBaseUtil;
import com.zenbefen.android.factory.util.MobileLoginUtil;
import com.zenbefen.android.factory.viewmodel.XYLoginViewModel;
import com.zenbefen.android.factory.views.Login15CircularUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.statistics.bean.StatsActionType;
import com.zenbefen.android.util.KeyboardUtils;

/**
 * Style 15's page that binds a mobile number to a third-party account ("openid", "type" "login"): the number,
 * its SMS code, the bind. Bound, the member is logged in, the "MANDATORY_BIND_SUCCESS" event closes the login
 * screen, and the page closes.
 */
public class CompLoginStyle15BindActivity extends LoginBaseActivity {

    private EditText mobileInput;
    private EditText codeInput;
    private TextView sendCode;
    private CircularProgressButton bindBtn;
    private MobileLoginUtil mLoginUtil;
    private Login15CircularUtil circularUtil;
    private XYLoginViewModel mLoginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login15_bind_layout, true);
        actionBar.setTitle(getString(R.string.login15_bind_mobile));
        mLoginViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(XYLoginViewModel.class);
        initView();
        setListener();
        subscribeUI();
    }

    @Override
    protected void initView() {
        mobileInput = findViewById(R.id.login15_mobile_input);
        codeInput = findViewById(R.id.login15_code_input);
        sendCode = findViewById(R.id.login15_send_code);
        bindBtn = findViewById(R.id.login15_submit_btn);
        int mainColor = ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor",
                ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/colorScheme", "#ffffff"));
        mLoginUtil = MobileLoginUtil.getInstance(this, fdb, 1);
        mLoginUtil.setBtnCorner((int) getResources().getDimension(R.dimen.login11_btn_progress_corner_angle));
        mLoginUtil.setMainColor(mainColor);
        mLoginUtil.setDisableColor(ContextCompat.getColor(mContext, R.color.login15_grey_color));
        circularUtil = new Login15CircularUtil(this);
        circularUtil.setProgressButton(bindBtn, mainColor, mainColor);
        mLoginUtil.enableSendCodeNoBg(sendCode, false);
        mLoginUtil.enableButton(bindBtn, false);
    }

    @Override
    protected void setListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mLoginUtil.enableSendCodeNoBg(sendCode, mobileInput.length() > 0);
                mLoginUtil.enableButton(bindBtn, mobileInput.length() > 0 && codeInput.length() > 0);
            }
        };
        mobileInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginUtil.judgeMobile(mobileInput.getText().toString())) {
                    mLoginViewModel.sendMobileCode(mobileInput.getText().toString());
                }
            }
        });
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBindClick();
            }
        });
    }

    private void onBindClick() {
        String mobile = mobileInput.getText().toString();
        if (circularUtil.isButtonLoading() || !mLoginUtil.judgeMobile(mobile)) {
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText())) {
            showToast(getString(R.string.login15_code_hint));
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        circularUtil.setProgessButtonLoading();
        mLoginViewModel.bindMobile(getIntent().getStringExtra("openid"), mobile, codeInput.getText().toString());
    }

    private void subscribeUI() {
        mLoginViewModel.mobileCodeCountDownLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                boolean counting = count != 0;
                sendCode.setClickable(!counting);
                sendCode.setText(counting ? String.format(getString(R.string.login15_code_countdown), count) : "重新发送");
                mLoginUtil.enableSendCodeNoBg(sendCode, !counting);
            }
        });
        mLoginViewModel.bindMobileLiveData.observe(this, new Observer<XYLoginResult>() {
            @Override
            public void onChanged(XYLoginResult result) {
                if (result == null) {
                    circularUtil.setProgessButtonCommon();
                } else {
                    mLoginViewModel.getMemberInfo(result);
                }
            }
        });
        mLoginViewModel.loginSuccessCallbackLiveData.observe(this, new Observer<XYLoginResult>() {
            @Override
            public void onChanged(XYLoginResult result) {
                LoginBaseUtil.sendStatisticsUserInfo(result.getData(), StatsActionType.login.toString(), result.getData().getType());
                TeenagerModeUtils.checkTeenagerMode(mContext);
                EventUtil.getInstance().post("login", "MANDATORY_BIND_SUCCESS", null);
                loginSuccessBack();
            }
        });
    }
}
