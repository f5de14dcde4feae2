/*
 * Dagger MembersInjector for AccountsListFragment that writes its two @Inject fields, the account
 * repository and the list presenter. injectMembers takes one object from each Provider per call
 * and assigns it straight to the fragment's fields, which works because those fields are not
 * private and this class is in the same package. The static inject methods set one field at a
 * time.
 */
package com.bravenix.mail.fragments;

import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountsListFragment_MembersInjector implements MembersInjector<AccountsListFragment> {
  // Supplies the repository; whether each get returns a shared or a new object depends on how the
  // provider was bound.
  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<AccountsListContract.AccountsListPresenter> accountsListPresenterProvider;

  public AccountsListFragment_MembersInjector(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<AccountsListContract.AccountsListPresenter> accountsListPresenterProvider) {
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.accountsListPresenterProvider = accountsListPresenterProvider;
  }

  public static MembersInjector<AccountsListFragment> create(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<AccountsListContract.AccountsListPresenter> accountsListPresenterProvider) {
    return new AccountsListFragment_MembersInjector(dbAccountRepositoryProvider, accountsListPresenterProvider);
  }

  @Override
  public void injectMembers(AccountsListFragment instance) {
    // Each call asks both providers again, so injecting twice may replace the fields with new
    // objects.
    injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    injectAccountsListPresenter(instance, accountsListPresenterProvider.get());
  }

  public static void injectDbAccountRepository(AccountsListFragment instance,
      IDBAccountRepository dbAccountRepository) {
    // Direct field write, so the fragment field must stay non-private.
    instance.dbAccountRepository = dbAccountRepository;
  }

  public static void injectAccountsListPresenter(AccountsListFragment instance,
      AccountsListContract.AccountsListPresenter accountsListPresenter) {
    instance.accountsListPresenter = accountsListPresenter;
  }
}
