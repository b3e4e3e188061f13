/*
 * Adds a new-password field to the shared code form and sends the number, code and password to the
 * view model's reset. The title is the forgot-password one only when "psw_type" is "1"; otherwise,
 * including when the extra is missing, it is the reset one.
 */
package com.zenbefen.android.factory;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.zenbefen.android.factory.comploginstyle15.R;

/**
 * Style 15's reset-password page ("psw_type" "1": forgot password): the number, its SMS code and the new
 * password. Once set, a toast tells so and the page closes.
 */
public class CompLoginStyle15ResetPasswordActivity extends CompLoginStyle15CodeFormActivity {

    private EditText pswInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.login15_reset_psw_layout,
                "1".equals(getIntent().getStringExtra("psw_type")) ? R.string.login15_forget_psw : R.string.login15_reset_psw);
        mLoginViewModel.resetPasswordLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean done) {
                // false puts the button back to normal so the member can try again.
                if (done) {
                    showToast(getString(R.string.login15_reset_psw_success));
                    goBack();
                } else {
                    circularUtil.setProgessButtonCommon();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // pswInput is set before setListener attaches the watcher, since ownFieldHint reads it on
        // every text change.
        pswInput = findViewById(R.id.login15_new_psw_input);
        super.initView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The password is watched after the shared fields, so typing it also re-checks the submit
        // button.
        watch(pswInput);
    }

    @Override
    protected int ownFieldHint() {
        return pswInput.length() > 0 ? 0 : R.string.login15_new_psw_hint;
    }

    @Override
    protected void submit(String mobile, String code) {
        mLoginViewModel.resetPassword(mobile, code, pswInput.getText().toString());
    }
}
