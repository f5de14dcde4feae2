package com.bravenix.mail.di.rx;

import dagger.a.b;
import dagger.a.d_2;

import f.b.c0;

/**
 * Every get() goes through provideSqlScheduler, which rereads ExecutorHandler.sqlExec.scheduler.
 * The result therefore reflects the field's value at that moment.
 */
public final class RxSchedulersModule_ProvideSqlSchedulerFactory implements b<c0> {
  private final RxSchedulersModule module;

  public RxSchedulersModule_ProvideSqlSchedulerFactory(RxSchedulersModule module) {
    this.module = module;
  }

  public static RxSchedulersModule_ProvideSqlSchedulerFactory create(RxSchedulersModule module) {
    return new RxSchedulersModule_ProvideSqlSchedulerFactory(module);
  }

  public static c0 provideInstance(RxSchedulersModule module) {
    return proxyProvideSqlScheduler(module);
  }

  public static c0 proxyProvideSqlScheduler(RxSchedulersModule instance) {
    return d_2.a(
        instance.provideSqlScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public c0 get() {
    return provideInstance(module);
  }
}
