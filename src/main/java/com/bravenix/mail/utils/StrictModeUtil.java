package com.bravenix.mail.utils;

import android.os.StrictMode;

/**
 * Reports disk and network use on the main thread and leaked resources to the log.
 */
public final class StrictModeUtil {

    private StrictModeUtil() {
    }

    public static void init() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}
