/*
 * Builds the @OperSched RxSchedulerManager from two Provider<Scheduler> dependencies, one for work
 * and one for the UI. get() and the static provideInstance take one Scheduler from each provider
 * and pass them to proxyProvideOperManager. That method calls the module's provideOperManager and
 * throws if it returns null. The static create and proxy methods let callers build the factory, or
 * call the module, without an existing factory.
 */
package com.bravenix.mail.di.rx;

import com.bravenix.mail.utils.rx.RxSchedulerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RxSchedulersModule_ProvideOperManagerFactory implements Factory<RxSchedulerManager> {
  private final RxSchedulersModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RxSchedulersModule_ProvideOperManagerFactory(RxSchedulersModule module,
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
    // Both providers are resolved on every call, io first and then ui, before the module method
    // runs; if either get() throws, the module is never called.
    return proxyProvideOperManager(module, ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static RxSchedulersModule_ProvideOperManagerFactory create(RxSchedulersModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new RxSchedulersModule_ProvideOperManagerFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RxSchedulerManager proxyProvideOperManager(RxSchedulersModule instance,
      Scheduler scheduler, Scheduler uiScheduler) {
    return Preconditions.checkNotNull(instance.provideOperManager(scheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
