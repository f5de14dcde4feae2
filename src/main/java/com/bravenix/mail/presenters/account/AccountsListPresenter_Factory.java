/*
 * Builds AccountsListPresenter instances for Dagger from four providers: get() goes through
 * provideInstance, create wraps providers in a new factory, and newAccountsListPresenter takes
 * resolved values directly.
 */
package com.bravenix.mail.presenters.account;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsListPresenter_Factory implements Factory<AccountsListPresenter> {
  /**
   * Providers are kept as given and queried only when a presenter is built.
   */
  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<IRemoveAccountInteractor> removeAccountInteractorProvider;

  private final Provider<AnalyticsSendUtils> analyticsSendUtilsProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  /**
   * Parameter order matches the presenter's constructor, with the database repository first.
   */
  public AccountsListPresenter_Factory(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.removeAccountInteractorProvider = removeAccountInteractorProvider;
    this.analyticsSendUtilsProvider = analyticsSendUtilsProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  /**
   * Returns a new presenter on every call; no instance is cached here.
   */
  @Override
  public AccountsListPresenter get() {
    return provideInstance(
        dbAccountRepositoryProvider,
        removeAccountInteractorProvider,
        analyticsSendUtilsProvider,
        rxSchedulerProvider);
  }

  /**
   * Calls get() on each provider once, in the constructor's order: database repository, remove
   * interactor, analytics, scheduler.
   */
  public static AccountsListPresenter provideInstance(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    // The presenter stores these in final fields, and attach later uses the repository to
    // subscribe to all accounts.
    return new AccountsListPresenter(
        dbAccountRepositoryProvider.get(),
        removeAccountInteractorProvider.get(),
        analyticsSendUtilsProvider.get(),
        rxSchedulerProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public static AccountsListPresenter_Factory create(
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<RxScheduler> rxSchedulerProvider) {
    return new AccountsListPresenter_Factory(
        dbAccountRepositoryProvider,
        removeAccountInteractorProvider,
        analyticsSendUtilsProvider,
        rxSchedulerProvider);
  }

  /**
   * Skips providers for callers that already hold the four dependencies; they reach the
   * constructor unchanged and in the same order.
   */
  public static AccountsListPresenter newAccountsListPresenter(
      IDBAccountRepository dbAccountRepository,
      IRemoveAccountInteractor removeAccountInteractor,
      AnalyticsSendUtils analyticsSendUtils,
      RxScheduler rxScheduler) {
    return new AccountsListPresenter(
        dbAccountRepository, removeAccountInteractor, analyticsSendUtils, rxScheduler);
  }
}
