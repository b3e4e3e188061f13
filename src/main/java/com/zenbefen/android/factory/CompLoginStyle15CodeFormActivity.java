/*
 * Builds the shared body of style 15's code forms. onCreate lays out the page, gets the
 * activity-scoped login view model, finds the views, wires the listeners and follows the view
 * model's countdown. One watcher on every field keeps the buttons in step: send-code is enabled on
 * a non-empty number, and submit is enabled once the number, the code and the page's own fields
 * are filled. A tap on submit checks the form, puts the button into its loading state and hands
 * the values to the subclass, whose own observer must return the button to normal on failure.
 */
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
 * Style 15's SMS-code forms (binding a number, resetting the password): the number, its code with the
 * send-code button and its countdown, and the submit button with its progress. A page adds its own fields
 * (ownFieldHint) and sends the form in submit.
 */
public abstract class CompLoginStyle15CodeFormActivity extends LoginBaseActivity {

    /**
     * These are set in initView or onCreate, and subclasses read them in their submit and
     * observers.
     */
    protected EditText mobileInput;
    protected EditText codeInput;
    protected Login15CircularUtil circularUtil;
    protected XYLoginViewModel mLoginViewModel;
    private TextView sendCode;
    private CircularProgressButton submitBtn;
    private MobileLoginUtil mLoginUtil;
    /**
     * One watcher is shared by every watched field, so a change in any one of them re-checks both
     * buttons against all fields.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mLoginUtil.enableSendCodeNoBg(sendCode, mobileInput.length() > 0);
            // On the reset page, with the number and code filled but no password, ownFieldHint
            // returns its hint rather than 0, so submit stays disabled.
            mLoginUtil.enableButton(submitBtn, mobileInput.length() > 0 && codeInput.length() > 0 && ownFieldHint() == 0);
        }
    };

    /** The page in layoutId (with the form's views) under the title titleId. */
    protected void onCreate(Bundle savedInstanceState, int layoutId, int titleId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId, true);
        actionBar.setTitle(getString(titleId));
        // The view model is scoped to this activity, so the page's observers and its submit share
        // one instance, and it exists before a subclass observes it after this call returns.
        mLoginViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(XYLoginViewModel.class);
        // initView fills the fields that setListener and the countdown observer use, so it must
        // run first, and findViewById needs the layout set above.
        initView();
        setListener();
        mLoginViewModel.mobileCodeCountDownLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                // A count of 0 ends the countdown: the button becomes clickable with the resend
                // text. Any other count, for example 42, is formatted into the countdown string,
                // and the button stays unclickable.
                boolean counting = count != 0;
                sendCode.setClickable(!counting);
                sendCode.setText(counting ? String.format(getString(R.string.login15_code_countdown), count) : "重新发送");
                mLoginUtil.enableSendCodeNoBg(sendCode, !counting);
            }
        });
    }

    @Override
    protected void initView() {
        mobileInput = findViewById(R.id.login15_mobile_input);
        codeInput = findViewById(R.id.login15_code_input);
        sendCode = findViewById(R.id.login15_send_code);
        submitBtn = findViewById(R.id.login15_submit_btn);
        // The button colour is the module's "attrs/button_backgroundcolor", else the app's
        // "attrs/colorScheme", else "#ffffff". It tints both the send-code link and the submit
        // button.
        int mainColor = ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor",
                ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/colorScheme", "#ffffff"));
        mLoginUtil = MobileLoginUtil.getInstance(this, fdb, 1);
        mLoginUtil.setBtnCorner((int) getResources().getDimension(R.dimen.login11_btn_progress_corner_angle));
        mLoginUtil.setMainColor(mainColor);
        mLoginUtil.setDisableColor(ContextCompat.getColor(mContext, R.color.login15_grey_color));
        circularUtil = new Login15CircularUtil(this);
        circularUtil.setProgressButton(submitBtn, mainColor, mainColor);
        // Both buttons start disabled, and the watcher enables them once text arrives.
        mLoginUtil.enableSendCodeNoBg(sendCode, false);
        mLoginUtil.enableButton(submitBtn, false);
    }

    /** Enables the buttons as the field fills. */
    protected void watch(EditText field) {
        field.addTextChangedListener(watcher);
    }

    @Override
    protected void setListener() {
        watch(mobileInput);
        watch(codeInput);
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
        // A tap while the button is loading is dropped, so the form is not sent twice; an invalid
        // number also stops here.
        if (circularUtil.isButtonLoading() || !mLoginUtil.judgeMobile(mobile)) {
            return;
        }
        // An empty code is reported before the page's own fields. With the code filled, the page's
        // hint, if any, is toasted and nothing is sent.
        int hint = TextUtils.isEmpty(codeInput.getText()) ? R.string.login15_code_hint : ownFieldHint();
        if (hint != 0) {
            showToast(getString(hint));
            return;
        }
        // The button enters its loading state only here, so the reply's observer must reset it.
        KeyboardUtils.hideSoftInput(this);
        circularUtil.setProgessButtonLoading();
        submit(mobile, codeInput.getText().toString());
    }

    /** The hint of the page's own field that is still empty, 0 when they are filled. */
    protected int ownFieldHint() {
        // Pages with no fields of their own keep this, so only the number and the code decide.
        return 0;
    }

    /** Sends the form; the button shows its progress until the page hears the reply. */
    protected abstract void submit(String mobile, String code);
}
