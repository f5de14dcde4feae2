package com.bravenix.mail;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.di.AppComponent;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Tracks whether the app is in the foreground by counting starts and stops across all
 * activities, and publishes each new state. It also switches analytics on and off per activity.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and shared by all instances, so isAppForegroundObservable works before any instance
     * is created.
     */
    private static Subject<Boolean> foregroundSubject = PublishSubject.create();

    private static long sStartCount;
    private static long sStopCount;

    @Inject
    AnalyticsGateway analyticsGateway;

    AppLifecycleCallbacks(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Foreground means more starts than stops. For example, 3 starts and 2 stops means one
     * activity is still started; the next activity starts before the one it replaces stops.
     */
    public static boolean isAppForeground() {
        return sStartCount > sStopCount;
    }

    public static Observable<Boolean> isAppForegroundObservable() {
        // Repeated values are dropped, so subscribers see only changes.
        return foregroundSubject.distinctUntilChanged();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        analyticsGateway.flush();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        analyticsGateway.deactivateAnalytics(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        analyticsGateway.activateAnalytics(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStartCount++;
        foregroundSubject.onNext(isAppForeground());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        sStopCount++;
        foregroundSubject.onNext(isAppForeground());
    }
}
