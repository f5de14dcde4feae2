/*
 * Binds three Scheduler instances under the @OperSched, @UiSched and @SqlSched qualifiers. It also
 * binds two RxSchedulerManager instances, and each one pairs a work scheduler with the @UiSched
 * main-thread scheduler. The manager methods take their schedulers as qualified parameters, so
 * Dagger resolves them from the scheduler bindings in this same module.
 */
package com.bravenix.mail.di.rx;

import com.bravenix.mail.controller.ExecutorHandler;
import com.bravenix.mail.utils.rx.RxSchedulerImpl;
import com.bravenix.mail.utils.rx.RxSchedulerManager;

import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Singleton;

@dagger.Module
public class RxSchedulersModule {
    @Provides
    @OperSched
    @Singleton
    public Scheduler provideIoScheduler() {
        // Creates a new RxSchedulerImpl only to read its IO scheduler; the @Singleton scope keeps
        // the result per component.
        return new RxSchedulerImpl().getIOScheduler();
    }

    @Provides
    @UiSched
    @Singleton
    public Scheduler provideUiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @SqlSched
    @Singleton
    public Scheduler provideSqlScheduler() {
        // Reads a static field, so ExecutorHandler.sqlExec must be non-null when this binding is
        // first requested.
        return ExecutorHandler.sqlExec.scheduler;
    }

    @Provides
    @OperSched
    @Singleton
    public RxSchedulerManager provideOperManager(@OperSched Scheduler scheduler,
                                                 @UiSched Scheduler uiScheduler) {
        return new RxSchedulerManager(scheduler, uiScheduler);
    }

    @Provides
    @SqlSched
    @Singleton
    public RxSchedulerManager provideSqlManager(@SqlSched Scheduler sqlScheduler,
                                                @UiSched Scheduler uiScheduler) {
        return new RxSchedulerManager(sqlScheduler, uiScheduler);
    }
}
