/*
 * Wraps CalendarModule.provideLookup, which returns a new DnsLookup per call, as a Dagger Factory
 * with no dependencies. The proxy method checks that the module's result is not null.
 */
package com.bravenix.mail.di;

import com.bravenix.calendar.remote.discover.Lookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarModule_ProvideLookupFactory implements Factory<Lookup> {
  private final CalendarModule module;

  public CalendarModule_ProvideLookupFactory(CalendarModule module) {
    this.module = module;
  }

  public static CalendarModule_ProvideLookupFactory create(CalendarModule module) {
    return new CalendarModule_ProvideLookupFactory(module);
  }

  public static Lookup provideInstance(CalendarModule module) {
    return proxyProvideLookup(module);
  }

  public static Lookup proxyProvideLookup(CalendarModule instance) {
    Lookup lookup = instance.provideLookup();
    Preconditions.checkNotNull(lookup, "Cannot return null from a non-@Nullable @Provides method");
    return lookup;
  }

  @Override
  public Lookup get() {
    // Each get() asks the module again, and this class keeps no instance between calls.
    return provideInstance(module);
  }
}
