package com.bravenix.mail.controller;

import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool that keeps a Worker for each live pool thread, so ExecutorhandlerTimer can find
 * threads that stay blocked and interrupt them.
 */
public class MyThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Live pool threads; a worker leaves the set when its thread ends or the timer drops it.
     */
    public final Set<Worker> workers = ConcurrentHashMap.newKeySet();

    public MyThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        setThreadFactory(runnable -> {
            Worker worker = new Worker();
            Thread thread = threadFactory.newThread(() -> {
                try {
                    runnable.run();
                } finally {
                    workers.remove(worker);
                }
            });
            worker.thread = thread;
            workers.add(worker);
            return thread;
        });
    }

    public static class Worker {
        public Thread thread;
    }
}
