package com.zenbefen.android.factory.monitorreport;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenbefen.android.factory.util.InitUtil;
import com.zenbefen.android.util.SharedPreferenceService;

/**
 * The start's monitor report: queued work (JobIntentService style) that sends the app-start report
 * (InitUtil.initMobile_client) once the start has finished.
 */
public class MonitorReportService {

    public static void enqueueWork(final Context context, final Intent work, final int jobId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onHandleWork(context.getApplicationContext(), work, jobId);
            }
        });
    }

    private static void onHandleWork(Context context, Intent work, int jobId) {
        InitUtil.initMobile_client(context, SharedPreferenceService.getInstance(context));
    }
}
