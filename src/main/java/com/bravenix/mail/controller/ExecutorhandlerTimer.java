/*
 * Watches the workers of the "oper" pool from a Timer and drops those whose thread stays BLOCKED.
 * Every 5000 ms, deleteMonitorThread records when each thread was first seen BLOCKED and forgets
 * the thread once it is seen in another state. A worker still BLOCKED more than 4000 ms after that
 * first sighting is removed from workers, interrupted and notified.
 */
package com.bravenix.mail.controller;

import com.bravenix.mail.utils.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class ExecutorhandlerTimer {

    //дельта между двумя проверками заблокированных потоков
    private static final long CHECK_BLOCKING_STHREAD_DALAY = 5000;
    //время "блока" потока (сколько прошло с момента если он заблокирован)
    private static final long BLOCK_THREAD_MAX_TIME = 4000;

    HashMap<Thread, Long> blockedThreadsNameLastTime = new HashMap<>();

    private void deleteMonitorThread() {
        for (Iterator<MyThreadPoolExecutor.Worker> iter =
              ExecutorHandler.operationExec.executor.workers.iterator(); iter.hasNext(); ) {
                MyThreadPoolExecutor.Worker worker = iter.next();
            if (worker.thread.getState() == Thread.State.BLOCKED) {
                if (isLongTimeBlockedState(worker.thread)) {
                    Log.i("Thread removed by timer %s", worker.thread.getName());
                    iter.remove();
                    blockedThreadsNameLastTime.remove(worker.thread);
                    try {
                        worker.thread.interrupt();
                        // notify must be called while holding the thread object's monitor, or it
                        // throws IllegalMonitorStateException.
                        synchronized (worker.thread) {
                            worker.thread.notify();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } else {
                blockedThreadsNameLastTime.remove(worker.thread);
            }
        }

    }

    /**
     * The first call for a thread only records the time and returns false. With checks 5000 ms
     * apart, a thread that is BLOCKED at two checks in a row shows about 5000 ms and is reported.
     */
    private boolean isLongTimeBlockedState(Thread thread) {
        long currentTime = System.currentTimeMillis();
        if (blockedThreadsNameLastTime.containsKey(thread)) {
            long blockedTheadTime = currentTime - blockedThreadsNameLastTime.get(thread);
            Log.i("Thread block time %s %d", thread.getName(), blockedTheadTime);
            return blockedTheadTime > BLOCK_THREAD_MAX_TIME;
        } else {
            blockedThreadsNameLastTime.put(thread, currentTime);
            return false;
        }
    }

    private static boolean checkOperationExecuting = false;

    private static Timer timer;
    private class CheckBlockingTreadsTask extends TimerTask {

        @Override
        public void run() {
            ExecutorhandlerTimer.this.deleteMonitorThread();

        }

    }
    /**
     * The flag and the timer are static, so only the first call on any instance schedules the
     * task, and that task works on that instance's map. Later calls return at once.
     */
    public void startTimer() {
        if (checkOperationExecuting) return;
        checkOperationExecuting = true;
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new CheckBlockingTreadsTask(), 0, CHECK_BLOCKING_STHREAD_DALAY);
        }
    }

}
