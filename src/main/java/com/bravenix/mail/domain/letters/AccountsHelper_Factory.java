/*
 * Builds AccountsHelper for Dagger from providers of the account database, current-mailbox info
 * and smart-account repositories. create wraps the providers, get and provideInstance resolve them
 * on every call, and newAccountsHelper takes ready instances. Each get returns a new helper.
 */
package com.bravenix.mail.domain.letters;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsHelper_Factory implements Factory<AccountsHelper> {
  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider;

  private final Provider<ISmartRepository> smartRepositoryProvider;

  public AccountsHelper_Factory(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.currentRepositoryProvider = currentRepositoryProvider;
    this.smartRepositoryProvider = smartRepositoryProvider;
  }

  @Override
  public AccountsHelper get() {
    // Every call asks the three providers again, so the helper is never cached here.
    return provideInstance(
        dbAccountRepositoryProvider, currentRepositoryProvider, smartRepositoryProvider);
  }

  public static AccountsHelper_Factory create(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    return new AccountsHelper_Factory(
        dbAccountRepositoryProvider, currentRepositoryProvider, smartRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, in the constructor's order.
   */
  public static AccountsHelper newAccountsHelper(
      IDBAccountRepository dbAccountRepository,
      ICurrentMailboxInfoRepository currentRepository,
      ISmartRepository smartRepository) {
    return new AccountsHelper(dbAccountRepository, currentRepository, smartRepository);
  }

  public static AccountsHelper provideInstance(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    // The argument order must match the constructor: account database, current-mailbox info, then
    // smart repository.
    return new AccountsHelper(
        dbAccountRepositoryProvider.get(),
        currentRepositoryProvider.get(),
        smartRepositoryProvider.get());
  }
}
