package com.zenbefen.android.factory.interfaces;

import com.zenbefen.android.factory.bean.UserBean;

/**
 * The result of a member info refresh.
 */
public interface LoadUserInfoListener {
    void success(UserBean userBean);

    void error();
}
