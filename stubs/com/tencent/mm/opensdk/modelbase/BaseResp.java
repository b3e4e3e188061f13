/* Stand-in for the WeChat open SDK, not served: an answer of the WeChat app and its result. */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
}
