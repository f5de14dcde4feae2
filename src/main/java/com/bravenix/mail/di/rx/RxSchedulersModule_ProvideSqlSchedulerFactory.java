/*
 * Hands Dagger the @SqlSched Scheduler by calling the module's provideSqlScheduler through
 * provideInstance and proxyProvideSqlScheduler, and throws if the result is null. Nothing is
 * cached, so each get() reads ExecutorHandler.sqlExec.scheduler again, and a null sqlExec fails
 * inside that call.
 */
package com.bravenix.mail.di.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxSchedulersModule_ProvideSqlSchedulerFactory implements Factory<Scheduler> {
  private final RxSchedulersModule module;

  public RxSchedulersModule_ProvideSqlSchedulerFactory(RxSchedulersModule module) {
    this.module = module;
  }

  public static RxSchedulersModule_ProvideSqlSchedulerFactory create(RxSchedulersModule module) {
    return new RxSchedulersModule_ProvideSqlSchedulerFactory(module);
  }

  public static Scheduler provideInstance(RxSchedulersModule module) {
    return proxyProvideSqlScheduler(module);
  }

  public static Scheduler proxyProvideSqlScheduler(RxSchedulersModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSqlScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }
}
