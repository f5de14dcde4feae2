/*
 * Fills SearchActivity's injected fields from five providers. On each call, injectMembers takes
 * one value from each provider and writes it into the matching field: first the analytics gateway
 * through NcActivity_MembersInjector, then the four fields declared in SearchActivity. The
 * providers are fixed at construction, and create is a static factory that only calls the
 * constructor. Each static inject method assigns one field and can be used on its own, which works
 * because those fields are package-private in the same package.
 */
package com.bravenix.mail.search.activity.view;

import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Its value goes into a field set through NcActivity_MembersInjector, not one declared on
   * SearchActivity.
   */
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<ILettersInteractor> lettersInteractorProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  public SearchActivity_MembersInjector(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.lettersInteractorProvider = lettersInteractorProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    return new SearchActivity_MembersInjector(analyticsGatewayProvider, 
        accountInfoRepositoryProvider, dbFolderRepositoryProvider, lettersInteractorProvider, 
        rx2SchedulerProvider);
  }

  /**
   * Calls get once on every provider per call, so whether instances are shared between activities
   * depends on how each provider was bound.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectAccountInfoRepository(instance, accountInfoRepositoryProvider.get());
    injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
    injectLettersInteractor(instance, lettersInteractorProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
  }

  public static void injectAccountInfoRepository(SearchActivity instance,
      ICurrentMailboxInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  public static void injectDbFolderRepository(SearchActivity instance,
      IDBFolderRepository dbFolderRepository) {
    instance.dbFolderRepository = dbFolderRepository;
  }

  public static void injectLettersInteractor(SearchActivity instance,
      ILettersInteractor lettersInteractor) {
    instance.lettersInteractor = lettersInteractor;
  }

  public static void injectRx2Scheduler(SearchActivity instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }
}
