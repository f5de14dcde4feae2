package com.bravenix.mail.utils;

import timber.log.Timber;

/**
 * The app's logging front: printf-style messages to the planted Timber trees (the file log among
 * them).
 */
public final class Log {

    private Log() {
    }

    public static void v(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    /**
     * Debug line under an explicit tag instead of the calling class.
     */
    public static void dt(String tag, String message, Object... args) {
        Timber.tag(tag).d(message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable throwable) {
        Timber.e(throwable);
    }
}
