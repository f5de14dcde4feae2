/*
 * Fills FolderMngActivity's @Inject fields from four Dagger providers. The providers are stored by
 * create or the constructor, and each injectMembers call takes one value from every provider and
 * assigns it. The analytics gateway belongs to the NcActivity base class, so it goes through
 * NcActivity_MembersInjector. The three static setters assign directly with no checks, so they can
 * also set one field on its own.
 */
package com.bravenix.mail.activity;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderMngActivity_MembersInjector implements MembersInjector<FolderMngActivity> {
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  /**
   * Stores the providers without calling get; nothing is created until injectMembers.
   */
  public FolderMngActivity_MembersInjector(Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.currentMailboxInfoRepositoryProvider = currentMailboxInfoRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
  }

  public static MembersInjector<FolderMngActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    return new FolderMngActivity_MembersInjector(analyticsGatewayProvider, currentMailboxInfoRepositoryProvider, dbFolderRepositoryProvider, rx2SchedulerProvider);
  }

  public static void injectCurrentMailboxInfoRepository(FolderMngActivity instance,
      ICurrentMailboxInfoRepository currentMailboxInfoRepository) {
    instance.currentMailboxInfoRepository = currentMailboxInfoRepository;
  }

  public static void injectDbFolderRepository(FolderMngActivity instance,
      IDBFolderRepository dbFolderRepository) {
    instance.dbFolderRepository = dbFolderRepository;
  }

  public static void injectRx2Scheduler(FolderMngActivity instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }

  /**
   * Each call asks every provider again and overwrites the fields. A provider that throws leaves
   * the later fields unset.
   */
  @Override
  public void injectMembers(FolderMngActivity instance) {
    // Base-class field first, then this activity's three fields in declaration order.
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
    injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
  }
}
