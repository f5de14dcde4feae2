/*
 * Supplies WellKnown straight from CalendarModule.provideWellKnown, which takes no arguments.
 * get(), provideInstance and the proxy method form a chain that ends in a null check.
 */
package com.bravenix.mail.di;

import com.bravenix.calendar.remote.discover.wellknown.WellKnown;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarModule_ProvideWellKnownFactory implements Factory<WellKnown> {
  private final CalendarModule module;

  public CalendarModule_ProvideWellKnownFactory(CalendarModule module) {
    this.module = module;
  }

  public static CalendarModule_ProvideWellKnownFactory create(CalendarModule module) {
    return new CalendarModule_ProvideWellKnownFactory(module);
  }

  public static WellKnown provideInstance(CalendarModule module) {
    return proxyProvideWellKnown(module);
  }

  public static WellKnown proxyProvideWellKnown(CalendarModule instance) {
    // A null from the module raises a NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNull(
        instance.provideWellKnown(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WellKnown get() {
    return provideInstance(module);
  }
}
