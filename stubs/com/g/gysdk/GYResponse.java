/* Stand-in for the GeYan (one-click login) SDK, not served: one result, its msg a JSON text. */
package com.g.gysdk;

public class GYResponse {
    private final int code;
    private final String gyuid;
    private final String msg;

    GYResponse(int code, String gyuid, String msg) {
        this.code = code;
        this.gyuid = gyuid;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getGyuid() {
        return gyuid;
    }

    public String getMsg() {
        return msg;
    }
}
