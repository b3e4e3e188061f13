/*
 * Stand-in for the Zhuge analytics SDK (com.zhuge.analysis), not served: an analytics
 * service that records what it is given (app key, upload URL, each tracked event with its
 * properties, the flushes) and sends nothing anywhere. Events tracked before init are dropped.
 */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private String appKey;
    private String uploadUrl;
    /** Each tracked event: {"event": name, "props": properties}. */
    private final List<JSONObject> events = new ArrayList<>();
    /** How many of the events had been tracked at the last flush. */
    private int flushed;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void setUploadURL(String url) {
        uploadUrl = url;
    }

    public synchronized void init(Context context, String appKey) {
        this.appKey = appKey;
    }

    public synchronized void track(Context context, String eventName, JSONObject properties) {
        if (appKey == null) {
            return;
        }
        try {
            events.add(new JSONObject().put("event", eventName)
                    .put("props", new JSONObject(properties == null ? "{}" : properties.toString())));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void flush(Context context) {
        flushed = events.size();
    }

    public synchronized String getAppKey() {
        return appKey;
    }

    public synchronized String getUploadURL() {
        return uploadUrl;
    }

    public synchronized List<JSONObject> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized int getFlushed() {
        return flushed;
    }
}
