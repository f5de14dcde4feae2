/*
 * Builds a CalendarAndroidRepository through CalendarModule for Dagger, taking an
 * AccountsRepository and a Context from providers. get() passes both providers to provideInstance,
 * which resolves them and calls proxyProvideCalendarAndroidRepository. The module then combines
 * the accounts repository with the Context's content resolver, and a null result is rejected with
 * NullPointerException.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.CalendarAndroidRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideCalendarAndroidRepositoryFactory implements Factory<CalendarAndroidRepository> {
  private final CalendarModule module;

  private final Provider<AccountsRepository> accountsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public CalendarModule_ProvideCalendarAndroidRepositoryFactory(CalendarModule module,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static CalendarModule_ProvideCalendarAndroidRepositoryFactory create(CalendarModule module,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new CalendarModule_ProvideCalendarAndroidRepositoryFactory(module, accountsRepositoryProvider, contextProvider);
  }

  public static CalendarAndroidRepository provideInstance(CalendarModule module,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<Context> contextProvider) {
    // accountsRepositoryProvider.get() runs before contextProvider.get(), because Java evaluates
    // arguments left to right. If resolving the accounts repository throws, the Context is never
    // fetched.
    return proxyProvideCalendarAndroidRepository(module, accountsRepositoryProvider.get(), contextProvider.get());
  }

  public static CalendarAndroidRepository proxyProvideCalendarAndroidRepository(CalendarModule instance,
      AccountsRepository accountsRepository, Context context) {
    CalendarAndroidRepository calendarAndroidRepository = instance.provideCalendarAndroidRepository(accountsRepository, context);
    Preconditions.checkNotNull(calendarAndroidRepository, "Cannot return null from a non-@Nullable @Provides method");
    return calendarAndroidRepository;
  }

  @Override
  public CalendarAndroidRepository get() {
    // No result is kept, so each get() constructs a fresh repository through the module.
    return provideInstance(module, accountsRepositoryProvider, contextProvider);
  }
}
