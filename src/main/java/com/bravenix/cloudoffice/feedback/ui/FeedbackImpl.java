/*
 * Wires the shake gesture and the feedback screen to the app's activity lifecycle. from builds an
 * instance with a ShakeDetectorImpl and private preferences, and registers it for lifecycle
 * callbacks. On each resume it points feedbackUI at the resumed activity, subscribes to shakes if
 * the stored flag (or the default) allows it, and listens for changes to that flag. On pause it
 * drops the subscription and the listener and clears the UI. Every shake, and each direct
 * sendFeedback call, launches the UI with the current default checked fields.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bravenix.cloudoffice.feedback.Analytics;
import com.bravenix.cloudoffice.feedback.FeedbackProvider;
import com.bravenix.cloudoffice.feedback.shake.ShakeDetector;
import com.bravenix.cloudoffice.feedback.shake.ShakeDetectorImpl;

import io.reactivex.observers.DisposableObserver;

public class FeedbackImpl implements Feedback,
        SharedPreferences.OnSharedPreferenceChangeListener,
        Application.ActivityLifecycleCallbacks {

    /**
     * Preferences file and key that hold the user's shake choice; when the key is absent,
     * enableShakeByDefault is used.
     */
    private static final String FEEDBACK_PREFS_NAME = "feedback_prefs";
    private static final String FEEDBACK_GESTURE_ENABLED_PREF = "feedback_shake_gesture_enabled";

    /**
     * Bit set passed to feedbackUI.launch; it is read at launch time, so updateDefaultCheckedFlag
     * affects later shakes without resubscribing.
     */
    private int defaultCheckedFields;

    private FeedbackUI feedbackUI;
    private ShakeDetector shakeDetector;
    private final SharedPreferences sharedPreferences;
    /**
     * Null until the first subscription; afterwards it keeps the last subscription, even after it
     * is disposed.
     */
    private DisposableObserver shakeSubscription = null;
    private boolean enableShakeByDefault;
    private Analytics analyticsProvider = Analytics.EMPTY;

    public FeedbackImpl(FeedbackUI feedbackUI,
                        ShakeDetector shakeDetector,
                        SharedPreferences preferences,
                        Analytics analytics,
                        int defaultCheckedFields,
                        boolean enableShakeByDefault) {

        this.feedbackUI = feedbackUI;
        this.shakeDetector = shakeDetector;
        sharedPreferences = preferences;
        analyticsProvider = analytics;
        this.enableShakeByDefault = enableShakeByDefault;
        this.defaultCheckedFields = defaultCheckedFields;
    }


    /**
     * Each shake emission records an analytics event and opens the UI; errors and completion are
     * ignored, so after either one no shakes are seen until the next subscription.
     */
    private DisposableObserver createShakeSubscriber() {
        return shakeDetector.getObservable()
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        analyticsProvider.track("send_feedback", "context", "shake");
                        feedbackUI.launch(defaultCheckedFields);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * @param application Running application
     * @param feedbackUI  Feedback UI to launch
     * @return FeedbackImpl instance
     */
    public static FeedbackImpl from(Application application, FeedbackUI feedbackUI) {
        // Defaults to shake enabled.
        return from(application, feedbackUI, true);
    }

    /**
     * @param application Running application
     * @param feedbackUI  Feedback UI to launch
     * @return FeedbackImpl instance
     */
    public static FeedbackImpl from(Application application,
                                    FeedbackUI feedbackUI,
                                    boolean enableShakeByDefault) {
        // Defaults to no checked fields (0).
        return from(application, feedbackUI, 0, enableShakeByDefault);
    }

    /**
     * @param application         Running application
     * @param feedbackUI          Feedback UI to launch
     * @param enableShakeByDefault {@code true} if a device was shaked it shows feedback dialog
     * @return FeedbackImpl instance
     */
    public static FeedbackImpl from(Application application,
                                    FeedbackUI feedbackUI,
                                    int defaultCheckedFields,
                                    boolean enableShakeByDefault) {
        // Analytics come from the Application only if it implements FeedbackProvider; otherwise
        // the no-op EMPTY is used.
        Analytics analytics = (application instanceof FeedbackProvider) ?
                ((FeedbackProvider) application).provideFeedbackAnalytics()
                : Analytics.EMPTY;

        FeedbackImpl impl = new FeedbackImpl(
                feedbackUI,
                new ShakeDetectorImpl(application),
                application.getSharedPreferences(FEEDBACK_PREFS_NAME, Context.MODE_PRIVATE),
                analytics,
                defaultCheckedFields,
                enableShakeByDefault
        );

        // Registration makes resume and pause drive the shake subscription; nothing here
        // unregisters it.
        application.registerActivityLifecycleCallbacks(impl);
        return impl;
    }

    @Override
    public boolean enabled() {
        return true;
    }

    private String getFeedbackPrefsKey() {
        return FEEDBACK_GESTURE_ENABLED_PREF;
    }

    private boolean isFeedbackPreferences(String key) {
        return key.equals(getFeedbackPrefsKey());
    }

    private boolean isSharedPrefsEnabled() {
        // The stored flag wins; enableShakeByDefault applies only before a value has been written.
        return sharedPreferences.getBoolean(getFeedbackPrefsKey(), enableShakeByDefault);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // nothing to do
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resumed activity becomes the UI owner; start runs again, and
        // subscribeToShakeIfNeeded disposes any earlier subscription first, so shakes are not
        // handled twice.
        feedbackUI.updateOwnerActivity(activity);
        start();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing disposes the shake subscription and unregisters the listener, so no shake is
        // handled between this pause and the next resume.
        feedbackUI.clear();
        stop();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // nothing to do
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void unsubscribeShakeService() {
        // Disposing an already disposed observer has no effect, so repeated calls are harmless.
        if (shakeSubscription != null) {
            shakeSubscription.dispose();
        }
    }

    private void registerSharedPrefsListener() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    private void unregisterSharedPrefsListener() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    private void subscribeToShakeIfNeeded() {
        // When the flag is off, an existing subscription is left alone; stop or stopInternal
        // disposes it.
        if (isSharedPrefsEnabled()) {
            unsubscribeShakeService();
            shakeSubscription = createShakeSubscriber();
        }
    }

    private void start() {
        subscribeToShakeIfNeeded();
        registerSharedPrefsListener();
    }

    private void stopInternal() {
        // Used when the flag is switched off while an activity is resumed: only shakes stop, and
        // the preference listener stays so that switching the flag back on resubscribes.
        unsubscribeShakeService();
    }

    private void stop() {
        unsubscribeShakeService();
        unregisterSharedPrefsListener();
        feedbackUI.clear();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (isFeedbackPreferences(key)) {
            // Example: updateShakeGestureState(false) while resumed writes false, this callback
            // fires, and stopInternal disposes the subscription; writing true later calls start,
            // which also registers the listener again.
            if (sharedPreferences.getBoolean(key, enableShakeByDefault)) {
                start();
            } else {
                stopInternal();
            }
        }
    }

    @Override
    public boolean shakeGestureEnabled() {
        // Reads the same value that isSharedPrefsEnabled uses.
        return sharedPreferences.getBoolean(getFeedbackPrefsKey(), enableShakeByDefault);
    }

    @Override
    public void updateShakeGestureState(boolean isEnabled) {
        // apply updates the in-memory value at once and persists it in the background; the change
        // reaches onSharedPreferenceChanged while the listener is registered.
        sharedPreferences.edit().putBoolean(getFeedbackPrefsKey(), isEnabled).apply();
    }

    @Override
    public void updateDefaultCheckedFlag(int defaultCheckedFields) {
        this.defaultCheckedFields = defaultCheckedFields;
    }

    @Override
    public void sendFeedback() {
        // Manual trigger; unlike a shake, it records no analytics event and ignores the shake
        // flag.
        feedbackUI.launch(defaultCheckedFields);
    }
}
