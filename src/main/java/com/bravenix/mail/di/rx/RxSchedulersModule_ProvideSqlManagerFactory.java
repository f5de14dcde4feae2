/*
 * Builds the @SqlSched RxSchedulerManager from two Provider<Scheduler> dependencies. get() and the
 * static provideInstance take one Scheduler from each provider and pass them to
 * proxyProvideSqlManager. That method calls the module's provideSqlManager and throws if it
 * returns null. No manager is cached here, so each get() asks both providers again and builds a
 * new manager.
 */
package com.bravenix.mail.di.rx;

import com.bravenix.mail.utils.rx.RxSchedulerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RxSchedulersModule_ProvideSqlManagerFactory implements Factory<RxSchedulerManager> {
  private final RxSchedulersModule module;

  /**
   * The value from this provider is passed as the sqlScheduler argument of provideSqlManager.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RxSchedulersModule_ProvideSqlManagerFactory(RxSchedulersModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RxSchedulerManager get() {
    return provideInstance(module, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RxSchedulerManager provideInstance(RxSchedulersModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // The first provider is resolved before the ui provider; if either throws, provideSqlManager
    // is not reached.
    return proxyProvideSqlManager(module, ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static RxSchedulersModule_ProvideSqlManagerFactory create(RxSchedulersModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new RxSchedulersModule_ProvideSqlManagerFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RxSchedulerManager proxyProvideSqlManager(RxSchedulersModule instance,
      Scheduler sqlScheduler, Scheduler uiScheduler) {
    return Preconditions.checkNotNull(instance.provideSqlManager(sqlScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
