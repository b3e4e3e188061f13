package com.zenbefen.android.factory;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbefen.android.util.SizeUtils;

/**
 * Style 15's page that binds a mobile number to a third-party account ("openid", "type" "login"). Its own
 * screen is not part of this program: it opens with its title and the account.
 */
public class CompLoginStyle15BindActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), 0);
        text.setText("openid: " + getIntent().getStringExtra("openid"));
        setContentView(text);
        actionBar.setTitle(getString(com.zenbefen.android.factory.comploginstyle15.R.string.login15_bind_mobile));
    }
}
