package com.bravenix.mail.di.rx;

import dagger.a.b;
import dagger.a.d_2;

import f.b.c0;

/**
 * Every get() calls provideUiScheduler on the held module. This class keeps no result between
 * calls and adds no caching of its own.
 */
public final class RxSchedulersModule_ProvideUiSchedulerFactory implements b<c0> {
  private final RxSchedulersModule module;

  public RxSchedulersModule_ProvideUiSchedulerFactory(RxSchedulersModule module) {
    this.module = module;
  }

  @Override
  public c0 get() {
    return provideInstance(module);
  }

  public static c0 provideInstance(RxSchedulersModule module) {
    return proxyProvideUiScheduler(module);
  }

  public static RxSchedulersModule_ProvideUiSchedulerFactory create(RxSchedulersModule module) {
    return new RxSchedulersModule_ProvideUiSchedulerFactory(module);
  }

  public static c0 proxyProvideUiScheduler(RxSchedulersModule instance) {
    return d_2.a(instance.provideUiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
