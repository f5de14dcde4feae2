/*
 * Exposes CalendarModule.provideAccountsTypeProvider as a Dagger Factory. get() resolves the
 * Context from its provider and asks the module for the lambda-based AccountsTypeProvider. It
 * fails with NullPointerException if the module returns null.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.calendar.api.AccountsTypeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideAccountsTypeProviderFactory implements Factory<AccountsTypeProvider> {
  private final CalendarModule module;

  private final Provider<Context> contextProvider;

  public CalendarModule_ProvideAccountsTypeProviderFactory(CalendarModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CalendarModule_ProvideAccountsTypeProviderFactory create(CalendarModule module,
      Provider<Context> contextProvider) {
    return new CalendarModule_ProvideAccountsTypeProviderFactory(module, contextProvider);
  }

  public static AccountsTypeProvider provideInstance(CalendarModule module,
      Provider<Context> contextProvider) {
    // Each call resolves the Context again and gets a new provider object from the module, because
    // nothing here stores the result.
    return proxyProvideAccountsTypeProvider(module, contextProvider.get());
  }

  public static AccountsTypeProvider proxyProvideAccountsTypeProvider(CalendarModule instance,
      Context context) {
    AccountsTypeProvider accountsTypeProvider = instance.provideAccountsTypeProvider(context);
    // The message names the contract being enforced: the module method is not marked @Nullable.
    Preconditions.checkNotNull(accountsTypeProvider, "Cannot return null from a non-@Nullable @Provides method");
    return accountsTypeProvider;
  }

  @Override
  public AccountsTypeProvider get() {
    return provideInstance(module, contextProvider);
  }
}
