/*
 * Builds two static worker pools, named "sql" and "oper", when the class loads. Each Exec owns a
 * bounded queue, a thread factory and a MyThreadPoolExecutor built over both, and wraps that one
 * executor twice as RxJava Schedulers, so work sent through either scheduler runs on the same
 * threads.
 */
package com.bravenix.mail.controller;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorHandler {

        public static Exec sqlExec = new Exec("sql");

    public static Exec operationExec = new Exec("oper");

    public static class Exec {
        final String name;
        private ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);
            public Thread newThread(Runnable r) {
                // Threads are named "sql #1", "sql #2" and so on, with a separate counter for each
                // Exec.
                return new Thread(r, name + " #" + mCount.getAndIncrement());
            }
        };

        /**
         * Holds at most 128 waiting tasks.
         */
        private final BlockingQueue<Runnable> pool = new LinkedBlockingQueue<Runnable>(128);
        public MyThreadPoolExecutor executor = new MyThreadPoolExecutor(3, 6, 15,
                TimeUnit.SECONDS, pool, threadFactory);

        public Scheduler scheduler = Schedulers.from(executor);
        public Scheduler rx2scheduler = Schedulers.from(executor);

        Exec(String name) {
            this.name = name;
        }

        public void drop() {
        }
    }

}
