package com.bravenix.mail.di.rx;

import com.bravenix.mail.utils.rx.RxSchedulerManager;

import dagger.a.b;
import dagger.a.d_2;

import f.b.c0;

import javax.inject.Provider;

/**
 * Builds an RxSchedulerManager through provideSqlManager. Nothing is cached, so every get() reads
 * both providers and produces a new manager.
 */
public final class RxSchedulersModule_ProvideSqlManagerFactory implements b<RxSchedulerManager> {
  private final RxSchedulersModule module;

  private final Provider<c0> ioSchedulerProvider;

  private final Provider<c0> uiSchedulerProvider;

  public RxSchedulersModule_ProvideSqlManagerFactory(RxSchedulersModule module,
      Provider<c0> ioSchedulerProvider, Provider<c0> uiSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RxSchedulerManager get() {
    return provideInstance(module, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RxSchedulerManager provideInstance(RxSchedulersModule module,
      Provider<c0> ioSchedulerProvider, Provider<c0> uiSchedulerProvider) {
    // ioSchedulerProvider feeds the sqlScheduler parameter here. Which binding it carries depends
    // only on what create or the constructor was given.
    return proxyProvideSqlManager(module, ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static RxSchedulersModule_ProvideSqlManagerFactory create(RxSchedulersModule module,
      Provider<c0> ioSchedulerProvider, Provider<c0> uiSchedulerProvider) {
    return new RxSchedulersModule_ProvideSqlManagerFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RxSchedulerManager proxyProvideSqlManager(RxSchedulersModule instance,
      c0 sqlScheduler, c0 uiScheduler) {
    return d_2.a(instance.provideSqlManager(sqlScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
