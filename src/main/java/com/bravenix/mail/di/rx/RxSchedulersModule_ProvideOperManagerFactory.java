package com.bravenix.mail.di.rx;

import com.bravenix.mail.utils.rx.RxSchedulerManager;

import dagger.a.b;
import dagger.a.d_2;

import f.b.c0;

import javax.inject.Provider;

/**
 * Builds an RxSchedulerManager from the held module and two providers. Nothing is cached here, so
 * every get() reads both providers and calls provideOperManager again.
 */
public final class RxSchedulersModule_ProvideOperManagerFactory implements b<RxSchedulerManager> {
  private final RxSchedulersModule module;

  private final Provider<c0> ioSchedulerProvider;

  private final Provider<c0> uiSchedulerProvider;

  public RxSchedulersModule_ProvideOperManagerFactory(RxSchedulersModule module,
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
    // Both providers are read before the module method runs, io first and ui second. Their values
    // go in that order into provideOperManager's two parameters.
    return proxyProvideOperManager(module, ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static RxSchedulersModule_ProvideOperManagerFactory create(RxSchedulersModule module,
      Provider<c0> ioSchedulerProvider, Provider<c0> uiSchedulerProvider) {
    return new RxSchedulersModule_ProvideOperManagerFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RxSchedulerManager proxyProvideOperManager(RxSchedulersModule instance,
      c0 scheduler, c0 uiScheduler) {
    return d_2.a(instance.provideOperManager(scheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
