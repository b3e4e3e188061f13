/* Stand-in for the Baidu location SDK's request options (BaiduLBS_Android), not served by Maven Central. */
package com.baidu.location;

public class LocationClientOption {

    /** ms between fixes; 0: one fix */
    int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
