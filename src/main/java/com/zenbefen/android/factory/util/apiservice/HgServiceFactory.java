package com.zenbefen.android.factory.util.apiservice;

import okhttp3.OkHttpClient;

/**
 * The API-service layer's factory. That layer is another module of the app; nothing in this program makes
 * its services, so the client it would use is not kept.
 */
public class HgServiceFactory {

    public static final HgServiceFactory INSTANCE = new HgServiceFactory();

    public void setOkHttpClient(OkHttpClient client) {
    }
}
