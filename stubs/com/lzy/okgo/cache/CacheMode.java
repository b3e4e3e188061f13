/* Stand-in for OkGo's cache modes (com.lzy.net:okgo, not served). */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
