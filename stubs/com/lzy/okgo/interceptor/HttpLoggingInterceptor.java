/* Stand-in for OkGo's HttpLoggingInterceptor (com.lzy.net:okgo, not served): logs each
   request and response at the chosen level under the given tag. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel != Level.BASIC) {
            log.append('\n').append(request.headers());
        }
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // This stub logs any request body as UTF-8 text, while OkGo's interceptor omits bodies
            // whose content type it does not take for plain text.
            log.append('\n').append(buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        log.append("\n<-- ").append(response.code()).append(' ').append(response.request().url());
        if (printLevel == Level.BODY) {
            log.append('\n').append(response.peekBody(64 * 1024).string());
        }
        logger.log(colorLevel, log.toString());
        return response;
    }
}
