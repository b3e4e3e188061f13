/* Stand-in for OkGo's HttpsUtils (com.lzy.net:okgo, not served): a TLS socket factory that trusts what the
   given trust manager trusts, for old Android versions. */
package com.lzy.okgo.https;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLParams params = new SSLParams();
            params.trustManager = trustManager;
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{trustManager}, null);
            params.sSLSocketFactory = ssl.getSocketFactory();
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
