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
 * Tracks whether the app is in the foreground by counting resumes and pauses across all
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
     * Foreground means more resumes than pauses. For example, 3 resumes and 2 pauses means one
     * activity is still resumed.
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

        sStopCount++;
        foregroundSubject.onNext(isAppForeground());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        analyticsGateway.activateAnalytics(activity);

        sStartCount++;
        foregroundSubject.onNext(isAppForeground());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
