package com.bravenix.mail.di.rx;

import dagger.a.b;
import dagger.a.d_2;

import f.b.c0;

/**
 * Every get() calls provideIoScheduler on the held module. This class keeps no result between
 * calls, so each call builds another RxSchedulerImpl.
 */
public final class RxSchedulersModule_ProvideIoSchedulerFactory implements b<c0> {
  private final RxSchedulersModule module;

  public RxSchedulersModule_ProvideIoSchedulerFactory(RxSchedulersModule module) {
    this.module = module;
  }

  public static RxSchedulersModule_ProvideIoSchedulerFactory create(RxSchedulersModule module) {
    return new RxSchedulersModule_ProvideIoSchedulerFactory(module);
  }

  public static c0 provideInstance(RxSchedulersModule module) {
    return proxyProvideIoScheduler(module);
  }

  public static c0 proxyProvideIoScheduler(RxSchedulersModule instance) {
    return d_2.a(
        instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public c0 get() {
    return provideInstance(module);
  }
}
