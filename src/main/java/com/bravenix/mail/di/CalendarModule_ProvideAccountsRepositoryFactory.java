/*
 * Wraps CalendarModule.provideAccountsRepository as a Dagger Factory whose three inputs are held
 * as providers: the account type provider, the Context and the private data store. get() hands all
 * three providers to provideInstance, which resolves each one and calls
 * proxyProvideAccountsRepository. That method invokes the module and turns a null result into a
 * NullPointerException. The static create and provideInstance let code build or run the factory
 * without an existing instance.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.AccountsTypeProvider;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideAccountsRepositoryFactory implements Factory<AccountsRepository> {
  private final CalendarModule module;

  /**
   * Unlike the other fields, this name lacks the Provider suffix, but it holds a Provider of
   * AccountsTypeProvider rather than the type provider itself.
   */
  private final Provider<AccountsTypeProvider> accountsTypeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  public CalendarModule_ProvideAccountsRepositoryFactory(CalendarModule module,
      Provider<AccountsTypeProvider> accountsTypeProvider, Provider<Context> contextProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider) {
    this.module = module;
    this.accountsTypeProvider = accountsTypeProvider;
    this.contextProvider = contextProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
  }

  public static CalendarModule_ProvideAccountsRepositoryFactory create(CalendarModule module,
      Provider<AccountsTypeProvider> accountsTypeProvider, Provider<Context> contextProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider) {
    return new CalendarModule_ProvideAccountsRepositoryFactory(module, accountsTypeProvider, contextProvider, privateDataStoreProvider);
  }

  public static AccountsRepository provideInstance(CalendarModule module,
      Provider<AccountsTypeProvider> accountsTypeProvider, Provider<Context> contextProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider) {
    // The three get() calls run left to right in argument order on every invocation, so each new
    // repository is built from freshly resolved inputs. If resolving an earlier input fails, the
    // later ones are never fetched.
    return proxyProvideAccountsRepository(module, accountsTypeProvider.get(), contextProvider.get(), privateDataStoreProvider.get());
  }

  public static AccountsRepository proxyProvideAccountsRepository(CalendarModule instance,
      AccountsTypeProvider accountsTypeProvider, Context context,
      IPrivateDataStore privateDataStore) {
    AccountsRepository accountsRepository = instance.provideAccountsRepository(accountsTypeProvider, context, privateDataStore);
    Preconditions.checkNotNull(accountsRepository, "Cannot return null from a non-@Nullable @Provides method");
    return accountsRepository;
  }

  @Override
  public AccountsRepository get() {
    // No result is stored, so each get() repeats resolution and construction through the module.
    return provideInstance(module, accountsTypeProvider, contextProvider, privateDataStoreProvider);
  }
}
