/*
 * Supplies the RxScheduler from Rx2JavaModule. get() goes through provideInstance to
 * proxyProvideRx2Scheduler, which calls the module's provideRx2Scheduler and rejects a null
 * result. The factory caches nothing, so each get() calls the module method again.
 */
package com.bravenix.mail.di.rx;

import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Rx2JavaModule_ProvideRx2SchedulerFactory implements Factory<RxScheduler> {
  private final Rx2JavaModule module;

  public Rx2JavaModule_ProvideRx2SchedulerFactory(Rx2JavaModule module) {
    this.module = module;
  }

  public static Rx2JavaModule_ProvideRx2SchedulerFactory create(Rx2JavaModule module) {
    return new Rx2JavaModule_ProvideRx2SchedulerFactory(module);
  }

  public static RxScheduler provideInstance(Rx2JavaModule module) {
    return proxyProvideRx2Scheduler(module);
  }

  public static RxScheduler proxyProvideRx2Scheduler(Rx2JavaModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module method
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideRx2Scheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxScheduler get() {
    return provideInstance(module);
  }
}
