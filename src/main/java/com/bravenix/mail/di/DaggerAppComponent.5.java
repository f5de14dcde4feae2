package com.bravenix.mail.di;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.contacts.model.net.ILDAPService;
import com.bravenix.mail.contacts.model.net.LDAPConnector;
import com.bravenix.mail.contacts.model.repo.contacts.CacheContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LdapContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LocalContactSuggestionRepository;
import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.di.rx.RxSchedulersModule_ProvideIoSchedulerFactory;
import com.bravenix.mail.di.rx.RxSchedulersModule_ProvideOperManagerFactory;
import com.bravenix.mail.di.rx.RxSchedulersModule_ProvideUiSchedulerFactory;
import com.bravenix.mail.domain.folders.FoldersInteractor_Factory;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.ProvideAttachmentsInteractor;
import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.domain.notification.NotificationInteractor_Factory;
import com.bravenix.mail.presenters.IMainPresenter;
import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.presenters.account.AccountsListPresenter_Factory;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.notification.NotificationManagerImpl_Factory;
import com.bravenix.mail.repositories.receiver.IIntentReceiverRepository;
import com.bravenix.mail.repositories.receiver.IntentReceiverRepository_Factory;
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor;
import com.bravenix.mail.service.bodies.FetchMessagesRepository;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideMessageIntentTransformerFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideNotificationActionInteractorFactory;
import com.bravenix.newmail.di.module.common.SyncModule;
import com.bravenix.newmail.di.module.component.LettersModule;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideFolderInteractorFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideMessageTransportFactory;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractorImpl_Factory;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenterImpl_Factory;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenterImpl_Factory;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenterImpl_Factory;
import com.bravenix.newmail.repositories.files.LogsRepository;
import com.bravenix.newmail.utils.Crashlytics;

import f.b.c0;

import javax.inject.Provider;

/**
 * Dependency graph for the app: each field holds the provider or factory for one binding, and
 * initialize2 assigns them so that every provider exists before another provider is built from it.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<MailDatabase> provideMailDatabaseProvider;

  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private Provider<IContactSuggestionInteractor> provideContactSuggestionRepositoryProvider;

  private Provider<IComposeContractor.IMessageDBRepository> provideComposeDbMessageRepositoryProvider;

  private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;

  private Provider<IComposeContractor.ILoadMessageComposeInteractor> provideLoadMessageComposeInteractorProvider;

  private Provider<IComposeContractor.IFillComposeInteractor> provideFillComposeInteractorProvider;

  private Provider<DBAttachmentRepository> provideDbAttachmentRepositoryProvider;

  private Provider<IComposeContractor.IMainComposeInteractor> provideMainComposeInteractorProvider;

  private Provider<CacheContactSuggestionRepository> provideCacheContactSuggestionRepositoryProvider;

  private Provider<LocalContactSuggestionRepository> provideLocalContactSuggestionRepositoryProvider;

  private Provider<LDAPConnector> provideLdapConnectorProvider;

  private Provider<ILDAPService> provideLdapServiceProvider;

  private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;

  private Provider<LdapContactSuggestionRepository> provideContanctSuggestionRepositoryProvider;

  private Provider<DraftInteractor> provideDraftInteractorProvider;

  private Provider<IImapGateway> provideImapGatewayProvider;

  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

  private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;

  private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;

  private Provider<AnalyticsInteractor> provideAnalyticsInteractorProvider;

  private Provider<Feedback> provideFeedbackProvider;

  private Provider<ILettersInteractor> provideLettersInteractorProvider;

  private Provider<IAccountInteractor> provideAccountInteractorProvider;

  private Provider<ProvideAttachmentsInteractor> provideAttachmentsInteractorProvider;

  private Provider<IDBContactRepository> provideDBContactRepositoryProvider;

  private AppModule_ProvideCryptoSettingsProviderFactory provideCryptoSettingsProvider;

  private AppModule_ProvideCertificateInfoRepositoryFactory provideCertificateInfoRepositoryProvider;

  private AppModule_ProvideCertificateValidatorFactory provideCertificateValidatorProvider;

  private Provider<Crashlytics> provideCrashlyticsProvider;

  private Provider<IMessageInteractor> provideMessageInteractorProvider;

  private InteractorsModule_ProvideMessageIntentTransformerFactory provideMessageIntentTransformerProvider;

  private Provider<FetchMessagesRepository> provideFetchMessagesRepositoryProvider;

  private Provider<Analytics> provideAuthAnalyticsProvider;

  private Provider<AttachmentsStorageInteractor> provideAttachmentStorageInteractorProvider;

  private Provider<ConnectivityManager> ConnectivityManagerProvider;

  private NetworkStateModule networkStateModule;

  private Provider<IIntentReceiverRepository> provideIntentReceiverRepositoryProvider;

  private IntentReceiverRepository_Factory intentReceiverRepositoryProvider;

  private NotificationManagerImpl_Factory notificationManagerImplProvider;

  private NotificationInteractor_Factory notificationInteractorProvider;

  private NotificationActionInteractorImpl_Factory notificationActionInteractorImplProvider;

  private Provider<LogsRepository> provideLogsRepositoryProvider;

  private LettersModule lettersModule;

  private InteractorsModule interactorsModule;

  private FoldersInteractor_Factory foldersInteractorProvider;

  private LettersModule_ProvideFolderInteractorFactory provideFolderInteractorProvider;

  private AccountsListPresenter_Factory accountsListPresenterProvider;

  private Provider<AccountsListContract.AccountsListPresenter> provideAccountsListPresenterProvider;

  private AccountModule accountModule;

  private Provider<IAboutContractor.IAboutPresenter> provideAboutPresenterProvider;

  private SyncModule syncModule;

  private Provider<IMainPresenter> provideMainPresenterProvider;

  private MoveFolderPresenterImpl_Factory moveFolderPresenterImplProvider;

  private CreateFolderPresenterImpl_Factory createFolderPresenterImplProvider;

  private Provider<CreateFolderPresenter> provideCreateFolderPresenterProvider;

  private Provider<c0> provideIoSchedulerProvider;

  private Provider<SearchMessagesInteractor> provideLocalSearchMessagesInteractorProvider;

  private AppModule_ProvideDecryptInteractorFactory provideDecryptInteractorProvider;

  private AppModule_ProvideCertificateHolderFactory provideCertificateHolderProvider;

  private AppModule appModule;

  private DomainModule domainModule;

  /**
   * Reads many fields it never assigns, such as contextProvider,
   * provideDBMessageRepositoryProvider, provideImapGatewayProvider, provideRx2SchedulerProvider
   * and provideMessageInteractorProvider. They must already be set when this runs, because each
   * factory receives the field's current value, which is null if it is still unassigned. The order
   * of the assignments inside this method is also load-bearing for the same reason.
   */
  private void initialize2(final Builder builder) {
    // Must come before provideMainComposeInteractorProvider, which reads this field.
    this.provideLoadMessageComposeInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideLoadMessageComposeInteractorFactory.create(
                builder.domainModule,
                provideComposeDbMessageRepositoryProvider,
                provideDBMessageRepositoryProvider));
    // Also read by provideMainComposeInteractorProvider, so it has to be assigned before that
    // line.
    this.provideFillComposeInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideFillComposeInteractorFactory.create(
                builder.domainModule, contextProvider));
    this.provideSignatureComposeInteractorProvider =
        dagger.a.a.a(DomainModule_ProvideSignatureComposeInteractorFactory.create(builder.domainModule));
    // Needs the load and fill compose providers above. The argument order must match the factory's
    // create signature, because all three are passed positionally.
    this.provideMainComposeInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideMainComposeInteractorFactory.create(
                builder.domainModule,
                provideLoadMessageComposeInteractorProvider,
                provideFillComposeInteractorProvider,
                provideDbAttachmentRepositoryProvider));
    // Both suggestion repositories here must exist before
    // provideContactSuggestionRepositoryProvider combines them below.
    this.provideCacheContactSuggestionRepositoryProvider =
        dagger.a.a.a(
            DatabaseModule_ProvideCacheContactSuggestionRepositoryFactory.create(
                builder.databaseModule, provideDBContactRepositoryProvider));
    this.provideLocalContactSuggestionRepositoryProvider =
        dagger.a.a.a(
            DatabaseModule_ProvideLocalContactSuggestionRepositoryFactory.create(
                builder.databaseModule, contextProvider));
    // Chain of four steps: connector, then LDAP service, then LDAP suggestion repository, then the
    // combined suggestion provider. Each step reads the previous field, so they cannot be
    // reordered.
    this.provideLdapConnectorProvider =
        dagger.a.a.a(ImapModule_ProvideLdapConnectorFactory.create(builder.imapModule));
    this.provideLdapServiceProvider =
        dagger.a.a.a(
            ImapModule_ProvideLdapServiceFactory.create(
                builder.imapModule,
                provideLdapConnectorProvider,
                providePrivateDataStoreProvider,
                provideTLSConnectionBlockedProvider));
    // The field name is spelled "Contanct" and must stay in step with the factory class name and
    // with its use below.
    this.provideContanctSuggestionRepositoryProvider =
        dagger.a.a.a(
            ImapModule_ProvideContanctSuggestionRepositoryFactory.create(
                builder.imapModule, provideLdapServiceProvider, provideDBAccountRepositoryProvider));
    // Combines the cache, local and LDAP repositories, in that order, into one
    // IContactSuggestionInteractor.
    this.provideContactSuggestionRepositoryProvider =
        dagger.a.a.a(
            DomainModule_ProvideContactSuggestionRepositoryFactory.create(
                builder.domainModule,
                provideCacheContactSuggestionRepositoryProvider,
                provideLocalContactSuggestionRepositoryProvider,
                provideContanctSuggestionRepositoryProvider));
    this.provideDraftInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideDraftInteractorFactory.create(
                builder.domainModule,
                provideImapGatewayProvider,
                provideDBFolderRepositoryProvider,
                provideDBMessageRepositoryProvider));
    // Assigned before provideAnalyticsInteractorProvider and accountsListPresenterProvider, which
    // both read it.
    this.provideAnalyticsSendUtilsProvider =
        dagger.a.a.a(
            AppModule_ProvideAnalyticsSendUtilsFactory.create(
                builder.appModule, provideAnalyticsGatewayProvider));
    this.provideAnalyticsInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideAnalyticsInteractorFactory.create(
                builder.domainModule, provideAnalyticsGatewayProvider, provideAnalyticsSendUtilsProvider));
    this.provideFeedbackProvider =
        dagger.a.a.a(FeedbackModule_ProvideFeedbackFactory.create(builder.feedbackModule));
    this.providerViewerMessageInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProviderViewerMessageInteractorFactory.create(
                builder.domainModule,
                provideDBMessageRepositoryProvider,
                provideImapGatewayProvider));
    // Kept as the bare factory, without dagger.a.a.a. It is only handed to the message transport
    // factory on the next statement, so it must be assigned before that statement.
    this.provideMessageIntentTransformerProvider =
        InteractorsModule_ProvideMessageIntentTransformerFactory.create(
            builder.interactorsModule, contextProvider);
    this.provideMessageTransportProvider =
        dagger.a.a.a(
            LettersModule_ProvideMessageTransportFactory.create(
                builder.lettersModule, contextProvider, provideMessageIntentTransformerProvider));
    // Reads provideSyncInteractorProvider and provideAttachmentStorageInteractorProvider, which
    // are not assigned in this method and so must be set beforehand.
    this.provideFetchMessagesRepositoryProvider =
        dagger.a.a.a(
            DatabaseModule_ProvideFetchMessagesRepositoryFactory.create(
                builder.databaseModule,
                provideRx2SchedulerProvider,
                provideDBMessageRepositoryProvider,
                provideDbAttachmentRepositoryProvider,
                provideAttachmentStorageInteractorProvider,
                provideSyncInteractorProvider));
    this.provideAuthAnalyticsProvider =
        dagger.a.a.a(
            AppModule_ProvideAuthAnalyticsFactory.create(
                builder.appModule, provideAnalyticsGatewayProvider));
    this.ConnectivityManagerProvider =
        dagger.a.a.a(AppModule_ConnectivityManagerFactory.create(builder.appModule, contextProvider));
    this.provideStructureRepositoryProvider =
        dagger.a.a.a(
            DatabaseModule_ProvideStructureRepositoryFactory.create(
                builder.databaseModule, provideMailDatabaseProvider));
    // The bare implementation factory is used only to build the module-level notification manager
    // on the next statement. Only that module result goes through dagger.a.a.a.
    this.notificationManagerImplProvider =
        NotificationManagerImpl_Factory.create(contextProvider);
    this.provideNotificationManagerProvider =
        dagger.a.a.a(
            NotificationModule_ProvideNotificationManagerFactory.create(
                builder.notificationModule, notificationManagerImplProvider));
    // Has to follow provideNotificationManagerProvider, which it takes as its second argument. Its
    // result is passed through dagger.a.a.a on the next statement.
    this.notificationInteractorProvider =
        NotificationInteractor_Factory.create(
            provideNotificationNewMessageManagerProvider,
            provideNotificationManagerProvider,
            provideDBAccountRepositoryProvider,
            provideDBFolderRepositoryProvider,
            provideDBMessageRepositoryProvider,
            provideResourceInteractorProvider,
            provideRx2SchedulerProvider);
    this.provideNotificationInteractorProvider =
        dagger.a.a.a(
            NotificationModule_ProvideNotificationInteractorFactory.create(
                builder.notificationModule, notificationInteractorProvider));
    this.provideSelectionRepositoryProvider =
        dagger.a.a.a(DomainModule_ProvideSelectionRepositoryFactory.create(builder.domainModule));
    // Nine providers are passed positionally. Adding or reordering a dependency means matching the
    // factory's create signature exactly.
    this.provideLettersInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideLettersInteractorFactory.create(
                builder.domainModule,
                provideDBAccountRepositoryProvider,
                provideDBMessageRepositoryProvider,
                provideDBFolderRepositoryProvider,
                provideImapGatewayProvider,
                currentMailboxInfoRepositoryProvider,
                provideSmartRepositoryProvider,
                provideSyncInteractorProvider,
                provideSelectionRepositoryProvider,
                provideDBContactRepositoryProvider));
    this.provideLogsRepositoryProvider =
        dagger.a.a.a(AppModule_ProvideLogsRepositoryFactory.create(builder.appModule));
    // The folder interactor chain runs in this order: implementation factory, then module factory,
    // then the rename and create presenters. The presenters read provideFolderInteractorProvider,
    // so these two lines must stay above them.
    this.foldersInteractorProvider =
        FoldersInteractor_Factory.create(
            currentMailboxInfoRepositoryProvider,
            provideDBAccountRepositoryProvider,
            provideDBFolderRepositoryProvider,
            provideImapGatewayProvider);
    this.provideFolderInteractorProvider =
        LettersModule_ProvideFolderInteractorFactory.create(
            builder.lettersModule, foldersInteractorProvider);
    // Same pattern as the other presenters: the bare *_Factory is built first, then handed to a
    // module factory whose result is passed through dagger.a.a.a.
    this.renameFolderPresenterImplProvider =
        RenameFolderPresenterImpl_Factory.create(
            provideFolderInteractorProvider,
            provideResourceInteractorProvider,
            provideRx2SchedulerProvider);
    this.provideRenameFolderPresenterProvider =
        dagger.a.a.a(
            DomainModule_ProvideRenameFolderPresenterFactory.create(
                builder.domainModule, renameFolderPresenterImplProvider));
    // Reads provideRemoveAccountInteractorProvider, which is not assigned in this method.
    this.accountsListPresenterProvider =
        AccountsListPresenter_Factory.create(
            provideDBAccountRepositoryProvider,
            provideRemoveAccountInteractorProvider,
            provideAnalyticsSendUtilsProvider,
            provideRx2SchedulerProvider);
    this.provideAccountsListPresenterProvider =
        dagger.a.a.a(
            AccountModule_ProvideAccountsListPresenterFactory.create(
                builder.accountModule, accountsListPresenterProvider));
    // provideOnboardingSettingsProvider and provideCrashlyticsProvider must already be assigned,
    // since neither is set here.
    this.provideAboutPresenterProvider =
        dagger.a.a.a(
            AccountModule_ProvideAboutPresenterFactory.create(
                builder.accountModule,
                provideOnboardingSettingsProvider,
                provideCrashlyticsProvider,
                provideFeedbackProvider));
    // The bare factory only feeds the AppModule binding on the next statement.
    this.intentReceiverRepositoryProvider =
        IntentReceiverRepository_Factory.create(contextProvider);
    this.provideIntentReceiverRepositoryProvider =
        dagger.a.a.a(
            AppModule_ProvideIntentReceiverRepositoryFactory.create(
                builder.appModule, intentReceiverRepositoryProvider));
    this.provideSideMenuInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideSideMenuInteractorFactory.create(
                builder.domainModule,
                currentMailboxInfoRepositoryProvider,
                provideDBAccountRepositoryProvider,
                provideDBFolderRepositoryProvider,
                provideDBMessageRepositoryProvider,
                provideSmartRepositoryProvider));
    // These two modules are kept as plain instances rather than wrapped in providers. They are
    // copied from the builder so the component can use them after the builder is gone.
    this.networkStateModule = builder.networkStateModule;
    this.syncModule = builder.syncModule;
    // The factory receives only appModule, so this binding reads no other provider and its
    // position in the method does not matter.
    this.provideMainPresenterProvider = dagger.a.a.a(AppModule_ProvideMainPresenterFactory.create(builder.appModule));
    this.moveFolderPresenterImplProvider =
        MoveFolderPresenterImpl_Factory.create(
            currentMailboxInfoRepositoryProvider,
            provideDBFolderRepositoryProvider,
            provideRx2SchedulerProvider);
    this.provideMoveFolderPresenterProvider =
        dagger.a.a.a(
            DomainModule_ProvideMoveFolderPresenterFactory.create(
                builder.domainModule, moveFolderPresenterImplProvider));
    // Must follow provideFolderInteractorProvider. Note that its argument order differs from the
    // rename presenter's: resources come first here and folders second.
    this.createFolderPresenterImplProvider =
        CreateFolderPresenterImpl_Factory.create(
            provideResourceInteractorProvider,
            provideFolderInteractorProvider,
            provideRx2SchedulerProvider);
    this.provideCreateFolderPresenterProvider =
        dagger.a.a.a(
            DomainModule_ProvideCreateFolderPresenterFactory.create(
                builder.domainModule, createFolderPresenterImplProvider));
    this.provideAccountInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideAccountInteractorFactory.create(
                builder.domainModule, provideDBAccountRepositoryProvider));
    this.provideRemoteSearchMessagesInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideRemoteSearchMessagesInteractorFactory.create(
                builder.domainModule, provideDBFolderRepositoryProvider, provideImapGatewayProvider));
    this.provideLocalSearchMessagesInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideLocalSearchMessagesInteractorFactory.create(
                builder.domainModule,
                provideDBMessageRepositoryProvider,
                provideDBFolderRepositoryProvider));
    // The IO and UI providers must both be assigned before provideOperManagerProvider, which takes
    // them in that order.
    this.provideIoSchedulerProvider =
        dagger.a.a.a(
            RxSchedulersModule_ProvideIoSchedulerFactory.create(builder.rxSchedulersModule));
    this.provideUiSchedulerProvider =
        dagger.a.a.a(
            RxSchedulersModule_ProvideUiSchedulerFactory.create(builder.rxSchedulersModule));
    this.provideOperManagerProvider =
        dagger.a.a.a(
            RxSchedulersModule_ProvideOperManagerFactory.create(
                builder.rxSchedulersModule, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.provideAttachmentsInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideAttachmentsInteractorFactory.create(
                builder.domainModule,
                provideDBMessageRepositoryProvider,
                provideDBFolderRepositoryProvider,
                provideDBAccountRepositoryProvider,
                provideDbAttachmentRepositoryProvider,
                provideImapGatewayProvider));

    // The field and factory name are spelled "Viwer". The two must keep matching.
    this.provideViwerAnalyticsInteractorProvider =
        dagger.a.a.a(
            DomainModule_ProvideViwerAnalyticsInteractorFactory.create(
                builder.domainModule, provideAnalyticsGatewayProvider));

    // From here on, most AppModule bindings are stored as bare factories, without dagger.a.a.a,
    // unlike most bindings above.
    this.provideDecryptInteractorProvider =
        AppModule_ProvideDecryptInteractorFactory.create(builder.appModule);

    this.provideRxStoreRepositoryProvider =
        AppModule_ProvideRxStoreRepositoryFactory.create(builder.appModule);

    this.provideCryptoSettingsProvider =
        AppModule_ProvideCryptoSettingsProviderFactory.create(builder.appModule);

    // Depends on provideMailDatabaseProvider, which must be assigned before this method runs.
    this.provideCertificateInfoRepositoryProvider =
        AppModule_ProvideCertificateInfoRepositoryFactory.create(
            builder.appModule, provideMailDatabaseProvider);

    this.provideCertificateValidatorProvider =
        AppModule_ProvideCertificateValidatorFactory.create(builder.appModule);

    this.provideSignInteractorProvider =
        AppModule_ProvideSignInteractorFactory.create(builder.appModule);

    this.provideTrustedStoreRepositoryProvider =
        AppModule_ProvideTrustedStoreRepositoryFactory.create(builder.appModule);

    // Must come before provideRxSecuritySettingsRepositoryProvider, which wraps this repository.
    this.provideSecuritySettingsRepositoryProvider =
        AppModule_ProvideSecuritySettingsRepositoryFactory.create(
            builder.appModule, contextProvider);

    this.provideRxSecuritySettingsRepositoryProvider =
        AppModule_ProvideRxSecuritySettingsRepositoryFactory.create(
            builder.appModule, provideSecuritySettingsRepositoryProvider);

    this.provideCertificateHolderProvider =
        AppModule_ProvideCertificateHolderFactory.create(builder.appModule);

    // Needs provideMessageInteractorProvider and provideNotificationNewMessageManagerProvider to
    // be set already; neither is assigned in this method.
    this.notificationActionInteractorImplProvider =
        NotificationActionInteractorImpl_Factory.create(
            provideNotificationNewMessageManagerProvider,
            provideMessageInteractorProvider,
            provideRx2SchedulerProvider);

    // Wraps the implementation factory built just above, so these two statements must stay in this
    // order.
    this.provideNotificationActionInteractorProvider =
        dagger.a.a.a(
            InteractorsModule_ProvideNotificationActionInteractorFactory.create(
                builder.interactorsModule, notificationActionInteractorImplProvider));
  }
}
