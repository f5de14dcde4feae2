/*
 * Dagger members injector for ImapIdleService. It holds one Provider for each @Inject field of the
 * service, and injectMembers pulls a value from each provider and assigns it through a static
 * helper. The helpers are public and static, so any one of them can set a single field without a
 * full injection pass.
 */
package com.bravenix.mail.data.idle.service;

import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.services.ServicesInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImapIdleService_MembersInjector implements MembersInjector<ImapIdleService> {
  /**
   * Providers are stored instead of values, so each injectMembers call asks for new values, and
   * whether the same instance comes back depends on each provider's scope.
   */
  private final Provider<IImapGateway> imapGatewayProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<SyncInteractor> syncInteractorProvider;

  private final Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<SystemAccountsRepository> systemAccountsRepositoryProvider;

  private final Provider<ServicesInteractor> servicesInteractorProvider;

  /**
   * The create factory takes the seven providers in this same order, so the two parameter lists
   * must change together.
   */
  public ImapIdleService_MembersInjector(Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<SystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<ServicesInteractor> servicesInteractorProvider) {
    this.imapGatewayProvider = imapGatewayProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.syncInteractorProvider = syncInteractorProvider;
    this.psnBackendManagerInteractorProvider = psnBackendManagerInteractorProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
    this.systemAccountsRepositoryProvider = systemAccountsRepositoryProvider;
    this.servicesInteractorProvider = servicesInteractorProvider;
  }

  /**
   * Static factory that only forwards to the constructor and keeps the same parameter order.
   */
  public static MembersInjector<ImapIdleService> create(
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<SystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<ServicesInteractor> servicesInteractorProvider) {
    // Apart from its providers the injector holds no state, so one instance can inject any number
    // of services.
    return new ImapIdleService_MembersInjector(imapGatewayProvider,
        dbAccountRepositoryProvider,
        syncInteractorProvider,
        psnBackendManagerInteractorProvider,
        rx2SchedulerProvider,
        systemAccountsRepositoryProvider,
        servicesInteractorProvider);
  }

  @Override
  public void injectMembers(ImapIdleService instance) {
    // Fields are set in declaration order with one get() each, so a provider that throws leaves
    // the later fields unset.
    injectImapGateway(instance, imapGatewayProvider.get());
    injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    injectSyncInteractor(instance, syncInteractorProvider.get());
    injectPsnBackendManagerInteractor(instance, psnBackendManagerInteractorProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
    injectSystemAccountsRepository(instance, systemAccountsRepositoryProvider.get());
    injectServicesInteractor(instance, servicesInteractorProvider.get());
  }

  /**
   * Each helper overwrites its field unconditionally, so calling one after injectMembers replaces
   * that dependency.
   */
  public static void injectImapGateway(ImapIdleService instance, IImapGateway imapGateway) {
    // The field has package-private access, so this class must stay in the same package as
    // ImapIdleService.
    instance.imapGateway = imapGateway;
  }

  public static void injectDbAccountRepository(ImapIdleService instance,
      IDBAccountRepository dbAccountRepository) {
    instance.dbAccountRepository = dbAccountRepository;
  }

  public static void injectSyncInteractor(ImapIdleService instance, SyncInteractor syncInteractor) {
    instance.syncInteractor = syncInteractor;
  }

  public static void injectPsnBackendManagerInteractor(ImapIdleService instance,
      PSNBackendManagerInteractor psnBackendManagerInteractor) {
    instance.psnBackendManagerInteractor = psnBackendManagerInteractor;
  }

  public static void injectRx2Scheduler(ImapIdleService instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }

  public static void injectSystemAccountsRepository(ImapIdleService instance,
      SystemAccountsRepository systemAccountsRepository) {
    instance.systemAccountsRepository = systemAccountsRepository;
  }

  public static void injectServicesInteractor(ImapIdleService instance,
      ServicesInteractor servicesInteractor) {
    instance.servicesInteractor = servicesInteractor;
  }
}
