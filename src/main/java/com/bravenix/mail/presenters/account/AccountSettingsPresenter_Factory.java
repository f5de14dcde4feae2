/*
 * Builds AccountSettingsPresenter instances for Dagger from five providers. get() delegates to
 * provideInstance, which pulls one value from each provider and passes them to the constructor;
 * create wraps the providers in a factory, and newAccountSettingsPresenter skips providers and
 * takes ready values.
 */
package com.bravenix.mail.presenters.account;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSettingsPresenter_Factory implements Factory<AccountSettingsPresenter> {
  /**
   * Providers are stored as given and only queried when a presenter is built.
   */
  private final Provider<IRemoveAccountInteractor> removeAccountInteractorProvider;

  private final Provider<AnalyticsSendUtils> analyticsSendUtilsProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  private final Provider<AccountsRepository> accountsRepositoryProvider;

  private final Provider<SyncSettingsRepository> syncSettingsRepositoryProvider;

  /**
   * Takes the providers in the same order as the presenter's constructor.
   */
  public AccountSettingsPresenter_Factory(
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider) {
    this.removeAccountInteractorProvider = removeAccountInteractorProvider;
    this.analyticsSendUtilsProvider = analyticsSendUtilsProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.syncSettingsRepositoryProvider = syncSettingsRepositoryProvider;
  }

  /**
   * Each call builds a fresh presenter with fresh provider values; nothing is cached here.
   */
  @Override
  public AccountSettingsPresenter get() {
    return provideInstance(
        removeAccountInteractorProvider,
        analyticsSendUtilsProvider,
        rxSchedulerProvider,
        accountsRepositoryProvider,
        syncSettingsRepositoryProvider);
  }

  /**
   * Calls get() on each provider exactly once, in the constructor's parameter order, so a provider
   * that creates new objects yields one of each per presenter.
   */
  public static AccountSettingsPresenter provideInstance(
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider) {
    // The constructor assigns these to final fields, so the presenter's dependencies cannot change
    // after this call.
    return new AccountSettingsPresenter(
        removeAccountInteractorProvider.get(),
        analyticsSendUtilsProvider.get(),
        rxSchedulerProvider.get(),
        accountsRepositoryProvider.get(),
        syncSettingsRepositoryProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public static AccountSettingsPresenter_Factory create(
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider) {
    return new AccountSettingsPresenter_Factory(
        removeAccountInteractorProvider,
        analyticsSendUtilsProvider,
        rxSchedulerProvider,
        accountsRepositoryProvider,
        syncSettingsRepositoryProvider);
  }
  
  /**
   * Builds a presenter from already resolved dependencies, for callers that hold instances rather
   * than providers; arguments go to the constructor unchanged.
   */
  public static AccountSettingsPresenter newAccountSettingsPresenter(
       IRemoveAccountInteractor removeAccountInteractor,
       AnalyticsSendUtils analyticsSendUtils,
       RxScheduler rxScheduler,
       AccountsRepository accountsRepository,
       SyncSettingsRepository syncSettingsRepository) {
    return new AccountSettingsPresenter(
        removeAccountInteractor,
        analyticsSendUtils,
        rxScheduler,
        accountsRepository,
        syncSettingsRepository);
  }
}
