/*
 * Builds SystemAccountsRepository instances for dependency injection from providers of its Context
 * and AccountManager.
 */
package com.bravenix.mail.repositories.accounts;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemAccountsRepository_Factory implements Factory<SystemAccountsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public SystemAccountsRepository_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SystemAccountsRepository get() {
    return provideInstance(contextProvider, accountManagerProvider);
  }

  public static SystemAccountsRepository_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new SystemAccountsRepository_Factory(contextProvider, accountManagerProvider);
  }

  /**
   * Builds a repository from ready values, bypassing the providers.
   */
  public static SystemAccountsRepository newSystemAccountsRepository(Context context,
      AccountManager accountManager) {
    return new SystemAccountsRepository(context, accountManager);
  }

  public static SystemAccountsRepository provideInstance(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new SystemAccountsRepository(contextProvider.get(), accountManagerProvider.get());
  }
}
