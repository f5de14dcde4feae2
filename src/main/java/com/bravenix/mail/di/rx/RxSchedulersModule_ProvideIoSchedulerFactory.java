/*
 * Hands Dagger the @OperSched Scheduler. get() passes the stored module to provideInstance, then
 * to proxyProvideIoScheduler, which calls provideIoScheduler and throws if it returned null. No
 * result is cached here, so each get() builds a new RxSchedulerImpl through the module.
 */
package com.bravenix.mail.di.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxSchedulersModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final RxSchedulersModule module;

  public RxSchedulersModule_ProvideIoSchedulerFactory(RxSchedulersModule module) {
    this.module = module;
  }

  public static RxSchedulersModule_ProvideIoSchedulerFactory create(RxSchedulersModule module) {
    return new RxSchedulersModule_ProvideIoSchedulerFactory(module);
  }

  public static Scheduler provideInstance(RxSchedulersModule module) {
    return proxyProvideIoScheduler(module);
  }

  public static Scheduler proxyProvideIoScheduler(RxSchedulersModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }
}
