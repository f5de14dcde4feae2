/*
 * Fills the @Inject fields of an AuthorizationActivity from thirteen Dagger providers. The
 * providers are stored once, through create or the constructor. Each injectMembers call then asks
 * every provider for a value and writes it straight into the activity through the matching static
 * setter. The analytics gateway is declared on the NcActivity base class, so it is set through
 * NcActivity_MembersInjector instead of a setter here. Injection has to run before the activity
 * reads any of these fields, because the setters only assign and pass values through unchanged.
 */
package com.bravenix.mail.activity;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.receiver.IDefaultAuthParamsReceiverRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.utils.OkHttpClientProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationActivity_MembersInjector implements MembersInjector<AuthorizationActivity> {
  /**
   * One provider per injected dependency, kept for the life of this injector and asked for a value
   * on every injectMembers call. Whether the activity gets a shared or a fresh object depends on
   * how each provider was bound, not on this class.
   */
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<IDefaultAuthParamsReceiverRepository> authParamsReceiverRepositoryProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider;

  private final Provider<INetworkStateGateway> networkStateGatewayProvider;

  private final Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider;

  private final Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider;

  private final Provider<NotificationChannelsManager> notificationChannelsManagerProvider;

  private final Provider<OkHttpClientProvider> okHttpClientProvider;

  /**
   * Only stores the providers and never calls get, so no dependency is built until injectMembers
   * runs.
   */
  public AuthorizationActivity_MembersInjector(Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDefaultAuthParamsReceiverRepository> authParamsReceiverRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider,
      Provider<OkHttpClientProvider> okHttpClientProvider) {
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.authManagerProvider = authManagerProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.authParamsReceiverRepositoryProvider = authParamsReceiverRepositoryProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.imapMessagesSyncGatewayProvider = imapMessagesSyncGatewayProvider;
    this.networkStateGatewayProvider = networkStateGatewayProvider;
    this.systemAccountsRepositoryProvider = systemAccountsRepositoryProvider;
    this.psnBackendManagerInteractorProvider = psnBackendManagerInteractorProvider;
    this.notificationChannelsManagerProvider = notificationChannelsManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Forwards to the constructor and returns the MembersInjector interface, so callers depend only
   * on injectMembers. The parameter order must stay the same as the constructor's, because both
   * take the same thirteen providers positionally.
   */
  public static MembersInjector<AuthorizationActivity> create(
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDefaultAuthParamsReceiverRepository> authParamsReceiverRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider,
      Provider<OkHttpClientProvider> okHttpClientProvider) {
    return new AuthorizationActivity_MembersInjector(analyticsGatewayProvider, authManagerProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, authParamsReceiverRepositoryProvider, rx2SchedulerProvider, privateDataStoreProvider, imapMessagesSyncGatewayProvider, networkStateGatewayProvider, systemAccountsRepositoryProvider, psnBackendManagerInteractorProvider, notificationChannelsManagerProvider, okHttpClientProvider);
  }

  /**
   * Each static setter assigns one field directly, with no null check, so a single dependency can
   * be set without any provider. Direct assignment only compiles while the target field stays
   * visible from this package.
   */
  public static void injectAuthManager(AuthorizationActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDbAccountRepository(AuthorizationActivity instance,
      IDBAccountRepository dbAccountRepository) {
    instance.dbAccountRepository = dbAccountRepository;
  }

  public static void injectDbFolderRepository(AuthorizationActivity instance,
      IDBFolderRepository dbFolderRepository) {
    instance.dbFolderRepository = dbFolderRepository;
  }

  public static void injectAuthParamsReceiverRepository(AuthorizationActivity instance,
      IDefaultAuthParamsReceiverRepository authParamsReceiverRepository) {
    instance.authParamsReceiverRepository = authParamsReceiverRepository;
  }

  public static void injectRx2Scheduler(AuthorizationActivity instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }

  public static void injectPrivateDataStore(AuthorizationActivity instance,
      IPrivateDataStore privateDataStore) {
    instance.privateDataStore = privateDataStore;
  }

  public static void injectImapMessagesSyncGateway(AuthorizationActivity instance,
      IImapMessagesSyncGateway imapMessagesSyncGateway) {
    instance.imapMessagesSyncGateway = imapMessagesSyncGateway;
  }

  public static void injectNetworkStateGateway(AuthorizationActivity instance,
      INetworkStateGateway networkStateGateway) {
    instance.networkStateGateway = networkStateGateway;
  }

  public static void injectSystemAccountsRepository(AuthorizationActivity instance,
      ISystemAccountsRepository systemAccountsRepository) {
    instance.systemAccountsRepository = systemAccountsRepository;
  }

  public static void injectPsnBackendManagerInteractor(AuthorizationActivity instance,
      PSNBackendManagerInteractor psnBackendManagerInteractor) {
    instance.psnBackendManagerInteractor = psnBackendManagerInteractor;
  }

  public static void injectNotificationChannelsManager(AuthorizationActivity instance,
      NotificationChannelsManager notificationChannelsManager) {
    instance.notificationChannelsManager = notificationChannelsManager;
  }

  /**
   * The parameter is the OkHttpClientProvider object itself, not a javax.inject Provider, so it is
   * stored as a plain dependency like the others.
   */
  public static void injectOkHttpClientProvider(AuthorizationActivity instance,
      OkHttpClientProvider okHttpClientProvider) {
    instance.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Runs the setters in field order and calls get on each provider once per call. If a provider
   * throws, injection stops there and the fields after it stay unset. Calling this again on the
   * same activity overwrites every field with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(AuthorizationActivity instance) {
    // The base class owns this field, so its setter is borrowed from that class's injector. It is
    // written first, ahead of this class's own fields.
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
    injectAuthParamsReceiverRepository(instance, authParamsReceiverRepositoryProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
    injectPrivateDataStore(instance, privateDataStoreProvider.get());
    injectImapMessagesSyncGateway(instance, imapMessagesSyncGatewayProvider.get());
    injectNetworkStateGateway(instance, networkStateGatewayProvider.get());
    injectSystemAccountsRepository(instance, systemAccountsRepositoryProvider.get());
    injectPsnBackendManagerInteractor(instance, psnBackendManagerInteractorProvider.get());
    injectNotificationChannelsManager(instance, notificationChannelsManagerProvider.get());
    injectOkHttpClientProvider(instance, okHttpClientProvider.get());
  }
}
