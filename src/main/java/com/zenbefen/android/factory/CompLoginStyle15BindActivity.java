package com.zenbefen.android.factory;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zenbefen.android.factory.bean.XYLoginResult;
import com.zenbefen.android.factory.comploginstyle15.R;
import com.zenbefen.android.factory.teenagermode.TeenagerModeUtils;
import com.zenbefen.android.factory.util.LoginBaseUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.statistics.bean.StatsActionType;

/**
 * Style 15's page that binds a mobile number to a third-party account ("openid", "type" "login"): the number,
 * its SMS code, the bind. Bound, the member is logged in, the "MANDATORY_BIND_SUCCESS" event closes the login
 * screen, and the page closes.
 */
public class CompLoginStyle15BindActivity extends CompLoginStyle15CodeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.login15_bind_layout, R.string.login15_bind_mobile);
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

    @Override
    protected void submit(String mobile, String code) {
        mLoginViewModel.bindMobile(getIntent().getStringExtra("openid"), mobile, code);
    }
}
