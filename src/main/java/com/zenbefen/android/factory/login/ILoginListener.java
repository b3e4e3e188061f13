package com.zenbefen.android.factory.login;

import android.content.Context;

/**
 * Called after a successful login started by {@link LoginUtil#goLogin}.
 */
public interface ILoginListener {

    void onLoginSuccess(Context context);
}
