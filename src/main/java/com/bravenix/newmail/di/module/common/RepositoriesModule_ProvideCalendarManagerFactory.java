/*
 * Dagger Factory for CalendarManager. Each get() pulls a CalendarManagerImpl from its provider and
 * passes it to RepositoriesModule.provideCalendarManager, which returns it as is, then null-checks
 * it in the static proxy. This class stores no instance, so the singleton rule on the module
 * method is kept outside it.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.repositories.calendar.CalendarManager;
import com.bravenix.newmail.repositories.calendar.CalendarManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideCalendarManagerFactory implements Factory<CalendarManager> {
  private final RepositoriesModule module;

  private final Provider<CalendarManagerImpl> managerProvider;

  public RepositoriesModule_ProvideCalendarManagerFactory(
      RepositoriesModule module, Provider<CalendarManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public CalendarManager get() {
    // Delegates to the static method that both factory and static callers use.
    return provideInstance(module, managerProvider);
  }

  public static CalendarManager provideInstance(
      RepositoriesModule module, Provider<CalendarManagerImpl> managerProvider) {
    // Resolves CalendarManagerImpl at call time, not when the factory is created.
    return proxyProvideCalendarManager(module, managerProvider.get());
  }

  public static RepositoriesModule_ProvideCalendarManagerFactory create(
      RepositoriesModule module, Provider<CalendarManagerImpl> managerProvider) {
    return new RepositoriesModule_ProvideCalendarManagerFactory(module, managerProvider);
  }

  public static CalendarManager proxyProvideCalendarManager(
      RepositoriesModule instance, CalendarManagerImpl calendarManagerImpl) {
    CalendarManager manager = instance.provideCalendarManager(calendarManagerImpl);
    // Throws NullPointerException with this message if the module method returns null.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
