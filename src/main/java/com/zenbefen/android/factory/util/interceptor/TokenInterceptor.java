/*
 * An OkHttp interceptor that appends the signed-in member's access_token query parameter to
 * requests whose URL starts with ConfigureUtils.api_host, then passes each request on.
 */
package com.zenbefen.android.factory.util.interceptor;

import android.text.TextUtils;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Requests to the API host carry the signed-in member's access_token (unless they name one).
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String token = Variable.SETTING_USER_TOKEN;
        // Nothing is added when no token is set, api_host is empty, the URL starts elsewhere, or
        // access_token is already in the query. A token the request names itself is therefore
        // kept.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(ConfigureUtils.api_host)
                && url.toString().startsWith(ConfigureUtils.api_host) && url.queryParameter("access_token") == null) {
            request = request.newBuilder().url(url.newBuilder().addQueryParameter("access_token", token).build()).build();
        }
        return chain.proceed(request);
    }
}
