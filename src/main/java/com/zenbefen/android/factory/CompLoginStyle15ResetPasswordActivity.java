package com.zenbefen.android.factory;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbefen.android.util.SizeUtils;

/**
 * Style 15's reset-password page ("psw_type" "1": forgot password). Its own screen is not part of this
 * program: it opens with its title.
 */
public class CompLoginStyle15ResetPasswordActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), 0);
        setContentView(text);
        actionBar.setTitle(getString("1".equals(getIntent().getStringExtra("psw_type"))
                ? com.zenbefen.android.factory.comploginstyle15.R.string.login15_forget_psw
                : com.zenbefen.android.factory.comploginstyle15.R.string.login15_reset_psw));
    }
}
