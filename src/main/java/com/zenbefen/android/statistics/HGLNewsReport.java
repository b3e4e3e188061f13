package com.zenbefen.android.statistics;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * The statistics entry point (the statistics issue fills it in).
 */
public class HGLNewsReport {

    public static void onAppStart() {
    }

    public static void initStatistics(Context context, Bundle bundle) {
    }

    public static void sendNewsReportWithDict(Map<String, Object> map) {
    }
}
