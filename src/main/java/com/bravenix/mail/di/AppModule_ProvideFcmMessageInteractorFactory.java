/*
 * Supplies an FCMMessageInteractor to Dagger's object graph by delegating to
 * AppModule.provideFcmMessageInteractor with eleven dependencies. The constructor stores one
 * Provider per dependency. get() hands them to provideInstance, which calls get() on each provider
 * in parameter order and passes the values to proxyProvideFcmMessageInteractor. That method calls
 * the module method and turns a null result into a NullPointerException. Nothing is cached here,
 * so every get() repeats the whole chain, and any reuse of objects depends on the module method
 * and the providers passed in.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.domain.message.MessageFetcher;
import com.bravenix.mail.fcm.FCMMessageInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends javax.inject.Provider, so an instance can be
 * passed wherever a Provider<FCMMessageInteractor> is expected, including another factory's
 * constructor.
 */
public final class AppModule_ProvideFcmMessageInteractorFactory implements Factory<FCMMessageInteractor> {
  /**
   * The module whose provideFcmMessageInteractor method does the actual construction; each static
   * method below takes it as its first argument.
   */
  private final AppModule module;

  private final Provider<MessageFetcher> messageFetcherProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  private final Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider;

  private final Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  /**
   * Holds the IImapGateway provider; provideInstance resolves it and the proxy method passes the
   * value on as its imapGateway argument.
   */
  private final Provider<IImapGateway> imageGatewayProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  private final Provider<IDBMessageRepository> idbMessageRepositoryProvider;

  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  /**
   * Stores the module and the providers without calling any of them, so no dependency is resolved
   * until get() runs. A null argument is not checked here and would only show up as a
   * NullPointerException on the first get().
   */
  public AppModule_ProvideFcmMessageInteractorFactory(AppModule module,
      Provider<MessageFetcher> messageFetcherProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider,
      Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IImapGateway> imageGatewayProvider, Provider<RxScheduler> rxSchedulerProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.module = module;
    this.messageFetcherProvider = messageFetcherProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.psnBackendManagerInteractorProvider = psnBackendManagerInteractorProvider;
    this.notificationNewMessageManagerProvider = notificationNewMessageManagerProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.imageGatewayProvider = imageGatewayProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.idbMessageRepositoryProvider = idbMessageRepositoryProvider;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  /**
   * Each call resolves all eleven providers afresh and invokes the module method once, so whether
   * two calls return the same object depends on the module method and the providers' own scoping.
   */
  @Override
  public FCMMessageInteractor get() {
    return provideInstance(module, messageFetcherProvider, resourceInteractorProvider, psnBackendManagerInteractorProvider, notificationNewMessageManagerProvider, settingsInteractorProvider, folderRepositoryProvider, accountRepositoryProvider, imageGatewayProvider, rxSchedulerProvider, idbMessageRepositoryProvider, analyticsGatewayProvider);
  }

  /**
   * Static entry point equal to the constructor; it adds no checks of its own.
   */
  public static AppModule_ProvideFcmMessageInteractorFactory create(AppModule module,
      Provider<MessageFetcher> messageFetcherProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider,
      Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IImapGateway> imageGatewayProvider, Provider<RxScheduler> rxSchedulerProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    return new AppModule_ProvideFcmMessageInteractorFactory(module, messageFetcherProvider, resourceInteractorProvider, psnBackendManagerInteractorProvider, notificationNewMessageManagerProvider, settingsInteractorProvider, folderRepositoryProvider, accountRepositoryProvider, imageGatewayProvider, rxSchedulerProvider, idbMessageRepositoryProvider, analyticsGatewayProvider);
  }

  /**
   * Lets code that holds the providers but no factory object build the interactor directly.
   */
  public static FCMMessageInteractor provideInstance(AppModule module,
      Provider<MessageFetcher> messageFetcherProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider,
      Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IImapGateway> imageGatewayProvider, Provider<RxScheduler> rxSchedulerProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    // Java evaluates these arguments left to right, so messageFetcherProvider is called first and
    // analyticsGatewayProvider last; if one provider throws, the later ones are never called and
    // the module method does not run.
    return proxyProvideFcmMessageInteractor(module, messageFetcherProvider.get(), resourceInteractorProvider.get(), psnBackendManagerInteractorProvider.get(), notificationNewMessageManagerProvider.get(), settingsInteractorProvider.get(), folderRepositoryProvider.get(), accountRepositoryProvider.get(), imageGatewayProvider.get(), rxSchedulerProvider.get(), idbMessageRepositoryProvider.get(), analyticsGatewayProvider.get());
  }

  /**
   * Takes values that are already resolved, so a caller that holds the dependencies itself can
   * skip the providers; the module is named instance here but plays the same role as module above.
   */
  public static FCMMessageInteractor proxyProvideFcmMessageInteractor(AppModule instance,
      MessageFetcher messageFetcher, IResourceInteractor resourceInteractor,
      PSNBackendManagerInteractor psnBackendManagerInteractor,
      NotificationNewMessageManager notificationNewMessageManager,
      SettingsInteractor settingsInteractor, IDBFolderRepository folderRepository,
      IDBAccountRepository accountRepository, IImapGateway imapGateway,
      RxScheduler rxScheduler, IDBMessageRepository messageRepository,
      AnalyticsGateway analyticsGateway) {
    FCMMessageInteractor fcmMessageInteractor = instance.provideFcmMessageInteractor(messageFetcher, resourceInteractor, psnBackendManagerInteractor, notificationNewMessageManager, settingsInteractor, folderRepository, accountRepository, imapGateway, rxScheduler, messageRepository, analyticsGateway);
    // The module method is treated as non-nullable, so a null result throws a NullPointerException
    // with this message instead of reaching the injection site.
    Preconditions.checkNotNull(fcmMessageInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return fcmMessageInteractor;
  }
}
