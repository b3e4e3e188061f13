/*
 * Records uncaught exceptions. init points the crash folder at the app's files directory and
 * installs the singleton as the default handler, keeping whatever handler was there before.
 * uncaughtException then logs the error, writes its stack trace to a file named by the current
 * time in milliseconds, and passes the exception on to that earlier handler, or to the thread's
 * group when there was none.
 */
package com.zenbefen.android.factory.exception;

import android.content.Context;

import com.zenbefen.android.util.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Saves an uncaught exception's stack trace under files/crash/ and logs it, then hands it on to the
 * handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private File dir;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        dir = new File(context.getFilesDir(), "crash");
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Comparing with this stops a second init from recording the handler itself as previous,
        // which would make it hand each exception back to itself without end.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        LogUtil.e("CrashHandler", thread.getName() + ": " + e);
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
            e.printStackTrace(out);
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        } else {
            thread.getThreadGroup().uncaughtException(thread, e);
        }
    }
}
