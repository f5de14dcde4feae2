/*
 * Restarts the app when a system account is removed. onCreate subscribes to removal events from
 * App's systemAccountChangeInteractor and registers a callback that tracks the resumed activity. A
 * true event makes that callback close all screens; if no activity is resumed, closing waits for
 * the next resume. Closing schedules MainActivity to start a moment later and finishes the resumed
 * activity's task.
 */
package com.bravenix.mail;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravenix.mail.activity.MainActivity;
import com.bravenix.mail.utils.rx.RxScheduler;

import java.lang.ref.WeakReference;

public class AppObserveRemoveAccountDelegate {

    private final App app;
    private final RxScheduler rx2Scheduler;
    private final LifecycleCallback lifecycleCallback = new LifecycleCallback();

    public AppObserveRemoveAccountDelegate(App app, RxScheduler scheduler) {
        this.app = app;
        this.rx2Scheduler = scheduler;
    }

    /**
     * Events are taken on the main thread, the same thread as the lifecycle callbacks, so
     * activityRef and closeScreensOnResume are touched from one thread. False values are dropped.
     */
    private void registerToSystemAccountRemove() {
        app.systemAccountChangeInteractor.observeSystemAccountRemoved()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .filter(removed -> removed)
                .subscribe(removed -> lifecycleCallback.closeAllScreens());
    }

    /**
     * Reads app.systemAccountChangeInteractor, so it must run after the app's fields are injected;
     * App calls it near the end of onCreate.
     */
    public void onCreate() {
        registerToSystemAccountRemove();
        app.registerActivityLifecycleCallbacks(lifecycleCallback);
    }

    private static final class LifecycleCallback implements Application.ActivityLifecycleCallbacks {

        /**
         * Fixed request code, so FLAG_CANCEL_CURRENT below replaces any earlier restart intent
         * instead of stacking another. The delay is in milliseconds.
         */
        private static final int REQUEST_CODE = 300;
        private static final int DELAY_TIME = 250;

        private WeakReference<Activity> activityRef;
        boolean closeScreensOnResume;

        private void restartApplication(Context context) {
            // запускаем главную активити
            Intent appStartIntent = new Intent(context, MainActivity.class);
            PendingIntent intent = PendingIntent.getActivity(context, REQUEST_CODE,
                    appStartIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // запуск с задержкой через AlarmManager
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time and does not wake the device. With the clock at 1000, the
            // activity starts at 1250.
            manager.set(AlarmManager.RTC, System.currentTimeMillis() + DELAY_TIME, intent);
        }

        public void closeAllScreens() {
            Activity activity = null;
            // A weak reference, so tracking the resumed activity does not keep it in memory once
            // the system releases it.
            if (activityRef != null && activityRef.get() != null) {
                activity = activityRef.get();
            }
            if (activity == null) {
                // Если 0 активити тогда нужно отложить закрытие всех окон на onResume().
                closeScreensOnResume = true;
            } else {
                closeScreensOnResume = false;
                // The restart alarm is set while the activity is still alive, before its task is
                // finished and removed.
                restartApplication(activity);
                activity.finishAndRemoveTask();
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }


        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Between a pause and the next resume no activity is tracked, so a removal in that gap
            // is deferred.
            activityRef = null;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A removal that arrived while no activity was resumed is handled here, on the first
            // resume that follows.
            activityRef = new WeakReference<>(activity);
            if (closeScreensOnResume) {
                closeAllScreens();
            }
        }
    }
}
