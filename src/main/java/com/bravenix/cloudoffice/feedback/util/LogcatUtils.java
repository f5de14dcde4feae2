package com.bravenix.cloudoffice.feedback.util;

import android.util.Log;

import java.io.File;

public final class LogcatUtils {
    private static final String TAG = "LogcatUtils";

    /**
     * Dumps this process's log buffer into the file; where logcat cannot run, no file is written.
     */
    public static void getLogsToFile(File file) {
        try {
            Process process = new ProcessBuilder("logcat", "-d", "-v", "threadtime", "-f", file.getAbsolutePath())
                    .redirectErrorStream(true)
                    .start();
            process.waitFor();
        } catch (Exception e) {
            Log.e(TAG, "logcat failed: " + e.getMessage());
        }
    }

    private LogcatUtils() {}
}
