/* Stand-in for the Weibo SDK, not served: the sign-in result. */
package com.sina.weibo.sdk.auth.sso;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();
}
