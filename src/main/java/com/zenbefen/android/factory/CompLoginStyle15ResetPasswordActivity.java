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

import com.zenbefen.android.factory.circular.CircularProgressButton;
import com.zenbefen.android.factory.comploginstyle15.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.MobileLoginUtil;
import com.zenbefen.android.factory.viewmodel.XYLoginViewModel;
import com.zenbefen.android.factory.views.Login15CircularUtil;
import com.zenbefen.android.util.KeyboardUtils;

/**
 * Style 15's reset-password page ("psw_type" "1": forgot password): the number, its SMS code and the new
 * password. Once set, a toast tells so and the page closes.
 */
public class CompLoginStyle15ResetPasswordActivity extends LoginBaseActivity {

    private EditText mobileInput;
    private EditText codeInput;
    private EditText pswInput;
    private TextView sendCode;
    private CircularProgressButton submitBtn;
    private MobileLoginUtil mLoginUtil;
    private Login15CircularUtil circularUtil;
    private XYLoginViewModel mLoginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login15_reset_psw_layout, true);
        actionBar.setTitle(getString("1".equals(getIntent().getStringExtra("psw_type"))
                ? R.string.login15_forget_psw : R.string.login15_reset_psw));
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
        pswInput = findViewById(R.id.login15_new_psw_input);
        sendCode = findViewById(R.id.login15_send_code);
        submitBtn = findViewById(R.id.login15_submit_btn);
        int mainColor = ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor",
                ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/colorScheme", "#ffffff"));
        mLoginUtil = MobileLoginUtil.getInstance(this, fdb, 1);
        mLoginUtil.setBtnCorner((int) getResources().getDimension(R.dimen.login11_btn_progress_corner_angle));
        mLoginUtil.setMainColor(mainColor);
        mLoginUtil.setDisableColor(ContextCompat.getColor(mContext, R.color.login15_grey_color));
        circularUtil = new Login15CircularUtil(this);
        circularUtil.setProgressButton(submitBtn, mainColor, mainColor);
        mLoginUtil.enableSendCodeNoBg(sendCode, false);
        mLoginUtil.enableButton(submitBtn, false);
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
                mLoginUtil.enableButton(submitBtn, mobileInput.length() > 0 && codeInput.length() > 0
                        && pswInput.length() > 0);
            }
        };
        mobileInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
        pswInput.addTextChangedListener(watcher);
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginUtil.judgeMobile(mobileInput.getText().toString())) {
                    mLoginViewModel.sendMobileCode(mobileInput.getText().toString());
                }
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
    }

    private void onSubmitClick() {
        String mobile = mobileInput.getText().toString();
        if (circularUtil.isButtonLoading() || !mLoginUtil.judgeMobile(mobile)) {
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText())) {
            showToast(getString(R.string.login15_code_hint));
            return;
        }
        if (TextUtils.isEmpty(pswInput.getText())) {
            showToast(getString(R.string.login15_new_psw_hint));
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        circularUtil.setProgessButtonLoading();
        mLoginViewModel.resetPassword(mobile, codeInput.getText().toString(), pswInput.getText().toString());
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
        mLoginViewModel.resetPasswordLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean done) {
                if (done) {
                    showToast(getString(R.string.login15_reset_psw_success));
                    goBack();
                } else {
                    circularUtil.setProgessButtonCommon();
                }
            }
        });
    }
}
