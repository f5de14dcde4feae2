/*
 * Supplies the AccountsListContract.AccountsListPresenter binding by passing a concrete
 * AccountsListPresenter to AccountModule.provideAccountsListPresenter. get() hands off to
 * provideInstance, which resolves the provider and forwards the result to the proxy method, and
 * the proxy method calls the module and checks the result. The factory keeps no instance, so every
 * get() asks the provider and the module again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.presenters.account.AccountsListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountsListPresenterFactory implements Factory<AccountsListContract.AccountsListPresenter> {
  private final AccountModule module;

  /**
   * Source of the concrete AccountsListPresenter handed to the module. It is read only inside
   * provideInstance, not when the factory is constructed.
   */
  private final Provider<AccountsListPresenter> deleteAccountPresenterProvider;

  public AccountModule_ProvideAccountsListPresenterFactory(AccountModule module,
      Provider<AccountsListPresenter> deleteAccountPresenterProvider) {
    this.module = module;
    this.deleteAccountPresenterProvider = deleteAccountPresenterProvider;
  }

  @Override
  public AccountsListContract.AccountsListPresenter get() {
    return provideInstance(module, deleteAccountPresenterProvider);
  }

  public static AccountModule_ProvideAccountsListPresenterFactory create(AccountModule module,
      Provider<AccountsListPresenter> deleteAccountPresenterProvider) {
    return new AccountModule_ProvideAccountsListPresenterFactory(module, deleteAccountPresenterProvider);
  }

  public static AccountsListContract.AccountsListPresenter provideInstance(AccountModule module,
      Provider<AccountsListPresenter> deleteAccountPresenterProvider) {
    return proxyProvideAccountsListPresenter(module, deleteAccountPresenterProvider.get());
  }

  public static AccountsListContract.AccountsListPresenter proxyProvideAccountsListPresenter(
      AccountModule instance, AccountsListPresenter deleteAccountPresenter) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so callers never receive a null presenter.
    return Preconditions.<AccountsListContract.AccountsListPresenter>checkNotNull(instance.provideAccountsListPresenter(deleteAccountPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
