/*
 * Hands Dagger the @UiSched Scheduler, which the module's provideUiScheduler returns as
 * AndroidSchedulers.mainThread(). get() passes to provideInstance and then
 * proxyProvideUiScheduler, which throws with the shown message if the module returns null. The
 * factory holds only the module and caches no result.
 */
package com.bravenix.mail.di.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxSchedulersModule_ProvideUiSchedulerFactory implements Factory<Scheduler> {
  private final RxSchedulersModule module;

  public RxSchedulersModule_ProvideUiSchedulerFactory(RxSchedulersModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(RxSchedulersModule module) {
    return proxyProvideUiScheduler(module);
  }

  public static RxSchedulersModule_ProvideUiSchedulerFactory create(RxSchedulersModule module) {
    return new RxSchedulersModule_ProvideUiSchedulerFactory(module);
  }

  public static Scheduler proxyProvideUiScheduler(RxSchedulersModule instance) {
    return Preconditions.checkNotNull(instance.provideUiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
