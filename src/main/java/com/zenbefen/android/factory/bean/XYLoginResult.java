package com.zenbefen.android.factory.bean;

/**
 * A login's result: the member's token; openid is set when a third-party account still needs a mobile
 * number bound; data is the member once fetched.
 */
public class XYLoginResult {
    private final String token_type;
    private final String access_token;
    private final String openid;
    private final UserBean data;

    public XYLoginResult(String token_type, String access_token, String openid, UserBean data) {
        this.token_type = token_type;
        this.access_token = access_token;
        this.openid = openid;
        this.data = data;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public UserBean getData() {
        return data;
    }
}
