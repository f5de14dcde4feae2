/*
 * Fills the injected fields of a ComposeActivity from Dagger providers. injectMembers first sets
 * the analytics gateway through NcActivity_MembersInjector's static setter. It then assigns the
 * activity's own eight fields, each from its own provider's get() call. The static inject methods
 * each write one field and can be called without an injector instance.
 */
package com.bravenix.mail.compose.activity.view;

import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.utils.Crashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected value; no dependency is fetched until injectMembers runs.
 */
public final class ComposeActivity_MembersInjector implements MembersInjector<ComposeActivity> {
  /**
   * The analytics gateway is not declared in ComposeActivity, so it is set through
   * NcActivity_MembersInjector and not through a setter of this class.
   */
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IRemoveAccountInteractor> removeAccountInteractorProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  private final Provider<ComposeRouter> composeRouterProvider;

  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<OnBoarding> onBoardingProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  /**
   * Only stores the nine providers and calls none of them, so building the injector creates no
   * dependency.
   */
  public ComposeActivity_MembersInjector(Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<ComposeRouter> composeRouterProvider, Provider<Crashlytics> crashlyticsProvider,
      Provider<OnBoarding> onBoardingProvider, Provider<RxScheduler> rxSchedulerProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.removeAccountInteractorProvider = removeAccountInteractorProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.composeRouterProvider = composeRouterProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.onBoardingProvider = onBoardingProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  /**
   * Static factory that passes the providers to the constructor in the same order.
   */
  public static MembersInjector<ComposeActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IRemoveAccountInteractor> removeAccountInteractorProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<ComposeRouter> composeRouterProvider, Provider<Crashlytics> crashlyticsProvider,
      Provider<OnBoarding> onBoardingProvider, Provider<RxScheduler> rxSchedulerProvider) {
    return new ComposeActivity_MembersInjector(analyticsGatewayProvider,
        accountInfoRepositoryProvider, accountRepositoryProvider, removeAccountInteractorProvider,
        resourceInteractorProvider, composeRouterProvider, crashlyticsProvider, onBoardingProvider,
        rxSchedulerProvider);
  }

  /**
   * Whether each get() yields a new or a shared instance depends on how its provider is bound. The
   * activity's injected fields stay null until this method has run.
   */
  @Override
  public void injectMembers(ComposeActivity instance) {
    // The analytics gateway is set before the activity's own fields.
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectAccountInfoRepository(instance, accountInfoRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectRemoveAccountInteractor(instance, removeAccountInteractorProvider.get());
    injectResourceInteractor(instance, resourceInteractorProvider.get());
    injectComposeRouter(instance, composeRouterProvider.get());
    injectCrashlytics(instance, crashlyticsProvider.get());
    injectOnBoarding(instance, onBoardingProvider.get());
    injectRxScheduler(instance, rxSchedulerProvider.get());
  }

  /**
   * Plain field assignment works because the activity's injected fields are package-private and
   * this class is in the same package.
   */
  public static void injectAccountInfoRepository(ComposeActivity instance,
      ICurrentMailboxInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  public static void injectAccountRepository(ComposeActivity instance,
      IDBAccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectRemoveAccountInteractor(ComposeActivity instance,
      IRemoveAccountInteractor removeAccountInteractor) {
    instance.removeAccountInteractor = removeAccountInteractor;
  }

  public static void injectResourceInteractor(ComposeActivity instance,
      IResourceInteractor resourceInteractor) {
    instance.resourceInteractor = resourceInteractor;
  }

  public static void injectComposeRouter(ComposeActivity instance, ComposeRouter composeRouter) {
    instance.composeRouter = composeRouter;
  }

  public static void injectCrashlytics(ComposeActivity instance, Crashlytics crashlytics) {
    instance.crashlytics = crashlytics;
  }

  public static void injectOnBoarding(ComposeActivity instance, OnBoarding onBoarding) {
    instance.onBoarding = onBoarding;
  }

  public static void injectRxScheduler(ComposeActivity instance, RxScheduler rxScheduler) {
    instance.rxScheduler = rxScheduler;
  }
}
