/*
 * Finds the name of the current process by matching its pid against the app processes that
 * ActivityManager reports as running.
 */
package com.zenbefen.android.factory.util.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Process facts.
 */
public class SystemUtils {

    /** The name of this process, "" when unknown. */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // A missing service, a null process list or no matching pid all end here.
        return "";
    }
}
