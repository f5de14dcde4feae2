package com.bravenix.mail.di;

import android.accounts.AccountManager;
import android.content.Context;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.contactsync.domain.protocol.Sync;
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.compose.model.interactor.RxSendMessageDraftInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageEventReplyInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageWithParentInteractor;
import com.bravenix.mail.core.compose.MessageTransportInteractor;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResponseMapper;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenter;
import com.bravenix.mail.service.OutgoingSync;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.newmail.crypto.SecuritySettingsRepository;
import com.bravenix.newmail.di.module.component.AttachmentModule;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideProgressPresenterFactory;
import com.bravenix.newmail.di.module.component.LettersModule;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideSearchResponseMapperFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideSearchResultPresenterFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideSelectionInteractorFactory;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.message.SelectionInteractorImpl;
import com.bravenix.newmail.domain.message.SelectionInteractorImpl_Factory;
import com.bravenix.newmail.presentation.presenter.common.ProgressPresenter;
import com.bravenix.newmail.repositories.messages.SelectionRepository;
import com.bravenix.remote.ParentSendToMessageMapper;
import com.bravenix.remote.SendToMessageMapper;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageGateway;
import com.bravenix.remote.repositories.OutgoingAttachmentStorage;
import com.bravenix.remote.repositories.OutgoingRepository;
import com.bravenix.remote.repositories.QueuesRepository;
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractor;
import com.bravenix.remote.usecases.SaveOutgoingMessageWithParentInteractor;
import com.bravenix.remote.usecases.SendMessageDraftInteractor;
import com.bravenix.remote.usecases.SendMessageEventReplyInteractor;
import com.bravenix.remote.usecases.SendMessageInteractor;
import com.bravenix.remote.usecases.SendMessageWithParentInteractor;

import javax.inject.Provider;

/**
 * Each get method below builds its object afresh on every call. Nothing in this class caches the
 * result, so two callers never share an instance unless the module or a Provider keeps one.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The module fields must be assigned before any get method runs, because each method passes them
   * straight into the module factory calls.
   */
  private DomainModule domainModule;

  private AppModule appModule;

  private AttachmentModule attachmentModule;

  private LettersModule lettersModule;

  private AccountModule accountModule;

  /**
   * Each Provider is read with get() at the moment an object is built, so its scoping decides
   * whether the dependency is shared.
   */
  private Provider<SelectionRepository> provideSelectionRepositoryProvider;

  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private Provider<IImapGateway> provideImapGatewayProvider;

  private Provider<ISmtpGateway> provideSmtpGatewayProvider;

  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

  private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;

  private Provider<IDBContactRepository> provideDBContactRepositoryProvider;

  private Provider<RxScheduler> provideRx2SchedulerProvider;

  private Provider<DownloadAttachmentInteractor> provideDownloadAttachmentInteractorProvider;

  private Provider<StatusReceiver> provideDownloadProgressStatusProvider;

  private Provider<Context> contextProvider;

  private Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

  private Provider<AttachmentsStorageInteractor> provideAttachmentStorageInteractorProvider;

  private Provider<DBAttachmentRepository> provideDbAttachmentRepositoryProvider;

  private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;

  private Provider<ILettersInteractor> provideLettersInteractorProvider;

  private Provider<CredentialRepository> provideCredentialRepositoryProvider;

  private Provider<MessageGateway> provideMessageGatewayProvider;

  private Provider<IAccountInteractor> provideAccountInteractorProvider;

  private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;

  private Provider<IResourceInteractor> provideResourceInteractorProvider;

  private Provider<AccountManager> AccountManagerProvider;

  private Provider<ProvideMessageIntearctor> provideReceiveMessageInteractorProvider;

  private Provider<AttachmentInteractor> provideAttachmentInteractorProvider;

  /**
   * The remote and local search providers share the type SearchMessagesInteractor, so they are
   * told apart only by field name. Swapping them anywhere still compiles but hands the presenter
   * the wrong source.
   */
  private Provider<SearchMessagesInteractor> provideRemoteSearchMessagesInteractorProvider;

  private Provider<SearchMessagesInteractor> provideLocalSearchMessagesInteractorProvider;

  /**
   * Arguments are passed in the order the SelectionInteractorImpl constructor expects. The folders
   * interactor comes last and is built per call.
   */
  private SelectionInteractorImpl getSelectionInteractorImpl() {
    return SelectionInteractorImpl_Factory.newSelectionInteractorImpl(
        provideDBMessageRepositoryProvider.get(),
        provideSelectionRepositoryProvider.get(),
        provideLettersInteractorProvider.get(),
        provideImapGatewayProvider.get(),
        getIFoldersInteractor());
  }

  /**
   * The session repository, send gateway and properties repository are requested from domainModule
   * on each call rather than through a stored Provider, so any sharing between interactors depends
   * on the module.
   */
  private SendMessageEventReplyInteractor getSendMessageEventReplyInteractor() {
    return DomainModule_ProvideSendMessageEventReplyInteractorFactory
        .proxyProvideSendMessageEventReplyInteractor(
            domainModule,
            provideCredentialRepositoryProvider.get(),
            DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(
                domainModule),
            DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule),
            getMessageRepository(),
            DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(
                domainModule));
  }

  /**
   * Arguments are positional and follow the module method's parameter list. The context and the
   * mapper come after the credential, session and send-gateway arguments.
   */
  private SendMessageInteractor getSendMessageInteractor2() {
    return DomainModule_ProvideSendMessageInteractorFactory.proxyProvideSendMessageInteractor(
        domainModule,
        provideAttachmentRepositoryProvider.get(),
        provideMessageGatewayProvider.get(),
        AppModule_ProvideMessageInterceptorsFactory.proxyProvideMessageInterceptors(appModule),
        provideCredentialRepositoryProvider.get(),
        DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(domainModule),
        DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule),
        contextProvider.get(),
        getSendToMessageMapper(),
        DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(domainModule));
  }

  private SendMessageDraftInteractor getSendMessageDraftInteractor() {
    return DomainModule_ProvideSendMessageDraftInteractorFactory
        .proxyProvideSendMessageDraftInteractor(
            domainModule,
            provideCredentialRepositoryProvider.get(),
            DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(
                domainModule),
            getMessageRepository(),
            provideAttachmentRepositoryProvider.get(),
            getImapConnectionRepository(),
            DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(
                domainModule),
            getParentSendToMessageMapper());
  }

  /**
   * This uses getParentSendToMessageMapper, not getSendToMessageMapper. The parent mapper also
   * receives the message interceptors.
   */
  private SendMessageWithParentInteractor getSendMessageWithParentInteractor() {
    return DomainModule_ProvideSendMessageWithParentInteractorFactory
        .proxyProvideSendMessageWithParentInteractor(
            domainModule,
            provideCredentialRepositoryProvider.get(),
            DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(
                domainModule),
            DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule),
            AppModule_ProvideMessageInterceptorsFactory.proxyProvideMessageInterceptors(appModule),
            provideMessageGatewayProvider.get(),
            getMessageRepository(),
            provideAttachmentRepositoryProvider.get(),
            getImapConnectionRepository(),
            DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(domainModule),
            getParentSendToMessageMapper());
  }

  /**
   * The Rx wrapper receives a newly built SendMessageEventReplyInteractor, so each wrapper gets
   * its own underlying interactor.
   */
  private RxSendMessageEventReplyInteractor getRxSendMessageEventReplyInteractor() {
    return DomainModule_ProvideRxSendMessageEventReplyInteractorFactory
        .proxyProvideRxSendMessageEventReplyInteractor(
            domainModule, getSendMessageEventReplyInteractor());
  }

  /**
   * The Rx wrapper is given a new SendMessageWithParentInteractor on every call.
   */
  private RxSendMessageWithParentInteractor getRxSendMessageWithParentInteractor() {
    return DomainModule_ProvideRxSendMessageWithParentInteractorFactory
        .proxyProvideRxSendMessageWithParentInteractor(
            domainModule, getSendMessageWithParentInteractor());
  }

  private ParentSendToMessageMapper getParentSendToMessageMapper() {
    return DomainModule_ProvideParentSendToMimeMessageMapperFactory
        .proxyProvideParentSendToMimeMessageMapper(
            domainModule,
            AppModule_ProvideMessageInterceptorsFactory.proxyProvideMessageInterceptors(appModule),
            provideAttachmentRepositoryProvider.get());
  }

  private SendToMessageMapper getSendToMessageMapper() {
    return DomainModule_ProvideSendToMimeMessageMapperFactory
        .proxyProvideSendToMimeMessageMapper(
            domainModule, provideAttachmentRepositoryProvider.get());
  }

  /**
   * The draft interactor wrapped here is built on each call, together with its parent mapper.
   */
  private RxSendMessageDraftInteractor getRxSendMessageDraftInteractor() {
    return DomainModule_ProvideRxSendMessageDraftInteractorFactory
        .proxyProvideRxSendMessageDraftInteractor(domainModule, getSendMessageDraftInteractor());
  }

  private SecuritySettingsRepository getSecuritySettingsRepository() {
    return AppModule_ProvideSecuritySettingsRepositoryFactory
        .proxyProvideSecuritySettingsRepository(appModule, contextProvider.get());
  }

  /**
   * This wraps a SecuritySettingsRepository built on each call from the application context.
   */
  private RxSecuritySettingsRepository getRxSecuritySettingsRepository() {
    return AppModule_ProvideRxSecuritySettingsRepositoryFactory
        .proxyProvideRxSecuritySettingsRepository(appModule, getSecuritySettingsRepository());
  }

  private RxFolderSettingsRepository getRxFolderSettingsRepository() {
    return AppModule_ProvideRxFolderSettingsRepositoryFactory
        .proxyProvideRxFolderSettingsRepository(appModule, getFolderSettingsRepository());
  }

  private SecuritySettingsPresenter getSecuritySettingsPresenter() {
    return AppModule_ProvideSecuritySettingsPresenterFactory.proxyProvideSecuritySettingsPresenter(
        appModule, getCertificateInfoRepository());
  }

  /**
   * The response mapper is built on each call around a new letter UI mapper.
   */
  private SearchResponseMapper getSearchResponseMapper() {
    return LettersModule_ProvideSearchResponseMapperFactory.proxyProvideSearchResponseMapper(
        lettersModule, getLetterUIMapper());
  }

  /**
   * The remote interactor is passed before the local one. The module method takes both as the same
   * type, so this argument order is the only thing that keeps them apart.
   */
  private SearchResultPresenter getSearchResultPresenter() {
    return LettersModule_ProvideSearchResultPresenterFactory.proxyProvideSearchResultPresenter(
        lettersModule,
        provideAccountInteractorProvider.get(),
        currentMailboxInfoRepositoryProvider.get(),
        provideDBAccountRepositoryProvider.get(),
        provideDBFolderRepositoryProvider.get(),
        provideRx2SchedulerProvider.get(),
        getSearchResponseMapper(),
        provideResourceInteractorProvider.get(),
        provideRemoteSearchMessagesInteractorProvider.get(),
        provideLocalSearchMessagesInteractorProvider.get());
  }

  /**
   * The progress presenter takes the scheduler, the download interactor and the download status
   * receiver, each read from its Provider when the presenter is built.
   */
  private ProgressPresenter getProgressPresenter() {
    return AttachmentModule_ProvideProgressPresenterFactory.proxyProvideProgressPresenter(
        attachmentModule,
        provideRx2SchedulerProvider.get(),
        provideDownloadAttachmentInteractorProvider.get(),
        provideDownloadProgressStatusProvider.get());
  }

  /**
   * Every call wraps a newly built SelectionInteractorImpl, so no selection state is shared
   * through this method.
   */
  private SelectionInteractor getSelectionInteractor() {
    return LettersModule_ProvideSelectionInteractorFactory.proxyProvideSelectionInteractor(
        lettersModule, getSelectionInteractorImpl());
  }

  /**
   * The uuid provider is obtained from domainModule on every call.
   */
  private SaveOutgoingMessageInteractor getSaveOutgoingMessageInteractor() {
    return DomainModule_ProvideSendOutgoingMessageInteractorFactory
        .proxyProvideSendOutgoingMessageInteractor(
            domainModule,
            getOutgoingRepository(),
            DomainModule_ProvideUuidProviderFactory.proxyProvideUuidProvider(domainModule),
            getOutgoingAttachmentStorage());
  }

  /**
   * This takes the attachment storage before the uuid provider, the reverse of
   * getSaveOutgoingMessageInteractor. Keep each call in the order of its own module method.
   */
  private SaveOutgoingMessageWithParentInteractor getSaveOutgoingMessageWithParentInteractor() {
    return DomainModule_ProvideSaveOutgoingWithParentMessageInteractorFactory
        .proxyProvideSaveOutgoingWithParentMessageInteractor(
            domainModule,
            getOutgoingRepository(),
            getOutgoingAttachmentStorage(),
            DomainModule_ProvideUuidProviderFactory.proxyProvideUuidProvider(domainModule),
            provideAttachmentRepositoryProvider.get());
  }

  /**
   * The repository is assembled from the database repositories for messages, folders, accounts,
   * attachments and contacts, each taken from its Provider at call time.
   */
  private OutgoingRepository getOutgoingRepository() {
    return DomainModule_ProvideOutgoingRepositoryFactory.proxyProvideOutgoingRepository(
        domainModule,
        provideDBMessageRepositoryProvider.get(),
        provideDBFolderRepositoryProvider.get(),
        provideDBAccountRepositoryProvider.get(),
        provideDbAttachmentRepositoryProvider.get(),
        provideDBContactRepositoryProvider.get());
  }

  /**
   * The storage combines the attachment storage interactor, the attachment repository and the
   * context.
   */
  private OutgoingAttachmentStorage getOutgoingAttachmentStorage() {
    return DomainModule_ProvideOutgoingAttachmentStorageFactory
        .proxyProvideOutgoingAttachmentStorage(
            domainModule,
            provideAttachmentStorageInteractorProvider.get(),
            provideAttachmentRepositoryProvider.get(),
            contextProvider.get());
  }

  private OutgoingSync getOutgoingSync() {
    return DomainModule_ProvideOutgoingSyncFactory.proxyProvideOutgoingSync(
        domainModule, contextProvider.get());
  }

  /**
   * The module method called here is provideLdapSync, and it is given only the context.
   */
  private Sync getSync() {
    return AccountModule_ProvideLdapSyncFactory.proxyProvideLdapSync(
        accountModule, contextProvider.get());
  }

  /**
   * The sync interactor gets the avatar repository, the contact store and the contact database
   * repository, in the order the module method declares.
   */
  private SyncContactsInteractor getSyncContactsInteractor() {
    return AccountModule_ProvideSyncContactInteractorFactory.proxyProvideSyncContactInteractor(
        accountModule,
        getAvatarRepository(),
        getContactStore(),
        provideDBContactRepositoryProvider.get());
  }

  /**
   * This is built through the class factory with the context and account manager, not through a
   * module.
   */
  private SystemAccountsRepository getSystemAccountsRepository2() {
    return SystemAccountsRepository_Factory.newSystemAccountsRepository(
        contextProvider.get(), AccountManagerProvider.get());
  }

  /**
   * The sign-up manager is requested from appModule on each call.
   */
  private NewMailBoxRouteFactory getNewMailBoxRouteFactory() {
    return AppModule_ProvideNewMailBoxRouteFactoryFactory.proxyProvideNewMailBoxRouteFactory(
        appModule,
        provideAnalyticsSendUtilsProvider.get(),
        AppModule_ProvideGoogleSignUpManagerFactory.proxyProvideGoogleSignUpManager(appModule),
        provideRx2SchedulerProvider.get());
  }

  /**
   * The outgoing repository and send interactor are built again here, so the queues repository
   * does not share them with other callers of those get methods.
   */
  private QueuesRepository getQueuesRepository() {
    return DomainModule_ProvideQueuesRepositoryFactory.proxyProvideQueuesRepository(
        domainModule,
        getAccountRepository2(),
        getOutgoingRepository(),
        getSendOutgoingMessageInteractor());
  }

  /**
   * The transport interactor ties the SMTP and IMAP gateways to the local repositories. Its
   * thirteen arguments are positional, and several share the repository and gateway families.
   */
  private MessageTransportInteractor getMessageTransportInteractor() {
    return DomainModule_ProvideTransportInteractorFactory.proxyProvideTransportInteractor(
        domainModule,
        provideSmtpGatewayProvider.get(),
        provideImapGatewayProvider.get(),
        provideDBFolderRepositoryProvider.get(),
        provideDBMessageRepositoryProvider.get(),
        provideDBContactRepositoryProvider.get(),
        provideRx2SchedulerProvider.get(),
        provideAttachmentStorageInteractorProvider.get(),
        provideDbAttachmentRepositoryProvider.get(),
        DomainModule_ProvideMessageFactoryFactory.proxyProvideMessageFactory(domainModule),
        provideDBAccountRepositoryProvider.get(),
        provideReceiveMessageInteractorProvider.get(),
        provideAttachmentInteractorProvider.get());
  }
}
