package com.zenbefen.android.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background work on a small shared pool.
 */
public class ThreadPoolUtil {

    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(2);

    /** Runs the task on a pool thread after delay ms. */
    public static void executeScheduledThread(Runnable task, long delay) {
        SCHEDULED.schedule(task, delay, TimeUnit.MILLISECONDS);
    }
}
