/* Stand-in for the Weibo SDK, not served: a signed-in account's token and uid. */
package com.sina.weibo.sdk.auth.sso;

public class Oauth2AccessToken {
    private final String token;
    private final String uid;

    Oauth2AccessToken(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
