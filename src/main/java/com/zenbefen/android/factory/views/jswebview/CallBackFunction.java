package com.zenbefen.android.factory.views.jswebview;

/**
 * The reply to a call from a web page's script: the data goes back to the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
