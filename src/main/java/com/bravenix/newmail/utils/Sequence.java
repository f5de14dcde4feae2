package com.bravenix.newmail.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide source of distinct ids (notification ids, PendingIntent request codes).
 */
public final class Sequence {
    private static final Sequence INSTANCE = new Sequence();

    private final AtomicInteger next = new AtomicInteger(1);

    private Sequence() {
    }

    public static Sequence get() {
        return INSTANCE;
    }

    public int nextInt() {
        return next.getAndIncrement();
    }
}
