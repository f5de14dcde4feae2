package com.bravenix.mail.di;

import com.bravenix.calendar.remote.discover.wellknown.WellKnown;

import dagger.a.b;
import dagger.a.d_2;

/**
 * Supplies WellKnown through CalendarModule.provideWellKnown. That method takes no dependencies,
 * so only the module is kept.
 */
public final class CalendarModule_ProvideWellKnownFactory implements b<WellKnown> {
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
    return d_2.a(
        instance.provideWellKnown(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WellKnown get() {
    return provideInstance(module);
  }
}
