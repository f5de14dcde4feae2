package com.bravenix.mail.di.rx;

import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.utils.rx.RxSchedulerImpl;

import dagger.Provides;

import io.reactivex.plugins.RxJavaPlugins;

import javax.inject.Singleton;

@dagger.Module
public class Rx2JavaModule {

    /**
     * Sets up the global RxJava 2 error handler, so that errors
     * not handled by a stream are logged.
     */
    public Rx2JavaModule() {
        // Runs on every construction of this module, so each new instance repeats this call with
        // Log::e.
        RxJavaPlugins.setErrorHandler(Log::e);
    }

    @Provides
    @Singleton
    RxScheduler provideRx2Scheduler() {
        // Returns a new RxSchedulerImpl on every call; the method itself keeps no instance.
        return new RxSchedulerImpl();
    }
}
