package com.zenbefen.android.factory.util.apiservice;

import okhttp3.OkHttpClient;

/**
 * Holds the HTTP client of the API-service layer.
 */
public class HgServiceFactory {

    public static final HgServiceFactory INSTANCE = new HgServiceFactory();

    private OkHttpClient okHttpClient;

    public void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
