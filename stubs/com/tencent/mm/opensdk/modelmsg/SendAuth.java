/* Stand-in for the WeChat open SDK, not served by Maven Central: the sign-in request. */
package com.tencent.mm.opensdk.modelmsg;

public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }
}
