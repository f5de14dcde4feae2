/*
 * Builds the application's object graph with Dagger and hands it out in three ways: accessor
 * methods that return objects, inject methods that fill fields of Android and other framework
 * objects, and nested subcomponents for screens, fragments and one service. The constructor wires
 * every long-lived object once, as a DoubleCheck-wrapped Provider field, so each such object
 * exists once per component. Objects that are not wrapped come from private methods that build a
 * fresh instance from those shared providers on every call. Creation runs builder(), then
 * AppComponentBuilder.build(), then the private constructor, which must run initSingletons before
 * initProviders because the second reads providers the first assigns. Nested classes read the
 * outer providers directly, so screen-level objects share the app-wide instances and only add
 * their own screen-scoped ones.
 */
package mail.di;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.AccountsTypeProvider;
import com.bravenix.calendar.api.CalendarAndroidRepository;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.calendar.api.DatabaseRepository;
import com.bravenix.calendar.api.RemoteRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.calendar.remote.connection.Client;
import com.bravenix.calendar.remote.discover.Lookup;
import com.bravenix.calendar.remote.discover.wellknown.WellKnown;
import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.cloudoffice.storage.domain.AttachmentContent;
import com.bravenix.contactsync.domain.protocol.AvatarRepository;
import com.bravenix.contactsync.domain.protocol.ContactStore;
import com.bravenix.contactsync.domain.protocol.GetContactsInteractor;
import com.bravenix.contactsync.domain.protocol.Sync;
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;
import com.bravenix.contactsync.ldap.LdapConnectionRepository;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.mail.App;
import com.bravenix.mail.AppLifecycleCallbacks;
import com.bravenix.mail.AppLifecycleCallbacks_MembersInjector;
import com.bravenix.mail.App_MembersInjector;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.activity.AccountsActivity;
import com.bravenix.mail.activity.AccountsActivity_MembersInjector;
import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.activity.AuthorizationActivity_MembersInjector;
import com.bravenix.mail.activity.FolderMngActivity;
import com.bravenix.mail.activity.FolderMngActivity_MembersInjector;
import com.bravenix.mail.activity.MainActivity;
import com.bravenix.mail.activity.MainActivity_MembersInjector;
import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.activity.SecuritySettingsActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.domain.interactor.autoconfig.AutoconfigInteractor;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.auth.model.gateway.autoconfig.IAutoConfigGateway;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerGateway;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerServiceProvider;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.auth.utils.AuthManager_Factory;
import com.bravenix.mail.auth.utils.AuthManager_MembersInjector;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.activity.view.ComposeActivity;
import com.bravenix.mail.compose.activity.view.ComposeActivity_MembersInjector;
import com.bravenix.mail.compose.activity.view.ComposeRouter;
import com.bravenix.mail.compose.model.MessageIntentTransformer;
import com.bravenix.mail.compose.model.MessageService;
import com.bravenix.mail.compose.model.MessageService_MembersInjector;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageDraftInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageEventReplyInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageWithParentInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.compose.view.ComposeFragment;
import com.bravenix.mail.compose.view.ComposeFragment_MembersInjector;
import com.bravenix.mail.contacts.model.net.ILDAPService;
import com.bravenix.mail.contacts.model.net.LDAPConnector;
import com.bravenix.mail.contacts.model.repo.contacts.CacheContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LdapContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LocalContactSuggestionRepository;
import com.bravenix.mail.core.compose.MessageTransportInteractor;
import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.data.idle.job.ImapSyncJob;
import com.bravenix.mail.data.idle.job.ImapSyncJob_MembersInjector;
import com.bravenix.mail.data.idle.service.ImapIdleService;
import com.bravenix.mail.data.idle.service.ImapIdleService_MembersInjector;
import com.bravenix.mail.database.crypt.cryptographer.IDataCryptographer;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.AccountModule;
import com.bravenix.mail.di.AccountModule_AccountManagerFactory;
import com.bravenix.mail.di.AccountModule_CurrentMailboxInfoRepositoryFactory;
import com.bravenix.mail.di.AccountModule_ProvideAboutPresenterFactory;
import com.bravenix.mail.di.AccountModule_ProvideAccountComposeInteractorFactory;
import com.bravenix.mail.di.AccountModule_ProvideAccountHelperFactory;
import com.bravenix.mail.di.AccountModule_ProvideAccountSettingsPresenterFactory;
import com.bravenix.mail.di.AccountModule_ProvideAccountsListPresenterFactory;
import com.bravenix.mail.di.AccountModule_ProvideAvatarRepositoryFactory;
import com.bravenix.mail.di.AccountModule_ProvideContactStoreFactory;
import com.bravenix.mail.di.AccountModule_ProvideCredentialRepositoryFactory;
import com.bravenix.mail.di.AccountModule_ProvideGetContactInteractorFactory;
import com.bravenix.mail.di.AccountModule_ProvideLdapConnectionRepositoryFactory;
import com.bravenix.mail.di.AccountModule_ProvideLdapProtocolFactory;
import com.bravenix.mail.di.AccountModule_ProvideLdapSyncFactory;
import com.bravenix.mail.di.AccountModule_ProvideRemoveAccountInteractorFactory;
import com.bravenix.mail.di.AccountModule_ProvideSyncContactInteractorFactory;
import com.bravenix.mail.di.AccountModule_ProvideSystemAccountChangeInteractorFactory;
import com.bravenix.mail.di.AccountModule_ProvideSystemAccountsRepositoryFactory;
import com.bravenix.mail.di.CalendarModule;
import com.bravenix.mail.di.CalendarModule_ProvideAccountsRepositoryFactory;
import com.bravenix.mail.di.CalendarModule_ProvideAccountsTypeProviderFactory;
import com.bravenix.mail.di.CalendarModule_ProvideCalendarAndroidRepositoryFactory;
import com.bravenix.mail.di.CalendarModule_ProvideCalendarInteractorFactory;
import com.bravenix.mail.di.CalendarModule_ProvideClientFactory;
import com.bravenix.mail.di.CalendarModule_ProvideDatabaseRepositoryFactory;
import com.bravenix.mail.di.CalendarModule_ProvideLookupFactory;
import com.bravenix.mail.di.CalendarModule_ProvideRemoteRepositoryFactory;
import com.bravenix.mail.di.CalendarModule_ProvideSyncSettingsRepositoryFactory;
import com.bravenix.mail.di.CalendarModule_ProvideWellKnownFactory;
import com.bravenix.mail.di.CryptographerModule;
import com.bravenix.mail.di.CryptographerModule_ProvideDataCryptographerFactory;
import com.bravenix.mail.di.CryptographerModule_ProvidePrivateDataStoreFactory;
import com.bravenix.mail.di.DatabaseModule;
import com.bravenix.mail.di.DatabaseModule_ProvideCacheContactSuggestionRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideComposeDbMessageRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideDBAccountRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideDBContactRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideDBFolderRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideDBMessageRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideDisabledFetchRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideFetchMessagesRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideLocalContactSuggestionRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideSmartRepositoryFactory;
import com.bravenix.mail.di.DatabaseModule_ProvideStructureRepositoryFactory;
import com.bravenix.mail.di.DomainModule;
import com.bravenix.mail.di.DomainModule_ProvideAccountInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideAccountRepositoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideAnalyticsInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideAttachmentInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideAttachmentsInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideCompositeRouterFactory;
import com.bravenix.mail.di.DomainModule_ProvideContactSuggestionRepositoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideCreateFolderPresenterFactory;
import com.bravenix.mail.di.DomainModule_ProvideDraftInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideFillComposeInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideImapConnectionRepoFactory;
import com.bravenix.mail.di.DomainModule_ProvideLettersInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideLoadMessageComposeInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideLocalSearchMessagesInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideMailRunnerFactory;
import com.bravenix.mail.di.DomainModule_ProvideMainComposeInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideMessageFactoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideMessageInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideMessageRepositoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideMoveFolderPresenterFactory;
import com.bravenix.mail.di.DomainModule_ProvideOutgoingAttachmentStorageFactory;
import com.bravenix.mail.di.DomainModule_ProvideOutgoingRepositoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideOutgoingSyncFactory;
import com.bravenix.mail.di.DomainModule_ProvideParentSendToMimeMessageMapperFactory;
import com.bravenix.mail.di.DomainModule_ProvidePropertiesRepositoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideQueuesRepositoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideReceiveMessageInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideRemoteSearchMessagesInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideRenameFolderPresenterFactory;
import com.bravenix.mail.di.DomainModule_ProvideRxSendMessageDraftInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideRxSendMessageEventReplyInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideRxSendMessageInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideRxSendMessageWithParentInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSaveOutgoingWithParentMessageInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSelectionRepositoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideSendGatewayFactory;
import com.bravenix.mail.di.DomainModule_ProvideSendMessageDraftInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSendMessageEventReplyInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSendMessageInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSendMessageWithParentInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSendOutgoingMessageInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSendOutgoingMessagesInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSendToMimeMessageMapperFactory;
import com.bravenix.mail.di.DomainModule_ProvideSessionrepositoryFactory;
import com.bravenix.mail.di.DomainModule_ProvideSideMenuInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideSignatureComposeInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideTransportInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProvideUuidProviderFactory;
import com.bravenix.mail.di.DomainModule_ProvideViwerAnalyticsInteractorFactory;
import com.bravenix.mail.di.DomainModule_ProviderViewerMessageInteractorFactory;
import com.bravenix.mail.di.FeedbackModule;
import com.bravenix.mail.di.FeedbackModule_ProvideFeedbackFactory;
import com.bravenix.mail.di.ImapModule;
import com.bravenix.mail.di.ImapModule_MailBoxControllerFactory;
import com.bravenix.mail.di.ImapModule_ProvideConnectionRepositoryFactory;
import com.bravenix.mail.di.ImapModule_ProvideContanctSuggestionRepositoryFactory;
import com.bravenix.mail.di.ImapModule_ProvideImapGatewayFactory;
import com.bravenix.mail.di.ImapModule_ProvideImapMessagesSyncGatewayFactory;
import com.bravenix.mail.di.ImapModule_ProvideLdapConnectorFactory;
import com.bravenix.mail.di.ImapModule_ProvideLdapServiceFactory;
import com.bravenix.mail.di.ImapModule_ProvideMessageGatewayFactory;
import com.bravenix.mail.di.ImapModule_ProvideSmtpGatewayFactory;
import com.bravenix.mail.di.ImapModule_ProvideStoreFactoryFactory;
import com.bravenix.mail.di.MailDatabaseModule;
import com.bravenix.mail.di.MailDatabaseModule_ProvideMailDatabaseFactory;
import com.bravenix.mail.di.NetworkStateModule;
import com.bravenix.mail.di.NetworkStateModule_ProvideInternetAvailabilityFactory;
import com.bravenix.mail.di.NetworkStateModule_ProvideNetworkStateReceiverFactory;
import com.bravenix.mail.di.NotificationModule;
import com.bravenix.mail.di.NotificationModule_ProvideNotificationInteractorFactory;
import com.bravenix.mail.di.NotificationModule_ProvideNotificationManagerFactory;
import com.bravenix.mail.di.NotificationModule_ProvidesNotificationChannelsManagerFactory;
import com.bravenix.mail.di.ResourceModule;
import com.bravenix.mail.di.ResourceModule_ProvideResourceInteractorFactory;
import com.bravenix.mail.di.accounts.AccountAcComponent;
import com.bravenix.mail.di.accounts.AccountSettingsFrComponent;
import com.bravenix.mail.di.accounts.SecuritySettingsAcComponent;
import com.bravenix.mail.di.auth.AuthActComponent;
import com.bravenix.mail.di.auth.AuthActModule;
import com.bravenix.mail.di.auth.AuthActModule_ProvideParamsReceiverRepositoryFactory;
import com.bravenix.mail.di.auth.AutoconfigModule;
import com.bravenix.mail.di.auth.AutoconfigModule_ProvideAutoconfigGatewayFactory;
import com.bravenix.mail.di.auth.AutoconfigModule_ProvideAutoconfigInteractorFactory;
import com.bravenix.mail.di.auth.AutoconfigModule_ProvideSecurityTypeRepositoryFactory;
import com.bravenix.mail.di.folder_mng.FolderMngActComponent;
import com.bravenix.mail.di.folder_mng.FolderMngFrComponent;
import com.bravenix.mail.di.main.ComposeAcComponent;
import com.bravenix.mail.di.main.MainAcComponent;
import com.bravenix.mail.di.main.SearchAcComponent;
import com.bravenix.mail.di.rx.Rx2JavaModule;
import com.bravenix.mail.di.rx.Rx2JavaModule_ProvideRx2SchedulerFactory;
import com.bravenix.mail.di.rx.RxSchedulersModule;
import com.bravenix.mail.di.rx.RxSchedulersModule_ProvideIoSchedulerFactory;
import com.bravenix.mail.di.rx.RxSchedulersModule_ProvideOperManagerFactory;
import com.bravenix.mail.di.rx.RxSchedulersModule_ProvideUiSchedulerFactory;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.domain.accounts.ISystemAccountChangeInteractor;
import com.bravenix.mail.domain.accounts.RemoveAccountInteractor_Factory;
import com.bravenix.mail.domain.accounts.SystemAccountChangeInteractor_Factory;
import com.bravenix.mail.domain.folders.FoldersInteractor;
import com.bravenix.mail.domain.folders.FoldersInteractor_Factory;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.MessageFetcher;
import com.bravenix.mail.domain.message.MessageInteractor;
import com.bravenix.mail.domain.message.MessageInteractor_Factory;
import com.bravenix.mail.domain.message.ProvideAttachmentsInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.domain.message.interactor.DisabledFetchRepository;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.domain.notification.INotificationInteractor;
import com.bravenix.mail.domain.notification.NotificationInteractor;
import com.bravenix.mail.domain.notification.NotificationInteractor_Factory;
import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.fcm.FCMMessageInteractor;
import com.bravenix.mail.fragments.AccountSettingsActivity;
import com.bravenix.mail.fragments.AccountSettingsActivity_MembersInjector;
import com.bravenix.mail.fragments.EnterCredFragment;
import com.bravenix.mail.fragments.EnterCredFragment_MembersInjector;
import com.bravenix.mail.fragments.ServerSettingsFragment;
import com.bravenix.mail.fragments.ServerSettingsFragment_MembersInjector;
import com.bravenix.mail.fragments.dialogs.CreateFolderDialog;
import com.bravenix.mail.fragments.dialogs.CreateFolderDialog_MembersInjector;
import com.bravenix.mail.fragments.dialogs.MoveDialog;
import com.bravenix.mail.fragments.dialogs.MoveDialog_MembersInjector;
import com.bravenix.mail.fragments.dialogs.RenameFolderDialog;
import com.bravenix.mail.fragments.dialogs.RenameFolderDialog_MembersInjector;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.model.message.MessageFactory;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.presentation.folders.presenter.FoldersPresenter;
import com.bravenix.mail.presentation.folders.presenter.FoldersPresenter_Factory;
import com.bravenix.mail.presentation.folders.presenter.IFoldersPresenter;
import com.bravenix.mail.presentation.folders.view.FolderMngFragment;
import com.bravenix.mail.presentation.folders.view.FolderMngFragment_MembersInjector;
import com.bravenix.mail.presentation.letters.presenter.LetterUIMapper;
import com.bravenix.mail.presenters.IMainPresenter;
import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.presenters.account.AccountSettingsContract;
import com.bravenix.mail.presenters.account.AccountSettingsPresenter;
import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.presenters.account.AccountsListPresenter_Factory;
import com.bravenix.mail.presenters.account.CertificateListPresenter;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.controller.ImapController_Factory;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.repo.entities.store.CustomAccountConnectionProvider;
import com.bravenix.mail.protocol.repo.entities.store.StoreFactory;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.ConnectionRepository_Factory;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.FolderSettingsRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.notification.NotificationManager;
import com.bravenix.mail.repositories.notification.NotificationManagerImpl;
import com.bravenix.mail.repositories.notification.NotificationManagerImpl_Factory;
import com.bravenix.mail.repositories.receiver.DefaultAuthParamsReceiverRepository_Factory;
import com.bravenix.mail.repositories.receiver.IDefaultAuthParamsReceiverRepository;
import com.bravenix.mail.repositories.receiver.IIntentReceiverRepository;
import com.bravenix.mail.repositories.receiver.IntentReceiverRepository_Factory;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.repositories.smart.SmartRepository_Factory;
import com.bravenix.mail.repositories.structure.StructureRepository;
import com.bravenix.mail.search.activity.view.SearchActivity;
import com.bravenix.mail.search.activity.view.SearchActivity_MembersInjector;
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResponseMapper;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenter;
import com.bravenix.mail.service.OutgoingSync;
import com.bravenix.mail.service.bodies.FetchBodiesService;
import com.bravenix.mail.service.bodies.FetchBodiesService_MembersInjector;
import com.bravenix.mail.service.bodies.FetchMessagesRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.utils.rx.RxSchedulerManager;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.mail.viewer.domain.presenter.MailViewerPresenter;
import com.bravenix.mail.viewer.view.MailViewerFragment;
import com.bravenix.mail.viewer.view.MailViewerFragment_MembersInjector;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.newmail.android.service.NewMessagesActionService;
import com.bravenix.newmail.android.service.NewMessagesActionService_MembersInjector;
import com.bravenix.newmail.android.service.SyncContactsService;
import com.bravenix.newmail.android.service.SyncContactsService_MembersInjector;
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.newmail.crypto.SecuritySettingsRepository;
import com.bravenix.newmail.debug.activities.DebuggedActivity_MembersInjector;
import com.bravenix.newmail.di.module.android.FragmentsModule_ContributeMailViewerFragment;
import com.bravenix.newmail.di.module.android.ServicesModule_ContributeNewMessagesActionService;
import com.bravenix.newmail.di.module.common.DBModule;
import com.bravenix.newmail.di.module.common.DBModule_ProvideDbAttachmentRepositoryFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideFetchInteractorFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideMessageIntentTransformerFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideNotificationActionInteractorFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideSyncInteractorFactory;
import com.bravenix.newmail.di.module.common.RepositoriesModule;
import com.bravenix.newmail.di.module.common.RepositoriesModule_ProvideNotificationGroupManagerFactory;
import com.bravenix.newmail.di.module.common.RepositoriesModule_ProvideNotificationNewMessageManagerFactory;
import com.bravenix.newmail.di.module.common.RepositoriesModule_ProvideResourceRepositoryFactory;
import com.bravenix.newmail.di.module.common.SettingsModule;
import com.bravenix.newmail.di.module.common.SettingsModule_SettingsInteractorFactory;
import com.bravenix.newmail.di.module.common.SyncModule;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideGetAvatarFromSourcesInteractorFactory;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideSyncFolderModuleFactory;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideSyncMessageModuleFactory;
import com.bravenix.newmail.di.module.common.SyncModule_ProvideSyncableFoldersRepositoryFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideAttachmentContentFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideAttachmentRepositoryFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideAttachmentStorageInteractorFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideDownloadAttachmentInteractorFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideProgressPresenterFactory;
import com.bravenix.newmail.di.module.component.AttachmentModule_ProvideStorageIntentFactory;
import com.bravenix.newmail.di.module.component.LettersModule;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideComposePresenterFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideFolderInteractorFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideFoldersPresenterFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideMessageTransportFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideSearchResponseMapperFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideSearchResultPresenterFactory;
import com.bravenix.newmail.di.module.component.LettersModule_ProvideSelectionInteractorFactory;
import com.bravenix.newmail.di.module.component.MailViewerModule;
import com.bravenix.newmail.di.module.component.MailViewerModule_ProvideCheckSignatureInteractorFactory;
import com.bravenix.newmail.di.module.component.MailViewerModule_ProvideDecryptMessageInteractorFactory;
import com.bravenix.newmail.di.module.component.MailViewerModule_ProvideMailViewerPresenterFactory;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractorImpl_Factory;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.message.SelectionInteractorImpl;
import com.bravenix.newmail.domain.message.SelectionInteractorImpl_Factory;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractor;
import com.bravenix.newmail.domain.newmessage.NotificationActionInteractorImpl_Factory;
import com.bravenix.newmail.domain.services.ServicesInteractor;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.domain.settings.SettingsInteractorImpl_Factory;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;
import com.bravenix.newmail.domain.sync.SyncFolderModule;
import com.bravenix.newmail.domain.sync.SyncFolderModuleImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractorImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncMessageModule;
import com.bravenix.newmail.domain.sync.SyncMessageModuleImpl_Factory;
import com.bravenix.newmail.domain.sync.SyncableFoldersRepository;
import com.bravenix.newmail.domain.sync.SyncableFoldersRepositoryImpl_Factory;
import com.bravenix.newmail.initializers.MainActivityInitializer;
import com.bravenix.newmail.presentation.presenter.common.ProgressPresenter;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenterImpl_Factory;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenterImpl_Factory;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenterImpl_Factory;
import com.bravenix.newmail.presentation.view.common.ProgressDialogFragment;
import com.bravenix.newmail.presentation.view.common.ProgressDialogFragment_MembersInjector;
import com.bravenix.newmail.repositories.files.LogsRepository;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;
import com.bravenix.newmail.repositories.messages.SelectionRepository;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManagerImpl_Factory;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.repositories.notification.group.NotificationGroupManager;
import com.bravenix.newmail.repositories.system.ResourceRepository;
import com.bravenix.newmail.repositories.system.ResourceRepositoryImpl_Factory;
import com.bravenix.newmail.utils.Crashlytics;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;
import com.bravenix.remote.ParentSendToMessageMapper;
import com.bravenix.remote.SendToMessageMapper;
import com.bravenix.remote.models.imap.ImapConnectionRepository;
import com.bravenix.remote.repositories.AccountRepository;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageGateway;
import com.bravenix.remote.repositories.MessageRepository;
import com.bravenix.remote.repositories.OutgoingAttachmentStorage;
import com.bravenix.remote.repositories.OutgoingRepository;
import com.bravenix.remote.repositories.QueuesRepository;
import com.bravenix.remote.runner.Runner;
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractor;
import com.bravenix.remote.usecases.SaveOutgoingMessageWithParentInteractor;
import com.bravenix.remote.usecases.SendMessageDraftInteractor;
import com.bravenix.remote.usecases.SendMessageEventReplyInteractor;
import com.bravenix.remote.usecases.SendMessageInteractor;
import com.bravenix.remote.usecases.SendMessageWithParentInteractor;
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import mail.MyOfficeApp;

/**
 * Implements MyOfficeAppComponent with two kinds of fields: Provider fields that hold wired
 * factories (some wrapped in DoubleCheck, some left as plain per-call factories), and module
 * fields copied from the builder so that on-demand methods can still call module provision methods
 * after construction. None of the fields are final, but each is assigned only once, inside
 * initSingletons or initProviders.
 */
public final class DaggerAppComponent2 implements MyOfficeAppComponent {
  /**
   * Root of the graph: almost every other provider takes this Context provider as an input, so it
   * is assigned first in initSingletons; any factory created before it would capture a null
   * provider.
   */
  private Provider<Context> contextProvider;

  /**
   * One MailDatabase per component, shared by the folder, account, contact, message, attachment
   * and structure repositories and by certificateInfoRepository(), so all of them read and write
   * the same database instance.
   */
  private Provider<MailDatabase> mailDatabaseProvider;

  /**
   * Resource interactor shared by the smart repository, folder repository, PSN interactor,
   * Crashlytics wrapper and many presenters; it depends only on the Context.
   */
  private Provider<IResourceInteractor> resourceInteractorProvider;

  /**
   * Plain factory without memoization, kept only as the input of smartRepositoryProvider; calling
   * get() on it directly would build a new SmartRepository each time instead of the shared one.
   */
  private SmartRepository_Factory smartRepositoryFactory;

  private Provider<ISmartRepository> smartRepositoryProvider;

  private Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  /**
   * RxScheduler handed to most presenters, interactors and activities. It is separate from the io
   * and ui Scheduler pair below, which only feeds rxSchedulerManagerProvider.
   */
  private Provider<RxScheduler> rx2SchedulerProvider;

  /**
   * Not wrapped in DoubleCheck: each get() returns a new MailViewerSubcomponentBuilder, so every
   * MailViewerFragment injection builds its own subcomponent and its own presenter.
   */
  private Provider<FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder> mailViewerSubcomponentBuilderProvider;

  /**
   * Same pattern as the viewer builder provider: a fresh NewMessagesActionSubcomponentBuilder on
   * every get(), used through the service injector map.
   */
  private Provider<ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder> newMessagesActionSubcomponentBuilderProvider;

  private Provider<OnBoarding> onboardingProvider;

  private Provider<AnalyticsGateway> analyticsGatewayProvider;

  /**
   * Android AccountManager obtained through AccountModule from the Context; it feeds both the
   * system accounts repository and each AuthManager built by getAuthManager().
   */
  private Provider<AccountManager> accountManagerProvider;

  /**
   * Plain factory that constructs SystemAccountsRepository from the Context and AccountManager;
   * AccountModule wraps its result into the scoped ISystemAccountsRepository below.
   */
  private SystemAccountsRepository_Factory systemAccountsRepositoryFactory;

  private Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider;

  private Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  /**
   * Data cryptographer from CryptographerModule; its only consumer here is
   * privateDataStoreProvider.
   */
  private Provider<IDataCryptographer> dataCryptographerProvider;

  /**
   * Private data store shared by the IMAP store factory, SMTP gateway, LDAP service, calendar
   * accounts repository, PSN interactor, credential repository and auth screens. It needs the
   * system accounts repository, so that provider is assigned before it.
   */
  private Provider<IPrivateDataStore> privateDataStoreProvider;

  /**
   * Notification channels manager, built from the Context and the DB account repository; the store
   * factory and the remove-account and settings interactors all receive this single instance.
   */
  private Provider<NotificationChannelsManager> notificationChannelsManagerProvider;

  /**
   * Unmemoized factory of the TLS connection blocker, passed into the store factory, SMTP gateway,
   * LDAP service and LDAP connection repository factories. AuthManager and
   * ldapConnectionRepository() instead call TlsConnectionBlockerFactory.proxyProvide directly, so
   * they do not go through this field.
   */
  private TlsConnectionBlockerFactory tlsConnectionBlocker;

  private Provider<StoreFactory> storeFactoryProvider;

  private ConnectionRepository_Factory connectionRepositoryFactory;

  /**
   * Shared connection repository built over the scoped StoreFactory; the remove-account
   * interactor, IMAP controller, imapConnectionRepository() and each AuthManager use this one
   * instance.
   */
  private Provider<IConnectionRepository> connectionRepositoryProvider;

  private RemoveAccountInteractor_Factory removeAccountInteractorFactory;

  /**
   * Remove-account interactor combining the DB account repository, system accounts, connection
   * repository and notification channels; the system-account-change interactor, account lists and
   * several activities share it.
   */
  private Provider<IRemoveAccountInteractor> removeAccountInteractorProvider;

  private SystemAccountChangeInteractor_Factory systemAccountChangeInteractorFactory;

  private Provider<ISystemAccountChangeInteractor> systemAccountChangeInteractorProvider;

  /**
   * Current mailbox info repository; it depends on the smart, account and folder repositories, the
   * resource interactor and the RxScheduler, all of which are assigned before it.
   */
  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private Provider<INetworkStateGateway> networkStateGatewayProvider;

  /**
   * IMAP messages sync gateway built from the Context, the network state gateway and the
   * RxScheduler; the App, AuthManager and authorization screen all receive this instance.
   */
  private Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider;

  /**
   * Kept after construction because contactStore(), avatarRepository(), accountsHelper() and
   * similar methods call AccountModule provision methods on demand.
   */
  private AccountModule accountModule;

  /**
   * Kept for the many DomainModule provision calls made on demand, such as the send interactors,
   * message repository and mail runner chain.
   */
  private DomainModule domainModule;

  private Provider<Client> clientProvider;

  private Provider<Lookup> lookupProvider;

  private Provider<WellKnown> wellKnownProvider;

  private Provider<RemoteRepository> remoteRepositoryProvider;

  private Provider<AccountsTypeProvider> accountsTypeProviderProvider;

  private Provider<AccountsRepository> accountsRepositoryProvider;

  private Provider<CalendarAndroidRepository> calendarAndroidRepositoryProvider;

  private Provider<DatabaseRepository> databaseRepositoryProvider;

  private Provider<SyncSettingsRepository> syncSettingsRepositoryProvider;

  /**
   * Calendar interactor at the end of the calendar chain: client, lookup and well-known discovery
   * feed the remote repository, which is combined with the Android, database, accounts and
   * sync-settings repositories and the analytics gateway.
   */
  private Provider<CalendarIntercator> calendarInteractorProvider;

  private AutoconfigModule autoconfigModule;

  /**
   * The caller-supplied AppModule2; most objects provided without DoubleCheck come from
   * XFactory.proxyProvide(applicationModule), so each such call asks this module directly.
   */
  private AppModule2 applicationModule;

  /**
   * Holds an OkHttpClientProviderFactory despite its name; its only use is as the input of the PSN
   * service provider below.
   */
  private OkHttpClientProviderFactory psnConfigHelper;

  private Provider<PSNBackendManagerServiceProvider> psnServiceProviderProvider;

  private Provider<PSNBackendManagerGateway> psnGatewayProvider;

  /**
   * PSN backend manager interactor at the end of a three-step chain: OkHttp client factory,
   * service provider, gateway, then this interactor, which adds the resource interactor, account
   * repository, private data store and analytics.
   */
  private Provider<PSNBackendManagerInteractor> psnBackendManagerInteractorProvider;

  private Provider<Crashlytics> crashlyticsProvider;

  private Provider<StatusReceiver> statusReceiverProvider;

  private Provider<IDBContactRepository> dbContactRepositoryProvider;

  /**
   * The local DBAttachmentRepository over MailDatabase. Not to be confused with
   * attachmentRepositoryProviderDomain, which holds the remote AttachmentRepository built on top
   * of this one.
   */
  private Provider<DBAttachmentRepository> attachmentRepositoryProvider;

  private Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  /**
   * Holds a ContentTypeValidatorFactory without memoization; it is passed into the IMAP controller
   * factory and the viewer presenter factory, so each of those consumers asks it for its own
   * validator.
   */
  private ContentTypeValidatorFactory contentTypeHelper;

  private Provider<DisabledFetchRepository> disabledFetchRepositoryProvider;

  /**
   * Fetch interactor built over the disabled-fetch repository; the IMAP controller, attachment
   * content and getFetchInteractor() share this instance.
   */
  private Provider<FetchInteractor> fetchInteractorProvider;

  /**
   * Plain factory for the IMAP controller taking ten providers; mailBoxControllerProvider wraps it
   * so only one controller exists per component.
   */
  private ImapController_Factory imapControllerFactory;

  private Provider<IMailBoxController> mailBoxControllerProvider;

  /**
   * IMAP gateway over the smart repository and the single mailbox controller; most message, folder
   * and sync objects in the graph reach the server through this instance.
   */
  private Provider<IImapGateway> imapGatewayProvider;

  private Provider<AttachmentContent> attachmentContentProvider;

  private Provider<StorageIntent> storageIntentProvider;

  /**
   * Attachment storage interactor built from the Context, attachment content and storage intent;
   * attachmentInteractor() and getAttachmentStorageInteractor() return this same instance.
   */
  private Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider;

  private Provider<AttachmentInteractor> attachmentInteractorProvider;

  /**
   * Remote-layer AttachmentRepository wrapping the DB attachment repository, attachment
   * interactor, storage interactor and mailbox controller. It is the one passed to the send
   * interactors and message mappers.
   */
  private Provider<AttachmentRepository> attachmentRepositoryProviderDomain;

  private Provider<MessageGateway> messageGatewayProvider;

  /**
   * Credential repository over the private data store and DB account repository, used by every
   * send interactor built in this class.
   */
  private Provider<CredentialRepository> credentialRepositoryProvider;

  /**
   * Kept so progressPresenter() can ask AttachmentModule for a presenter each time a
   * ProgressDialogFragment is injected.
   */
  private AttachmentModule attachmentModule;

  private DownloadAttachmentInteractorImpl_Factory downloadAttachmentInteractorImplFactory;

  private Provider<DownloadAttachmentInteractor> downloadAttachmentInteractorProvider;

  /**
   * Kept so messageIntentTransformer() can build a new transformer from InteractorsModule on each
   * call.
   */
  private InteractorsModule interactorsModule;

  private Provider<MessageFetcher> messageFetcherProvider;

  /**
   * Despite its name, holds the ProvideMessageIntearctor built by DomainModule's receive-message
   * factory from the account, folder and message repositories, the message fetcher and the IMAP
   * gateway.
   */
  private Provider<ProvideMessageIntearctor> receiveMessageInteractorProvider;

  private MessageInteractor_Factory messageInteractorFactory;

  /**
   * Shared IMessageInteractor produced by DomainModule from messageInteractorFactory.
   * messageInteractor() further down builds separate MessageInteractor instances, so the compose
   * presenter does not receive this one.
   */
  private Provider<IMessageInteractor> messageInteractorProvider;

  /**
   * SMTP gateway built from the private data store and the TLS blocker factory; the single
   * instance is injected into every AuthManager.
   */
  private Provider<ISmtpGateway> smtpGatewayProvider;

  private Provider<NotificationGroupManager> notificationGroupManagerProvider;

  private ResourceRepositoryImpl_Factory resourceRepositoryImplFactory;

  private Provider<ResourceRepository> resourceRepositoryProvider;

  private NotificationNewMessageManagerImpl_Factory notificationNewMessageManagerImplFactory;

  /**
   * Notification new-message manager used by sync, FCM handling, notification interactors and
   * notification actions; it draws on the Context, group manager, resource repository, message,
   * folder and account repositories and the RxScheduler.
   */
  private Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider;

  /**
   * The avatar, LDAP protocol, account helper, LDAP connection, contact store and get-contact
   * factories below are plain factories that form one chain ending in
   * getAvatarFromSourcesInteractorFactory. Because none is memoized, each get() at the end
   * rebuilds the whole chain.
   */
  private AccountModule_ProvideAvatarRepositoryFactory avatarRepositoryFactory;

  private AccountModule_ProvideLdapProtocolFactory ldapProtocolFactory;

  private AccountModule_ProvideAccountHelperFactory accountHelperFactory;

  private AccountModule_ProvideLdapConnectionRepositoryFactory ldapConnectionRepositoryFactory;

  private AccountModule_ProvideContactStoreFactory contactStoreFactory;

  private AccountModule_ProvideGetContactInteractorFactory getContactInteractorFactory;

  /**
   * Plain factory feeding syncMessageModuleImplFactory; since syncMessageModuleProvider is
   * memoized, in practice this chain is asked for an instance once, when the sync message module
   * is first created.
   */
  private SyncModule_ProvideGetAvatarFromSourcesInteractorFactory getAvatarFromSourcesInteractorFactory;

  private SyncMessageModuleImpl_Factory syncMessageModuleImplFactory;

  private Provider<SyncMessageModule> syncMessageModuleProvider;

  private SyncFolderModuleImpl_Factory syncFolderModuleImplFactory;

  private Provider<SyncFolderModule> syncFolderModuleProvider;

  private SyncableFoldersRepositoryImpl_Factory syncableFoldersRepositoryImplFactory;

  /**
   * Syncable folders repository over the DB folder repository, used by the sync interactor to
   * choose which folders to synchronize.
   */
  private Provider<SyncableFoldersRepository> syncableFoldersRepositoryProvider;

  private SettingsInteractorImpl_Factory settingsInteractorImplFactory;

  /**
   * Settings interactor built from a fresh AccountsHelper (via accountHelperFactory), the DB
   * account repository and notification channels; sync, FCM handling and the account screens share
   * it.
   */
  private Provider<SettingsInteractor> settingsInteractorProvider;

  private SyncInteractorImpl_Factory syncInteractorImplFactory;

  /**
   * Central sync interactor combining new-message notifications, message and folder sync modules,
   * current mailbox info, syncable folders, repositories, settings and the RxScheduler; the IMAP
   * idle service, sync job, main screen, letters interactor and fetch repository use it.
   */
  private Provider<SyncInteractor> syncInteractorProvider;

  private Provider<ServicesInteractor> servicesInteractorProvider;

  /**
   * Kept for the LettersModule provision calls made on demand, such as the compose presenter,
   * folder interactor and search mappers.
   */
  private LettersModule lettersModule;

  private Provider<IComposeContractor.IAccountComposeInteractor> accountComposeInteractorProvider;

  private Provider<IComposeContractor.IMessageDBRepository> composeDbMessageRepositoryProvider;

  private NetworkStateModule networkStateModule;

  private SyncModule syncModule;

  private Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider;

  private Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider;

  private Provider<IComposeContractor.ISignatureComposeInteractor> signatureComposeInteractorProvider;

  private Provider<IComposeContractor.IMainComposeInteractor> mainComposeInteractorProvider;

  private Provider<CacheContactSuggestionRepository> cacheContactSuggestionRepositoryProvider;

  private Provider<LocalContactSuggestionRepository> localContactSuggestionRepositoryProvider;

  private Provider<LDAPConnector> ldapConnectorProvider;

  private Provider<ILDAPService> ldapServiceProvider;

  private Provider<LdapContactSuggestionRepository> ldapContactSuggestionRepositoryProvider;

  /**
   * Contact suggestion interactor that combines three sources: the cached DB contacts, local
   * device contacts and LDAP suggestions.
   */
  private Provider<IContactSuggestionInteractor> contactSuggestionInteractorProvider;

  private Provider<DraftInteractor> draftInteractorProvider;

  private Provider<AnalyticsSendUtils> analyticsSendUtilsProvider;

  private Provider<AnalyticsInteractor> analyticsInteractorProvider;

  private Provider<Feedback> feedbackProvider;

  /**
   * Viewer message interactor over the DB message repository and IMAP gateway, shared by the
   * compose presenter and every mail viewer presenter.
   */
  private Provider<IMailViewerContract.IMessageInteractor> viewerMessageInteractorProvider;

  /**
   * Plain transformer factory used only as an input of messageTransportProvider; the
   * messageIntentTransformer() method builds the transformers injected into services and fragments
   * separately.
   */
  private InteractorsModule_ProvideMessageIntentTransformerFactory messageIntentTransformerFactory;

  private Provider<MessageTransport> messageTransportProvider;

  private Provider<FetchMessagesRepository> fetchMessagesRepositoryProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Analytics from the auth package, built on top of the shared analytics gateway and returned by
   * authAnalytics().
   */
  private Provider<Analytics> authAnalyticsProvider;

  private Provider<StructureRepository> structureRepositoryProvider;

  private NotificationManagerImpl_Factory notificationManagerImplFactory;

  private Provider<NotificationManager> notificationManagerProvider;

  private NotificationInteractor_Factory notificationInteractorFactory;

  private Provider<INotificationInteractor> notificationInteractorProvider;

  /**
   * One selection repository per component, shared by the letters interactor and every
   * SelectionInteractorImpl that selectionInteractorImpl() builds.
   */
  private Provider<SelectionRepository> selectionRepositoryProvider;

  private Provider<ILettersInteractor> lettersInteractorProvider;

  private Provider<LogsRepository> logsRepositoryProvider;

  private FoldersInteractor_Factory foldersInteractorFactory;

  /**
   * Plain folder interactor factory used by both the rename and create folder presenter factories;
   * since it is not memoized, each of those presenters gets its own folders interactor.
   */
  private LettersModule_ProvideFolderInteractorFactory folderInteractorFactory;

  private RenameFolderPresenterImpl_Factory renameFolderPresenterImplFactory;

  private Provider<RenameFolderPresenter> renameFolderPresenterProvider;

  private AccountsListPresenter_Factory accountsListPresenterFactory;

  private Provider<AccountsListContract.AccountsListPresenter> accountsListPresenterProvider;

  private Provider<IAboutContractor.IAboutPresenter> aboutPresenterProvider;

  private IntentReceiverRepository_Factory intentReceiverRepositoryFactory;

  private Provider<IIntentReceiverRepository> intentReceiverRepositoryProvider;

  private Provider<ISideMenuInteractor> sideMenuInteractorProvider;

  /**
   * Main presenter taken from AppModule2 with no inputs and memoized, so every MainActivity
   * injection receives the same presenter.
   */
  private Provider<IMainPresenter> mainPresenterProvider;

  private MoveFolderPresenterImpl_Factory moveFolderPresenterImplFactory;

  private Provider<MoveFolderPresenter> moveFolderPresenterProvider;

  private CreateFolderPresenterImpl_Factory createFolderPresenterImplFactory;

  private Provider<CreateFolderPresenter> createFolderPresenterProvider;

  private Provider<IAccountInteractor> accountInteractorProvider;

  /**
   * The remote and local search interactors share the SearchMessagesInteractor type; only the
   * DomainModule factory that built each tells them apart, remote over folders and the IMAP
   * gateway, local over messages and folders.
   */
  private Provider<SearchMessagesInteractor> remoteSearchMessagesInteractorProvider;

  private Provider<SearchMessagesInteractor> localSearchMessagesInteractorProvider;

  private Provider<io.reactivex.Scheduler> ioSchedulerProvider;

  private Provider<io.reactivex.Scheduler> uiSchedulerProvider;

  /**
   * Scheduler manager built from the io and ui schedulers; only the mail viewer fragment receives
   * it here.
   */
  private Provider<RxSchedulerManager> rxSchedulerManagerProvider;

  private Provider<ProvideAttachmentsInteractor> attachmentsInteractorProvider;

  private Provider<IMailViewerContract.IAnalyticsInteractor> viewerAnalyticsInteractorProvider;

  /**
   * The ten crypto factory fields from here on are assigned at the end of initProviders and read
   * only by MailViewerSubcomponentImpl.initialize. Field names differ from the held types, for
   * example decryptionHelperFactory holds a DecryptInteractorFactory and cryptoHelperFactory a
   * CertificateValidatorFactory.
   */
  private DecryptInteractorFactory decryptionHelperFactory;

  private RxStoreRepositoryFactory rxStoreRepositoryFactory;

  private CryptoSettingsProviderFactory cryptoSettingsProviderFactory;

  private CertificateInfoRepositoryFactory certificateInfoRepositoryFactory;

  private CertificateValidatorFactory cryptoHelperFactory;

  private SignatureHelperFactory signatureHelperFactory;

  private SignatureValidationHelperFactory signatureValidationHelperFactory;

  private SecuritySettingsRepositoryFactory securitySettingsRepositoryFactory;

  private RxSecuritySettingsRepositoryFactory rxSecuritySettingsRepositoryFactory;

  private CertificateHolderFactory certificateHelperFactory;

  private NotificationActionInteractorImpl_Factory notificationActionInteractorImplFactory;

  /**
   * Notification action interactor over the new-message manager, the shared message interactor and
   * the RxScheduler; NewMessagesActionService instances receive it through their subcomponent.
   */
  private Provider<NotificationActionInteractor> notificationActionInteractorProvider;

  /**
   * Returns the component-wide analytics gateway; every inject method that sets an analytics
   * gateway hands out this same memoized instance.
   */
  @Override
  public AnalyticsGateway analyticsGateway() {
    return analyticsGatewayProvider.get();
  }

  @Override
  public AnalyticsSendUtils analyticsSendUtils() {
    return analyticsSendUtilsProvider.get();
  }

  /**
   * attachmentInteractor() and getAttachmentStorageInteractor() both read
   * attachmentsStorageInteractorProvider, so both accessors return the same object.
   */
  @Override
  public AttachmentsStorageInteractor attachmentInteractor() {
    return attachmentsStorageInteractorProvider.get();
  }

  @Override
  public Analytics authAnalytics() {
    return authAnalyticsProvider.get();
  }

  @Override
  public CalendarIntercator calendarInteractor() {
    return calendarInteractorProvider.get();
  }

  /**
   * dbFolderRepository() and getDBFolderRepository() are two names for the same memoized folder
   * repository.
   */
  @Override
  public IDBFolderRepository dbFolderRepository() {
    return dbFolderRepositoryProvider.get();
  }

  @Override
  public AccountsRepository getAccountRepository() {
    return accountsRepositoryProvider.get();
  }

  @Override
  public AttachmentsStorageInteractor getAttachmentStorageInteractor() {
    return attachmentsStorageInteractorProvider.get();
  }

  /**
   * Builds a new AuthManager on every call and then fills its fields, so the App,
   * AuthorizationActivity and each auth fragment each hold a separate AuthManager over the same
   * shared repositories and gateways.
   */
  @Override
  public AuthManager getAuthManager() {
    AuthManager result = AuthManager_Factory.newAuthManager();
    injectAuthManager(result);
    return result;
  }

  @Override
  public IConnectionRepository getConnectionRepository() {
    return connectionRepositoryProvider.get();
  }

  /**
   * Goes straight to AppModule2 on each call instead of through the contentTypeHelper field or a
   * memoized provider, so whether callers share one validator is up to that module.
   */
  @Override
  public ContentTypeValidator getContentTypeValidator() {
    return ContentTypeValidatorFactory.proxyProvide(applicationModule);
  }

  @Override
  public ICurrentMailboxInfoRepository getCurrentMailboxInfoRepository() {
    return currentMailboxInfoRepositoryProvider.get();
  }

  @Override
  public IDBAccountRepository getDBAccountRepository() {
    return dbAccountRepositoryProvider.get();
  }

  @Override
  public DBAttachmentRepository getDBAttachmentRepository() {
    return attachmentRepositoryProvider.get();
  }

  @Override
  public IDBContactRepository getDBContactRepository() {
    return dbContactRepositoryProvider.get();
  }

  @Override
  public IDBFolderRepository getDBFolderRepository() {
    return dbFolderRepositoryProvider.get();
  }

  @Override
  public IDBMessageRepository getDBMessageRepository() {
    return dbMessageRepositoryProvider.get();
  }

  /**
   * Builds a new FCMMessageInteractor on each call from eleven memoized providers plus the
   * AppModule2, so separate calls yield separate interactors around the same shared fetcher,
   * repositories and gateways.
   */
  @Override
  public FCMMessageInteractor getFCMMessageInteractor() {
    return FCMMessageInteractorFactory.proxyProvide(applicationModule, messageFetcherProvider.get(), resourceInteractorProvider.get(), psnBackendManagerInteractorProvider.get(), notificationNewMessageManagerProvider.get(), settingsInteractorProvider.get(), dbFolderRepositoryProvider.get(), dbAccountRepositoryProvider.get(), imapGatewayProvider.get(), rx2SchedulerProvider.get(), dbMessageRepositoryProvider.get(), analyticsGatewayProvider.get());
  }

  @Override
  public FetchInteractor getFetchInteractor() {
    return fetchInteractorProvider.get();
  }

  @Override
  public IImapGateway getImapGateway() {
    return imapGatewayProvider.get();
  }

  @Override
  public IImapMessagesSyncGateway getImapMessagesSyncGateway() {
    return imapMessagesSyncGatewayProvider.get();
  }

  @Override
  public ILettersInteractor getLettersInteractor() {
    return lettersInteractorProvider.get();
  }

  @Override
  public LogsRepository getLogsRepository() {
    return logsRepositoryProvider.get();
  }

  /**
   * Builds a fresh Runner on each call from a fresh QueuesRepository; injectApp and
   * injectMyOfficeApp each call this, so two injections produce two runners with separate queue
   * repositories.
   */
  @Override
  public Runner getMailRunner() {
    return DomainModule_ProvideMailRunnerFactory.proxyProvideMailRunner(domainModule, queuesRepository());
  }

  @Override
  public IMessageInteractor getMessageInteractor() {
    return messageInteractorProvider.get();
  }

  @Override
  public INotificationInteractor getNotificationInteractor() {
    return notificationInteractorProvider.get();
  }

  @Override
  public NotificationNewMessageManager getNotificationNewMessageManager() {
    return notificationNewMessageManagerProvider.get();
  }

  @Override
  public OnBoarding getOnboarding() {
    return onboardingProvider.get();
  }

  @Override
  public IResourceInteractor getResourceInteractor() {
    return resourceInteractorProvider.get();
  }

  @Override
  public RxScheduler getRx2Scheduler() {
    return rx2SchedulerProvider.get();
  }

  /**
   * Wraps a freshly built SendMessageInteractor into the Rx variant; MessageService injection uses
   * this accessor as well, so the chain is built once per call.
   */
  @Override
  public RxSendMessageInteractor getSendMessageInteractor() {
    return DomainModule_ProvideRxSendMessageInteractorFactory.proxyProvideRxSendMessageInteractor(domainModule, sendMessageInteractor());
  }

  /**
   * Builds a new SendOutgoingMessagesInteractor per call. The properties repository, session
   * repository and send gateway come straight from DomainModule on each call, and the outgoing
   * repository and attachment storage are also fresh, while the credential repository, message
   * gateway and remote attachment repository are the shared ones.
   */
  @Override
  public SendOutgoingMessagesInteractor getSendOutgoingMessageInteractor() {
    return DomainModule_ProvideSendOutgoingMessagesInteractorFactory.proxyProvideSendOutgoingMessagesInteractor(domainModule, sendToMessageMapper(), DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(domainModule), credentialRepositoryProvider.get(), DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(domainModule), DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule), messageGatewayProvider.get(), outgoingRepository(), outgoingAttachmentStorage(), attachmentRepositoryProviderDomain.get());
  }

  @Override
  public ISmartRepository getSmartRepository() {
    return smartRepositoryProvider.get();
  }

  @Override
  public StatusReceiver getStatusReceiver() {
    return statusReceiverProvider.get();
  }

  @Override
  public StructureRepository getStructureRepository() {
    return structureRepositoryProvider.get();
  }

  @Override
  public SyncSettingsRepository getSyncSettingsRepository() {
    return syncSettingsRepositoryProvider.get();
  }

  @Override
  public ISystemAccountsRepository getSystemAccountsRepository() {
    return systemAccountsRepositoryProvider.get();
  }

  @Override
  public GoogleSignUpManager googleSignUpManager() {
    return GoogleSignUpManagerFactory.proxyProvide(applicationModule);
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * New router per call, combining a fresh MailBoxRepository and NewMailBoxRouteFactory with the
   * shared RxScheduler; the auth subcomponent delegates here.
   */
  @Override
  public NewMailBoxFragmentRouter newMailBoxFragmentRouter() {
    return NewMailBoxFragmentRouterFactory.proxyProvide(applicationModule, mailBoxRepository(), rx2SchedulerProvider.get(), newMailBoxRouteFactory());
  }

  /**
   * Each plus method returns a new subcomponent instance. Objects memoized inside a subcomponent,
   * such as the auth params receiver repository, therefore live only as long as the caller keeps
   * that subcomponent.
   */
  @Override
  public AccountAcComponent plusAccountAcComponent() {
    return new AccountSubcomponentImpl();
  }

  @Override
  public AccountSettingsFrComponent plusAccountSettingsComponent() {
    return new AccountSettingsSubcomponentImpl();
  }

  @Override
  public AuthActComponent plusAuthActComponent() {
    return new AuthSubcomponentImpl();
  }

  @Override
  public ComposeAcComponent plusComposeAcComponent() {
    return new ComposeSubcomponentImpl();
  }

  @Override
  public FolderMngActComponent plusFolderMng() {
    return new FolderMngSubcomponentImpl();
  }

  @Override
  public MainAcComponent plusMainAcComponent() {
    return new MainSubcomponentImpl();
  }

  @Override
  public SearchAcComponent plusSearchAcComponent() {
    return new SearchSubcomponentImpl();
  }

  @Override
  public SecuritySettingsAcComponent plusSecuritySettingsAcComponent() {
    return new SecuritySettingsSubcomponentImpl();
  }

  @Override
  public IPrivateDataStore privateDataStore() {
    return privateDataStoreProvider.get();
  }

  /**
   * The rx2Scheduler() and getRx2Scheduler() accessors both return the same memoized RxScheduler.
   */
  @Override
  public PSNBackendManagerInteractor psnBackendManagerInteractor() {
    return psnBackendManagerInteractorProvider.get();
  }

  @Override
  public RxScheduler rx2Scheduler() {
    return rx2SchedulerProvider.get();
  }

  /**
   * Asks AppModule2 directly on each call; the rxStoreRepositoryFactory field is used only by the
   * mail viewer subcomponent.
   */
  @Override
  public RxStoreRepository rxStoreRepository() {
    return RxStoreRepositoryFactory.proxyProvide(applicationModule);
  }

  /**
   * Private so that only AppComponentBuilder.build() can create the component, after it has filled
   * or defaulted every module.
   */
  private DaggerAppComponent2(AppComponentBuilder builder) {
    // Must run first: initProviders passes fields assigned here, such as
    // composeDbMessageRepositoryProvider, syncInteractorProvider and attachmentRepositoryProvider,
    // into new factories, and those factories would capture null if the order were swapped.
    initSingletons(builder);
    // Completes wiring; after this line no field changes, and the on-demand methods can rely on
    // every provider and module field being set.
    initProviders(builder);
  }

  /**
   * Fragment injector map with a single entry, so only MailViewerFragment can be injected through
   * the dispatching fragment injector. The raw Provider cast lets the specific builder provider
   * sit in a map typed for factories of any Fragment.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> mapOfClassOfAndProviderOfFactoryOf() {
    return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(MailViewerFragment.class, (Provider) mailViewerSubcomponentBuilderProvider);
  }

  /**
   * Service counterpart of the fragment map, with NewMessagesActionService as the only key.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> mapOfClassOfAndProviderOfFactoryOf2() {
    return Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>singletonMap(NewMessagesActionService.class, (Provider) newMessagesActionSubcomponentBuilderProvider);
  }

  /**
   * New transformer on each call from InteractorsModule and the Context; MessageService,
   * ComposeFragment and MailViewerFragment each get their own.
   */
  private MessageIntentTransformer messageIntentTransformer() {
    return InteractorsModule_ProvideMessageIntentTransformerFactory.proxyProvideMessageIntentTransformer(interactorsModule, contextProvider.get());
  }

  /**
   * Calls the MessageInteractor constructor directly instead of going through DomainModule, so the
   * result is a new object separate from the shared messageInteractorProvider instance; only
   * composePresenter() calls this.
   */
  private MessageInteractor messageInteractor() {
    return new MessageInteractor(dbMessageRepositoryProvider.get(), imapGatewayProvider.get());
  }

  /**
   * New MessageRepository per call over the receive interactor, folder and account repositories
   * and the shared message interactor; each draft, event-reply and with-parent send interactor
   * builds its own.
   */
  private MessageRepository messageRepository() {
    return DomainModule_ProvideMessageRepositoryFactory.proxyProvideMessageRepository(domainModule, receiveMessageInteractorProvider.get(), dbFolderRepositoryProvider.get(), dbAccountRepositoryProvider.get(), messageInteractorProvider.get());
  }

  /**
   * New transport interactor per call, used only when a MessageService is injected; it takes
   * thirteen inputs, mostly shared providers, plus a fresh MessageFactory from DomainModule.
   */
  private MessageTransportInteractor messageTransportInteractor() {
    return DomainModule_ProvideTransportInteractorFactory.proxyProvideTransportInteractor(domainModule, smtpGatewayProvider.get(), imapGatewayProvider.get(), dbFolderRepositoryProvider.get(), dbMessageRepositoryProvider.get(), dbContactRepositoryProvider.get(), rx2SchedulerProvider.get(), attachmentsStorageInteractorProvider.get(), attachmentRepositoryProvider.get(), DomainModule_ProvideMessageFactoryFactory.proxyProvideMessageFactory(domainModule), dbAccountRepositoryProvider.get(), receiveMessageInteractorProvider.get(), attachmentInteractorProvider.get());
  }

  /**
   * New route factory per call; the GoogleSignUpManager inside it comes from its own proxyProvide
   * call, separate from the one returned by googleSignUpManager().
   */
  private NewMailBoxRouteFactory newMailBoxRouteFactory() {
    return NewMailBoxRouteFactoryFactory.proxyProvide(applicationModule, analyticsSendUtilsProvider.get(), GoogleSignUpManagerFactory.proxyProvide(applicationModule), rx2SchedulerProvider.get());
  }

  private OutgoingAttachmentStorage outgoingAttachmentStorage() {
    return DomainModule_ProvideOutgoingAttachmentStorageFactory.proxyProvideOutgoingAttachmentStorage(domainModule, attachmentsStorageInteractorProvider.get(), attachmentRepositoryProviderDomain.get(), contextProvider.get());
  }

  /**
   * New outgoing repository per call over the shared message, folder, account, attachment and
   * contact DB repositories.
   */
  private OutgoingRepository outgoingRepository() {
    return DomainModule_ProvideOutgoingRepositoryFactory.proxyProvideOutgoingRepository(domainModule, dbMessageRepositoryProvider.get(), dbFolderRepositoryProvider.get(), dbAccountRepositoryProvider.get(), attachmentRepositoryProvider.get(), dbContactRepositoryProvider.get());
  }

  /**
   * New OutgoingSync per call from the Context; the App and each MessageService hold different
   * instances.
   */
  private OutgoingSync outgoingSync() {
    return DomainModule_ProvideOutgoingSyncFactory.proxyProvideOutgoingSync(domainModule, contextProvider.get());
  }

  private ParentSendToMessageMapper parentSendToMessageMapper() {
    return DomainModule_ProvideParentSendToMimeMessageMapperFactory.proxyProvideParentSendToMimeMessageMapper(domainModule, InterceptorsFactory.proxyProvide(applicationModule), attachmentRepositoryProviderDomain.get());
  }

  /**
   * New presenter per ProgressDialogFragment injection, built from the scheduler, download
   * interactor and the shared status receiver.
   */
  private ProgressPresenter progressPresenter() {
    return AttachmentModule_ProvideProgressPresenterFactory.proxyProvideProgressPresenter(attachmentModule, rx2SchedulerProvider.get(), downloadAttachmentInteractorProvider.get(), statusReceiverProvider.get());
  }

  /**
   * Builds a fresh account repository, outgoing repository and outgoing send interactor on each
   * call. The send interactor builds its own outgoing repository too, so one queues repository
   * refers to two distinct OutgoingRepository objects over the same DB repositories.
   */
  private QueuesRepository queuesRepository() {
    return DomainModule_ProvideQueuesRepositoryFactory.proxyProvideQueuesRepository(domainModule, remoteAccountRepository(), outgoingRepository(), getSendOutgoingMessageInteractor());
  }

  /**
   * The 2 suffix keeps this private builder apart from the subcomponent accessors named
   * rxFolderSettingsRepository(); each call wraps a new FolderSettingsRepository.
   */
  private RxFolderSettingsRepository rxFolderSettingsRepository2() {
    return RxFolderSettingsRepositoryFactory.proxyProvide(applicationModule, folderSettingsRepository());
  }

  /**
   * Wraps a new SecuritySettingsRepository on each call; only composePresenter() uses this, while
   * the viewer subcomponent uses the rxSecuritySettingsRepositoryFactory field instead.
   */
  private RxSecuritySettingsRepository rxSecuritySettingsRepository() {
    return RxSecuritySettingsRepositoryFactory.proxyProvide(applicationModule, securitySettingsRepository());
  }

  /**
   * The three Rx wrapper builders below each build their underlying send interactor anew, so every
   * MessageService injection gets its own draft, event-reply and with-parent chains.
   */
  private RxSendMessageDraftInteractor rxSendMessageDraftInteractor() {
    return DomainModule_ProvideRxSendMessageDraftInteractorFactory.proxyProvideRxSendMessageDraftInteractor(domainModule, sendMessageDraftInteractor());
  }

  private RxSendMessageEventReplyInteractor rxSendMessageEventReplyInteractor() {
    return DomainModule_ProvideRxSendMessageEventReplyInteractorFactory.proxyProvideRxSendMessageEventReplyInteractor(domainModule, sendMessageEventReplyInteractor());
  }

  private RxSendMessageWithParentInteractor rxSendMessageWithParentInteractor() {
    return DomainModule_ProvideRxSendMessageWithParentInteractorFactory.proxyProvideRxSendMessageWithParentInteractor(domainModule, sendMessageWithParentInteractor());
  }

  /**
   * New save interactor per call with its own outgoing repository, UUID provider and attachment
   * storage.
   */
  private SaveOutgoingMessageInteractor saveOutgoingMessageInteractor() {
    return DomainModule_ProvideSendOutgoingMessageInteractorFactory.proxyProvideSendOutgoingMessageInteractor(domainModule, outgoingRepository(), DomainModule_ProvideUuidProviderFactory.proxyProvideUuidProvider(domainModule), outgoingAttachmentStorage());
  }

  private SaveOutgoingMessageWithParentInteractor saveOutgoingMessageWithParentInteractor() {
    return DomainModule_ProvideSaveOutgoingWithParentMessageInteractorFactory.proxyProvideSaveOutgoingWithParentMessageInteractor(domainModule, outgoingRepository(), outgoingAttachmentStorage(), DomainModule_ProvideUuidProviderFactory.proxyProvideUuidProvider(domainModule), attachmentRepositoryProviderDomain.get());
  }

  private SearchResponseMapper searchResponseMapper() {
    return LettersModule_ProvideSearchResponseMapperFactory.proxyProvideSearchResponseMapper(lettersModule, letterUIMapper());
  }

  /**
   * New search presenter per call; SearchSubcomponentImpl.searchPresenter() returns one of these,
   * while the ten inputs other than the mapper are shared providers.
   */
  private SearchResultPresenter searchResultPresenter() {
    return LettersModule_ProvideSearchResultPresenterFactory.proxyProvideSearchResultPresenter(lettersModule, accountInteractorProvider.get(), currentMailboxInfoRepositoryProvider.get(), dbAccountRepositoryProvider.get(), dbFolderRepositoryProvider.get(), rx2SchedulerProvider.get(), searchResponseMapper(), resourceInteractorProvider.get(), remoteSearchMessagesInteractorProvider.get(), localSearchMessagesInteractorProvider.get());
  }

  /**
   * The 2 suffix separates this builder from
   * SecuritySettingsSubcomponentImpl.securitySettingsPresenter(), which delegates here; each call
   * uses a new CertificateInfoRepository.
   */
  private SecuritySettingsPresenter securitySettingsPresenter2() {
    return SecuritySettingsPresenterFactory.proxyProvide(applicationModule, certificateInfoRepository());
  }

  private SecuritySettingsRepository securitySettingsRepository() {
    return SecuritySettingsRepositoryFactory.proxyProvide(applicationModule, contextProvider.get());
  }

  /**
   * LettersModule wraps a fresh SelectionInteractorImpl, returned by
   * MainSubcomponentImpl.getSelectionInteractor().
   */
  private SelectionInteractor selectionInteractor() {
    return LettersModule_ProvideSelectionInteractorFactory.proxyProvideSelectionInteractor(lettersModule, selectionInteractorImpl());
  }

  /**
   * Combines the shared message repository, selection repository, letters interactor and IMAP
   * gateway with a freshly built folder interactor.
   */
  private SelectionInteractorImpl selectionInteractorImpl() {
    return SelectionInteractorImpl_Factory.newSelectionInteractorImpl(dbMessageRepositoryProvider.get(), selectionRepositoryProvider.get(), lettersInteractorProvider.get(), imapGatewayProvider.get(), folderInteractor());
  }

  /**
   * The only way to obtain this component. The constructor is private and build() calls it only
   * after every module is non-null.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Draft sending chain: credentials, a DomainModule session repository, a fresh message
   * repository, the remote attachment repository, a fresh IMAP connection repository, properties,
   * and a parent mapper.
   */
  private SendMessageDraftInteractor sendMessageDraftInteractor() {
    return DomainModule_ProvideSendMessageDraftInteractorFactory.proxyProvideSendMessageDraftInteractor(domainModule, credentialRepositoryProvider.get(), DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(domainModule), messageRepository(), attachmentRepositoryProviderDomain.get(), imapConnectionRepository(), DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(domainModule), parentSendToMessageMapper());
  }

  /**
   * Named remoteAccountRepository to tell it apart from the DB account repository it wraps;
   * queuesRepository() is its only caller.
   */
  private AccountRepository remoteAccountRepository() {
    return DomainModule_ProvideAccountRepositoryFactory.proxyProvideAccountRepository(domainModule, dbAccountRepositoryProvider.get());
  }

  private SendMessageEventReplyInteractor sendMessageEventReplyInteractor() {
    return DomainModule_ProvideSendMessageEventReplyInteractorFactory.proxyProvideSendMessageEventReplyInteractor(domainModule, credentialRepositoryProvider.get(), DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(domainModule), DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule), messageRepository(), DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(domainModule));
  }

  /**
   * Despite its name, a method that builds a new presenter per call;
   * AccountSettingsSubcomponentImpl injects its result into each AccountSettingsActivity.
   */
  private AccountSettingsContract.AccountSettingsPresenter accountSettingsPresenterProvider() {
    return AccountModule_ProvideAccountSettingsPresenterFactory.proxyProvideAccountSettingsPresenter(accountModule, accountSettingsPresenter());
  }

  /**
   * Plain send chain; the send gateway, session repository and properties repository are asked
   * from DomainModule on each call, and the mapper is new too.
   */
  private SendMessageInteractor sendMessageInteractor() {
    return DomainModule_ProvideSendMessageInteractorFactory.proxyProvideSendMessageInteractor(domainModule, attachmentRepositoryProviderDomain.get(), messageGatewayProvider.get(), InterceptorsFactory.proxyProvide(applicationModule), credentialRepositoryProvider.get(), DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(domainModule), DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule), contextProvider.get(), sendToMessageMapper(), DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(domainModule));
  }

  /**
   * Calls the AccountSettingsPresenter constructor directly; the result is then passed through
   * AccountModule by accountSettingsPresenterProvider().
   */
  private AccountSettingsPresenter accountSettingsPresenter() {
    return new AccountSettingsPresenter(removeAccountInteractorProvider.get(), analyticsSendUtilsProvider.get(), rx2SchedulerProvider.get(), accountsRepositoryProvider.get(), syncSettingsRepositoryProvider.get());
  }

  /**
   * The most complete send chain: it needs both a message gateway and a fresh message repository,
   * plus interceptors from AppModule2 and a fresh parent mapper.
   */
  private SendMessageWithParentInteractor sendMessageWithParentInteractor() {
    return DomainModule_ProvideSendMessageWithParentInteractorFactory.proxyProvideSendMessageWithParentInteractor(domainModule, credentialRepositoryProvider.get(), DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(domainModule), DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule), InterceptorsFactory.proxyProvide(applicationModule), messageGatewayProvider.get(), messageRepository(), attachmentRepositoryProviderDomain.get(), imapConnectionRepository(), DomainModule_ProvidePropertiesRepositoryFactory.proxyProvidePropertiesRepository(domainModule), parentSendToMessageMapper());
  }

  /**
   * New AccountsHelper per call over the shared account, current mailbox and smart repositories;
   * the account subcomponents and letterUIMapper() use it.
   */
  private AccountsHelper accountsHelper() {
    return AccountModule_ProvideAccountHelperFactory.proxyProvideAccountHelper(accountModule, dbAccountRepositoryProvider.get(), currentMailboxInfoRepositoryProvider.get(), smartRepositoryProvider.get());
  }

  private SendToMessageMapper sendToMessageMapper() {
    return DomainModule_ProvideSendToMimeMessageMapperFactory.proxyProvideSendToMimeMessageMapper(domainModule, attachmentRepositoryProviderDomain.get());
  }

  /**
   * New autoconfig interactor per call, built with a fresh gateway and security type repository;
   * injected only into the App.
   */
  private AutoconfigInteractor autoconfigInteractor() {
    return AutoconfigModule_ProvideAutoconfigInteractorFactory.proxyProvideAutoconfigInteractor(autoconfigModule, dbAccountRepositoryProvider.get(), privateDataStoreProvider.get(), autoConfigGateway(), AutoconfigModule_ProvideSecurityTypeRepositoryFactory.proxyProvideSecurityTypeRepository(autoconfigModule));
  }

  private Sync ldapSync() {
    return AccountModule_ProvideLdapSyncFactory.proxyProvideLdapSync(accountModule, contextProvider.get());
  }

  private AvatarRepository avatarRepository() {
    return AccountModule_ProvideAvatarRepositoryFactory.proxyProvideAvatarRepository(accountModule, contextProvider.get());
  }

  /**
   * The 2 suffix separates this builder from MainSubcomponentImpl.syncContactsInteractor(); each
   * call builds a new avatar repository and contact store, so App, SyncContactsService and the
   * main screen each get their own chain.
   */
  private SyncContactsInteractor syncContactsInteractor2() {
    return AccountModule_ProvideSyncContactInteractorFactory.proxyProvideSyncContactInteractor(accountModule, avatarRepository(), contactStore(), dbContactRepositoryProvider.get());
  }

  /**
   * New CertificateInfoRepository per call over the shared MailDatabase; certificate list,
   * security settings and compose presenters each get their own.
   */
  private CertificateInfoRepository certificateInfoRepository() {
    return CertificateInfoRepositoryFactory.proxyProvide(applicationModule, mailDatabaseProvider.get());
  }

  /**
   * Builds SystemAccountsRepository with its static factory method, bypassing AccountModule and
   * the memoized systemAccountsRepositoryProvider; only ImapIdleService receives this separate
   * concrete instance.
   */
  private SystemAccountsRepository newSystemAccountsRepository() {
    return SystemAccountsRepository_Factory.newSystemAccountsRepository(contextProvider.get(), accountManagerProvider.get());
  }

  private CertificateListPresenter certificateListPresenter2() {
    return CertificateListPresenterFactory.proxyProvide(applicationModule, dbAccountRepositoryProvider.get(), CertificateListHelperFactory.proxyProvide(applicationModule), CertificateHolderFactory.proxyProvide(applicationModule), certificateInfoRepository(), CertificateValidatorFactory.proxyProvide(applicationModule));
  }

  private ComposeRouter composeRouter() {
    return DomainModule_ProvideCompositeRouterFactory.proxyProvideCompositeRouter(domainModule, analyticsGatewayProvider.get(), currentMailboxInfoRepositoryProvider.get(), resourceInteractorProvider.get());
  }

  /**
   * The local variable reads the module once, and the same module is then passed both as the
   * provider target and into the LDAP protocol call.
   */
  private ContactStore contactStore() {
    AccountModule accountModule = this.accountModule;
    return AccountModule_ProvideContactStoreFactory.proxyProvideContactStore(accountModule, AccountModule_ProvideLdapProtocolFactory.proxyProvideLdapProtocol(accountModule), ldapConnectionRepository());
  }

  /**
   * A new DispatchingAndroidInjector on each call; the empty second map means no string-keyed
   * injectors are registered, so lookups rely only on the class-keyed map.
   */
  private DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector() {
    return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfClassOfAndProviderOfFactoryOf(), java.util.Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> dispatchingServiceInjector() {
    return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfClassOfAndProviderOfFactoryOf2(), java.util.Collections.emptyMap());
  }

  private FolderSettingsRepository folderSettingsRepository() {
    return FolderSettingsRepositoryFactory.proxyProvide(applicationModule, contextProvider.get());
  }

  /**
   * New folders interactor per call, built from current mailbox info, account and folder
   * repositories and the IMAP gateway; folderInteractor() wraps it through LettersModule.
   */
  private FoldersInteractor foldersInteractor() {
    return FoldersInteractor_Factory.newFoldersInteractor(currentMailboxInfoRepositoryProvider.get(), dbAccountRepositoryProvider.get(), dbFolderRepositoryProvider.get(), imapGatewayProvider.get());
  }

  private FoldersPresenter foldersPresenter() {
    return FoldersPresenter_Factory.newFoldersPresenter(folderInteractor(), rx2SchedulerProvider.get(), resourceInteractorProvider.get());
  }

  /**
   * New avatar interactor per call; it builds a new get-contacts interactor, which in turn builds
   * a new avatar repository and contact store.
   */
  private GetAvatarFromSourcesInteractor avatarFromSourcesInteractor() {
    return SyncModule_ProvideGetAvatarFromSourcesInteractorFactory.proxyProvideGetAvatarFromSourcesInteractor(syncModule, dbFolderRepositoryProvider.get(), dbAccountRepositoryProvider.get(), getContactsInteractor());
  }

  /**
   * avatarRepository() and contactStore() are both called fresh here, so this interactor does not
   * share them with syncContactsInteractor2().
   */
  private GetContactsInteractor getContactsInteractor() {
    return AccountModule_ProvideGetContactInteractorFactory.proxyProvideGetContactInteractor(accountModule, avatarRepository(), contactStore());
  }

  /**
   * Each gateway gets its OkHttp client provider straight from AppModule2 rather than through the
   * psnConfigHelper field.
   */
  private IAutoConfigGateway autoConfigGateway() {
    return AutoconfigModule_ProvideAutoconfigGatewayFactory.proxyProvideAutoconfigGateway(autoconfigModule, OkHttpClientProviderFactory.proxyProvide(applicationModule));
  }

  /**
   * New compose presenter per ComposeFragment injection. It mixes shared providers (compose
   * interactors, suggestions, drafts, analytics, transport) with objects built for this call: a
   * fresh message interactor, security settings wrapper and certificate info repository, and
   * crypto helpers from AppModule2.
   */
  private IComposeContractor.IComposePresenter composePresenter() {
    return LettersModule_ProvideComposePresenterFactory.proxyProvideComposePresenter(lettersModule, accountComposeInteractorProvider.get(), loadMessageComposeInteractorProvider.get(), fillComposeInteractorProvider.get(), signatureComposeInteractorProvider.get(), mainComposeInteractorProvider.get(), contactSuggestionInteractorProvider.get(), draftInteractorProvider.get(), analyticsInteractorProvider.get(), resourceInteractorProvider.get(), rx2SchedulerProvider.get(), feedbackProvider.get(), messageInteractor(), viewerMessageInteractorProvider.get(), receiveMessageInteractorProvider.get(), attachmentRepositoryProvider.get(), attachmentsStorageInteractorProvider.get(), dbFolderRepositoryProvider.get(), messageTransportProvider.get(), attachmentInteractorProvider.get(), rxSecuritySettingsRepository(), RxStoreRepositoryFactory.proxyProvide(applicationModule), RxPersonalCertificateRepositoryFactory.proxyProvide(applicationModule), CryptoSettingsProviderFactory.proxyProvide(applicationModule), RxCertificateRepositoryFactory.proxyProvide(applicationModule), certificateInfoRepository(), CertificateValidatorFactory.proxyProvide(applicationModule));
  }

  private IFoldersInteractor folderInteractor() {
    return LettersModule_ProvideFolderInteractorFactory.proxyProvideFolderInteractor(lettersModule, foldersInteractor());
  }

  /**
   * New folders presenter per FolderMngFragment injection, built over a fresh folder interactor.
   */
  private IFoldersPresenter folderMngPresenter() {
    return LettersModule_ProvideFoldersPresenterFactory.proxyProvideFoldersPresenter(lettersModule, foldersPresenter());
  }

  /**
   * New IMAP connection repository per call over the shared connection, account, folder and
   * message repositories; the draft and with-parent send chains each build one.
   */
  private ImapConnectionRepository imapConnectionRepository() {
    return DomainModule_ProvideImapConnectionRepoFactory.proxyProvideImapConnectionRepo(domainModule, connectionRepositoryProvider.get(), dbAccountRepositoryProvider.get(), dbFolderRepositoryProvider.get(), dbMessageRepositoryProvider.get());
  }

  /**
   * Builds a fresh AccountsHelper and takes the TLS blocker from AppModule2 directly, not from the
   * tlsConnectionBlocker field.
   */
  private LdapConnectionRepository ldapConnectionRepository() {
    return AccountModule_ProvideLdapConnectionRepositoryFactory.proxyProvideLdapConnectionRepository(accountModule, accountsHelper(), privateDataStoreProvider.get(), TlsConnectionBlockerFactory.proxyProvide(applicationModule));
  }

  /**
   * Calls the LetterUIMapper constructor directly with a fresh AccountsHelper and a fresh avatar
   * interactor; the search response mapper is its only user.
   */
  private LetterUIMapper letterUIMapper() {
    return new LetterUIMapper(accountsHelper(), resourceInteractorProvider.get(), avatarFromSourcesInteractor());
  }

  private MailBoxRepository mailBoxRepository() {
    return MailBoxRepositoryFactory.proxyProvide(applicationModule, resourceInteractorProvider.get());
  }

  /**
   * Component-level injection for the security settings screen; it sets the same single member as
   * SecuritySettingsSubcomponentImpl does.
   */
  @Override
  public void inject(SecuritySettingsActivity activity) {
    injectSecuritySettingsActivity(activity);
  }

  /**
   * Assigns the first half of the provider fields. Each factory's create() reads the provider
   * fields passed to it at that moment, so every provider must be assigned above the line that
   * first passes it on; moving a line above its inputs would leave the new factory holding null.
   */
  private void initSingletons(AppComponentBuilder builder) {
    // First assignment, because nearly every later factory takes contextProvider.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.applicationModule));
    this.mailDatabaseProvider = DoubleCheck.provider(MailDatabaseModule_ProvideMailDatabaseFactory.create(builder.mailDatabaseModule, contextProvider));
    this.resourceInteractorProvider = DoubleCheck.provider(ResourceModule_ProvideResourceInteractorFactory.create(builder.resourceModule, contextProvider));
    // Pattern used throughout: a plain factory is created first and then wrapped by a module
    // factory inside DoubleCheck, so the module sees a Provider, while the component keeps a
    // single memoized result.
    this.smartRepositoryFactory = SmartRepository_Factory.create(resourceInteractorProvider);
    this.smartRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideSmartRepositoryFactory.create(builder.databaseModule, smartRepositoryFactory));
    this.dbFolderRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideDBFolderRepositoryFactory.create(builder.databaseModule, mailDatabaseProvider, smartRepositoryProvider, resourceInteractorProvider));
    this.rx2SchedulerProvider = DoubleCheck.provider(Rx2JavaModule_ProvideRx2SchedulerFactory.create(builder.rx2JavaModule));
    // Anonymous Provider instead of a memoized one, so each injector lookup gets a new builder;
    // the inner class can build the builder because it has the outer instance.
    this.mailViewerSubcomponentBuilderProvider = new Provider<FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder>() {
      @Override
      public FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder get() {
        return new MailViewerSubcomponentBuilder();
      }
    };
    this.newMessagesActionSubcomponentBuilderProvider = new Provider<ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder>() {
      @Override
      public ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder get() {
        return new NewMessagesActionSubcomponentBuilder();
      }
    };
    this.onboardingProvider = DoubleCheck.provider(OnBoardingFactory.create(builder.applicationModule));
    // Depends on onboardingProvider from the line above, which is why onboarding is wired before
    // the analytics gateway.
    this.analyticsGatewayProvider = DoubleCheck.provider(AnalyticsGatewayFactory.create(builder.applicationModule, onboardingProvider, contextProvider));
    this.accountManagerProvider = DoubleCheck.provider(AccountModule_AccountManagerFactory.create(builder.accountModule, contextProvider));
    this.systemAccountsRepositoryFactory = SystemAccountsRepository_Factory.create(contextProvider, accountManagerProvider);
    this.systemAccountsRepositoryProvider = DoubleCheck.provider(AccountModule_ProvideSystemAccountsRepositoryFactory.create(builder.accountModule, systemAccountsRepositoryFactory));
    this.dbAccountRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideDBAccountRepositoryFactory.create(builder.databaseModule, mailDatabaseProvider, smartRepositoryProvider));
    this.dataCryptographerProvider = DoubleCheck.provider(CryptographerModule_ProvideDataCryptographerFactory.create(builder.cryptographerModule, contextProvider));
    // Needs systemAccountsRepositoryProvider, assigned three lines above, besides the
    // cryptographer.
    this.privateDataStoreProvider = DoubleCheck.provider(CryptographerModule_ProvidePrivateDataStoreFactory.create(builder.cryptographerModule, dataCryptographerProvider, systemAccountsRepositoryProvider));
    this.notificationChannelsManagerProvider = DoubleCheck.provider(NotificationModule_ProvidesNotificationChannelsManagerFactory.create(builder.notificationModule, contextProvider, dbAccountRepositoryProvider));
    this.tlsConnectionBlocker = TlsConnectionBlockerFactory.create(builder.applicationModule);
    // Store factory needs the account repository, private data store, notification channels and
    // TLS blocker, so all four are assigned before it.
    this.storeFactoryProvider = DoubleCheck.provider(ImapModule_ProvideStoreFactoryFactory.create(builder.imapModule, dbAccountRepositoryProvider, privateDataStoreProvider, notificationChannelsManagerProvider, tlsConnectionBlocker));
    this.connectionRepositoryFactory = ConnectionRepository_Factory.create(storeFactoryProvider);
    this.connectionRepositoryProvider = DoubleCheck.provider(ImapModule_ProvideConnectionRepositoryFactory.create(builder.imapModule, connectionRepositoryFactory));
    this.removeAccountInteractorFactory = RemoveAccountInteractor_Factory.create(dbAccountRepositoryProvider, systemAccountsRepositoryProvider, connectionRepositoryProvider, notificationChannelsManagerProvider);
    this.removeAccountInteractorProvider = DoubleCheck.provider(AccountModule_ProvideRemoveAccountInteractorFactory.create(builder.accountModule, removeAccountInteractorFactory));
    // Takes the memoized removeAccountInteractorProvider, so system account changes and the
    // account screens act through the same remove interactor.
    this.systemAccountChangeInteractorFactory = SystemAccountChangeInteractor_Factory.create(systemAccountsRepositoryProvider, dbAccountRepositoryProvider, removeAccountInteractorProvider);
    this.systemAccountChangeInteractorProvider = DoubleCheck.provider(AccountModule_ProvideSystemAccountChangeInteractorFactory.create(builder.accountModule, systemAccountChangeInteractorFactory));
    this.currentMailboxInfoRepositoryProvider = DoubleCheck.provider(AccountModule_CurrentMailboxInfoRepositoryFactory.create(builder.accountModule, smartRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, resourceInteractorProvider, rx2SchedulerProvider));
    this.networkStateGatewayProvider = DoubleCheck.provider(NetworkStateModule_ProvideNetworkStateReceiverFactory.create(builder.networkStateModule, contextProvider));
    this.imapMessagesSyncGatewayProvider = DoubleCheck.provider(ImapModule_ProvideImapMessagesSyncGatewayFactory.create(builder.imapModule, contextProvider, networkStateGatewayProvider, rx2SchedulerProvider));
    // Module fields copied here are read only by methods called after construction; placing these
    // copies earlier or later in this method would not affect wiring.
    this.accountModule = builder.accountModule;
    this.domainModule = builder.domainModule;
    this.clientProvider = DoubleCheck.provider(CalendarModule_ProvideClientFactory.create(builder.calendarModule));
    this.lookupProvider = DoubleCheck.provider(CalendarModule_ProvideLookupFactory.create(builder.calendarModule));
    this.wellKnownProvider = DoubleCheck.provider(CalendarModule_ProvideWellKnownFactory.create(builder.calendarModule));
    this.remoteRepositoryProvider = DoubleCheck.provider(CalendarModule_ProvideRemoteRepositoryFactory.create(builder.calendarModule, clientProvider, lookupProvider, wellKnownProvider));
    this.accountsTypeProviderProvider = DoubleCheck.provider(CalendarModule_ProvideAccountsTypeProviderFactory.create(builder.calendarModule, contextProvider));
    this.accountsRepositoryProvider = DoubleCheck.provider(CalendarModule_ProvideAccountsRepositoryFactory.create(builder.calendarModule, accountsTypeProviderProvider, contextProvider, privateDataStoreProvider));
    this.calendarAndroidRepositoryProvider = DoubleCheck.provider(CalendarModule_ProvideCalendarAndroidRepositoryFactory.create(builder.calendarModule, accountsRepositoryProvider, contextProvider));
    this.databaseRepositoryProvider = DoubleCheck.provider(CalendarModule_ProvideDatabaseRepositoryFactory.create(builder.calendarModule, contextProvider));
    this.syncSettingsRepositoryProvider = DoubleCheck.provider(CalendarModule_ProvideSyncSettingsRepositoryFactory.create(builder.calendarModule, contextProvider));
    // Last step of the calendar chain; it also needs analyticsGatewayProvider, assigned near the
    // top of this method.
    this.calendarInteractorProvider = DoubleCheck.provider(CalendarModule_ProvideCalendarInteractorFactory.create(builder.calendarModule, remoteRepositoryProvider, calendarAndroidRepositoryProvider, databaseRepositoryProvider, accountsRepositoryProvider, syncSettingsRepositoryProvider, analyticsGatewayProvider));
    this.autoconfigModule = builder.autoconfigModule;
    this.applicationModule = builder.applicationModule;
    this.psnConfigHelper = OkHttpClientProviderFactory.create(builder.applicationModule);
    this.psnServiceProviderProvider = DoubleCheck.provider(PSNBackendManagerServiceProviderFactory.create(builder.applicationModule, psnConfigHelper));
    this.psnGatewayProvider = DoubleCheck.provider(PSNBackendManagerGatewayFactory.create(builder.applicationModule, psnServiceProviderProvider));
    this.psnBackendManagerInteractorProvider = DoubleCheck.provider(PSNBackendManagerInteractorFactory.create(builder.applicationModule, psnGatewayProvider, resourceInteractorProvider, dbAccountRepositoryProvider, privateDataStoreProvider, analyticsGatewayProvider));
    this.crashlyticsProvider = DoubleCheck.provider(CrashlyticsFactory.create(builder.applicationModule, resourceInteractorProvider));
    this.statusReceiverProvider = DoubleCheck.provider(StatusReceiverFactory.create(builder.applicationModule, contextProvider));
    this.dbContactRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideDBContactRepositoryFactory.create(builder.databaseModule, mailDatabaseProvider));
    this.attachmentRepositoryProvider = DoubleCheck.provider(DBModule_ProvideDbAttachmentRepositoryFactory.create(builder.dbModule, mailDatabaseProvider));
    // The message repository needs the smart, account and folder repositories, all assigned above,
    // plus the database.
    this.dbMessageRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideDBMessageRepositoryFactory.create(builder.databaseModule, smartRepositoryProvider, mailDatabaseProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider));
    this.contentTypeHelper = ContentTypeValidatorFactory.create(builder.applicationModule);
    this.disabledFetchRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideDisabledFetchRepositoryFactory.create(builder.databaseModule));
    this.fetchInteractorProvider = DoubleCheck.provider(InteractorsModule_ProvideFetchInteractorFactory.create(builder.interactorsModule, disabledFetchRepositoryProvider));
    // Ten inputs, including the unmemoized contentTypeHelper factory and the fetch interactor from
    // the two lines above.
    this.imapControllerFactory = ImapController_Factory.create(contextProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, dbContactRepositoryProvider, connectionRepositoryProvider, attachmentRepositoryProvider, dbMessageRepositoryProvider, imapMessagesSyncGatewayProvider, contentTypeHelper, fetchInteractorProvider);
    this.mailBoxControllerProvider = DoubleCheck.provider(ImapModule_MailBoxControllerFactory.create(builder.imapModule, imapControllerFactory));
    this.imapGatewayProvider = DoubleCheck.provider(ImapModule_ProvideImapGatewayFactory.create(builder.imapModule, smartRepositoryProvider, mailBoxControllerProvider));
    this.attachmentContentProvider = DoubleCheck.provider(AttachmentModule_ProvideAttachmentContentFactory.create(builder.attachmentModule, attachmentRepositoryProvider, fetchInteractorProvider, dbMessageRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, imapGatewayProvider));
    this.storageIntentProvider = DoubleCheck.provider(AttachmentModule_ProvideStorageIntentFactory.create(builder.attachmentModule));
    this.attachmentsStorageInteractorProvider = DoubleCheck.provider(AttachmentModule_ProvideAttachmentStorageInteractorFactory.create(builder.attachmentModule, contextProvider, attachmentContentProvider, storageIntentProvider));
    // The attachment interactor needs the storage interactor from the line above; the remote
    // attachment repository on the next line needs both.
    this.attachmentInteractorProvider = DoubleCheck.provider(DomainModule_ProvideAttachmentInteractorFactory.create(builder.domainModule, attachmentRepositoryProvider, dbMessageRepositoryProvider, imapGatewayProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, contextProvider, attachmentsStorageInteractorProvider, mailBoxControllerProvider));
    this.attachmentRepositoryProviderDomain = DoubleCheck.provider(AttachmentModule_ProvideAttachmentRepositoryFactory.create(builder.attachmentModule, attachmentRepositoryProvider, dbAccountRepositoryProvider, dbMessageRepositoryProvider, dbFolderRepositoryProvider, attachmentInteractorProvider, attachmentsStorageInteractorProvider, mailBoxControllerProvider));
    this.messageGatewayProvider = DoubleCheck.provider(ImapModule_ProvideMessageGatewayFactory.create(builder.imapModule, dbAccountRepositoryProvider, mailBoxControllerProvider));
    this.credentialRepositoryProvider = DoubleCheck.provider(AccountModule_ProvideCredentialRepositoryFactory.create(builder.accountModule, privateDataStoreProvider, dbAccountRepositoryProvider));
    this.attachmentModule = builder.attachmentModule;
    this.downloadAttachmentInteractorImplFactory = DownloadAttachmentInteractorImpl_Factory.create(attachmentRepositoryProvider, attachmentsStorageInteractorProvider);
    this.downloadAttachmentInteractorProvider = DoubleCheck.provider(AttachmentModule_ProvideDownloadAttachmentInteractorFactory.create(builder.attachmentModule, downloadAttachmentInteractorImplFactory));
    this.interactorsModule = builder.interactorsModule;
    this.messageFetcherProvider = DoubleCheck.provider(MessageFetcherFactory.create(builder.applicationModule, contextProvider));
    // The receive-message interactor needs the message fetcher from the line above and the IMAP
    // gateway wired earlier.
    this.receiveMessageInteractorProvider = DoubleCheck.provider(DomainModule_ProvideReceiveMessageInteractorFactory.create(builder.domainModule, dbAccountRepositoryProvider, dbFolderRepositoryProvider, dbMessageRepositoryProvider, messageFetcherProvider, imapGatewayProvider));
    this.messageInteractorFactory = MessageInteractor_Factory.create(dbMessageRepositoryProvider, imapGatewayProvider);
    this.messageInteractorProvider = DoubleCheck.provider(DomainModule_ProvideMessageInteractorFactory.create(builder.domainModule, messageInteractorFactory));
    this.smtpGatewayProvider = DoubleCheck.provider(ImapModule_ProvideSmtpGatewayFactory.create(builder.imapModule, privateDataStoreProvider, tlsConnectionBlocker));
    this.notificationGroupManagerProvider = DoubleCheck.provider(RepositoriesModule_ProvideNotificationGroupManagerFactory.create(builder.repositoriesModule, contextProvider));
    this.resourceRepositoryImplFactory = ResourceRepositoryImpl_Factory.create(contextProvider);
    this.resourceRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideResourceRepositoryFactory.create(builder.repositoriesModule, resourceRepositoryImplFactory));
    // The new-message manager needs the group manager and resource repository assigned on the
    // three lines above.
    this.notificationNewMessageManagerImplFactory = NotificationNewMessageManagerImpl_Factory.create(contextProvider, notificationGroupManagerProvider, resourceRepositoryProvider, dbMessageRepositoryProvider, dbFolderRepositoryProvider, dbAccountRepositoryProvider, rx2SchedulerProvider);
    this.notificationNewMessageManagerProvider = DoubleCheck.provider(RepositoriesModule_ProvideNotificationNewMessageManagerFactory.create(builder.repositoriesModule, notificationNewMessageManagerImplFactory));
    this.avatarRepositoryFactory = AccountModule_ProvideAvatarRepositoryFactory.create(builder.accountModule, contextProvider);
    this.ldapProtocolFactory = AccountModule_ProvideLdapProtocolFactory.create(builder.accountModule);
    // Plain factory; every consumer that pulls from it, such as the LDAP connection factory and
    // the settings interactor factory, receives its own AccountsHelper.
    this.accountHelperFactory = AccountModule_ProvideAccountHelperFactory.create(builder.accountModule, dbAccountRepositoryProvider, currentMailboxInfoRepositoryProvider, smartRepositoryProvider);
    this.ldapConnectionRepositoryFactory = AccountModule_ProvideLdapConnectionRepositoryFactory.create(builder.accountModule, accountHelperFactory, privateDataStoreProvider, tlsConnectionBlocker);
    this.contactStoreFactory = AccountModule_ProvideContactStoreFactory.create(builder.accountModule, ldapProtocolFactory, ldapConnectionRepositoryFactory);
    this.getContactInteractorFactory = AccountModule_ProvideGetContactInteractorFactory.create(builder.accountModule, avatarRepositoryFactory, contactStoreFactory);
    this.getAvatarFromSourcesInteractorFactory = SyncModule_ProvideGetAvatarFromSourcesInteractorFactory.create(builder.syncModule, dbFolderRepositoryProvider, dbAccountRepositoryProvider, getContactInteractorFactory);
    // Sync message module combines the IMAP gateway, the unmemoized avatar interactor chain and
    // analytics.
    this.syncMessageModuleImplFactory = SyncMessageModuleImpl_Factory.create(imapGatewayProvider, getAvatarFromSourcesInteractorFactory, analyticsGatewayProvider);
    this.syncMessageModuleProvider = DoubleCheck.provider(SyncModule_ProvideSyncMessageModuleFactory.create(builder.syncModule, syncMessageModuleImplFactory));
    this.syncFolderModuleImplFactory = SyncFolderModuleImpl_Factory.create(dbAccountRepositoryProvider, imapGatewayProvider, smartRepositoryProvider);
    this.syncFolderModuleProvider = DoubleCheck.provider(SyncModule_ProvideSyncFolderModuleFactory.create(builder.syncModule, syncFolderModuleImplFactory));
    this.syncableFoldersRepositoryImplFactory = SyncableFoldersRepositoryImpl_Factory.create(dbFolderRepositoryProvider);
    this.syncableFoldersRepositoryProvider = DoubleCheck.provider(SyncModule_ProvideSyncableFoldersRepositoryFactory.create(builder.syncModule, syncableFoldersRepositoryImplFactory));
    this.settingsInteractorImplFactory = SettingsInteractorImpl_Factory.create(accountHelperFactory, dbAccountRepositoryProvider, notificationChannelsManagerProvider);
    this.settingsInteractorProvider = DoubleCheck.provider(SettingsModule_SettingsInteractorFactory.create(builder.settingsModule, settingsInteractorImplFactory));
    // The sync interactor needs the settings interactor from the line above, so the settings pair
    // must stay before it.
    this.syncInteractorImplFactory = SyncInteractorImpl_Factory.create(notificationNewMessageManagerProvider, syncMessageModuleProvider, syncFolderModuleProvider, currentMailboxInfoRepositoryProvider, syncableFoldersRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, smartRepositoryProvider, settingsInteractorProvider, rx2SchedulerProvider);
    this.syncInteractorProvider = DoubleCheck.provider(InteractorsModule_ProvideSyncInteractorFactory.create(builder.interactorsModule, syncInteractorImplFactory));
    this.servicesInteractorProvider = DoubleCheck.provider(ServicesInteractorFactory.create(builder.applicationModule, contextProvider));
    this.lettersModule = builder.lettersModule;
    this.accountComposeInteractorProvider = DoubleCheck.provider(AccountModule_ProvideAccountComposeInteractorFactory.create(builder.accountModule, currentMailboxInfoRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, dbMessageRepositoryProvider));
    // Final assignment of this phase; loadMessageComposeInteractorProvider at the start of
    // initProviders takes this provider.
    this.composeDbMessageRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideComposeDbMessageRepositoryFactory.create(builder.databaseModule, dbMessageRepositoryProvider));
  }

  @Override
  public void inject(ProgressDialogFragment fragment) {
    injectProgressDialogFragment(fragment);
  }

  /**
   * Fills a MessageService with its send, save, sync and transport objects; see
   * injectMessageService for what is shared and what is built per call.
   */
  @Override
  public void inject(MessageService service) {
    injectMessageService(service);
  }

  /**
   * Assigns the rest of the provider fields; it relies on providers from initSingletons, and
   * within it the same rule holds that each provider is assigned before it is passed on.
   */
  private void initProviders(AppComponentBuilder builder) {
    // Uses composeDbMessageRepositoryProvider, the last field set by initSingletons.
    this.loadMessageComposeInteractorProvider = DoubleCheck.provider(DomainModule_ProvideLoadMessageComposeInteractorFactory.create(builder.domainModule, composeDbMessageRepositoryProvider, dbMessageRepositoryProvider));
    this.fillComposeInteractorProvider = DoubleCheck.provider(DomainModule_ProvideFillComposeInteractorFactory.create(builder.domainModule, contextProvider));
    this.signatureComposeInteractorProvider = DoubleCheck.provider(DomainModule_ProvideSignatureComposeInteractorFactory.create(builder.domainModule));
    // The main compose interactor needs the load and fill interactors from the lines above and the
    // DB attachment repository.
    this.mainComposeInteractorProvider = DoubleCheck.provider(DomainModule_ProvideMainComposeInteractorFactory.create(builder.domainModule, loadMessageComposeInteractorProvider, fillComposeInteractorProvider, attachmentRepositoryProvider));
    this.cacheContactSuggestionRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideCacheContactSuggestionRepositoryFactory.create(builder.databaseModule, dbContactRepositoryProvider));
    this.localContactSuggestionRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideLocalContactSuggestionRepositoryFactory.create(builder.databaseModule, contextProvider));
    this.ldapConnectorProvider = DoubleCheck.provider(ImapModule_ProvideLdapConnectorFactory.create(builder.imapModule));
    this.ldapServiceProvider = DoubleCheck.provider(ImapModule_ProvideLdapServiceFactory.create(builder.imapModule, ldapConnectorProvider, privateDataStoreProvider, tlsConnectionBlocker));
    this.ldapContactSuggestionRepositoryProvider = DoubleCheck.provider(ImapModule_ProvideContanctSuggestionRepositoryFactory.create(builder.imapModule, ldapServiceProvider, dbAccountRepositoryProvider));
    // Needs the cache, local and LDAP suggestion repositories; the LDAP one in turn needs the LDAP
    // service and connector, hence their order.
    this.contactSuggestionInteractorProvider = DoubleCheck.provider(DomainModule_ProvideContactSuggestionRepositoryFactory.create(builder.domainModule, cacheContactSuggestionRepositoryProvider, localContactSuggestionRepositoryProvider, ldapContactSuggestionRepositoryProvider));
    this.draftInteractorProvider = DoubleCheck.provider(DomainModule_ProvideDraftInteractorFactory.create(builder.domainModule, imapGatewayProvider, dbFolderRepositoryProvider, dbMessageRepositoryProvider));
    this.analyticsSendUtilsProvider = DoubleCheck.provider(AnalyticsSendUtilsFactory.create(builder.applicationModule, analyticsGatewayProvider));
    // Needs analyticsSendUtilsProvider from the line above.
    this.analyticsInteractorProvider = DoubleCheck.provider(DomainModule_ProvideAnalyticsInteractorFactory.create(builder.domainModule, analyticsGatewayProvider, analyticsSendUtilsProvider));
    this.feedbackProvider = DoubleCheck.provider(FeedbackModule_ProvideFeedbackFactory.create(builder.feedbackModule));
    this.viewerMessageInteractorProvider = DoubleCheck.provider(DomainModule_ProviderViewerMessageInteractorFactory.create(builder.domainModule, dbMessageRepositoryProvider, imapGatewayProvider));
    this.messageIntentTransformerFactory = InteractorsModule_ProvideMessageIntentTransformerFactory.create(builder.interactorsModule, contextProvider);
    this.messageTransportProvider = DoubleCheck.provider(LettersModule_ProvideMessageTransportFactory.create(builder.lettersModule, contextProvider, messageIntentTransformerFactory));
    // The fetch repository needs syncInteractorProvider from initSingletons, plus the scheduler,
    // message and attachment repositories and the storage interactor.
    this.fetchMessagesRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideFetchMessagesRepositoryFactory.create(builder.databaseModule, rx2SchedulerProvider, dbMessageRepositoryProvider, attachmentRepositoryProvider, attachmentsStorageInteractorProvider, syncInteractorProvider));
    this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(builder.applicationModule, contextProvider));
    this.authAnalyticsProvider = DoubleCheck.provider(AnalyticsFactory.create(builder.applicationModule, analyticsGatewayProvider));
    this.structureRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideStructureRepositoryFactory.create(builder.databaseModule, mailDatabaseProvider));
    this.notificationManagerImplFactory = NotificationManagerImpl_Factory.create(contextProvider);
    this.notificationManagerProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationManagerFactory.create(builder.notificationModule, notificationManagerImplFactory));
    this.notificationInteractorFactory = NotificationInteractor_Factory.create(notificationNewMessageManagerProvider, notificationManagerProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, dbMessageRepositoryProvider, resourceInteractorProvider, rx2SchedulerProvider);
    // The notification interactor needs notificationManagerProvider from two lines above.
    this.notificationInteractorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationInteractorFactory.create(builder.notificationModule, notificationInteractorFactory));
    this.selectionRepositoryProvider = DoubleCheck.provider(DomainModule_ProvideSelectionRepositoryFactory.create(builder.domainModule));
    // Letters interactor over nine shared inputs, including the sync interactor and the selection
    // repository from the line above.
    this.lettersInteractorProvider = DoubleCheck.provider(DomainModule_ProvideLettersInteractorFactory.create(builder.domainModule, dbAccountRepositoryProvider, dbMessageRepositoryProvider, dbFolderRepositoryProvider, imapGatewayProvider, currentMailboxInfoRepositoryProvider, smartRepositoryProvider, syncInteractorProvider, selectionRepositoryProvider, dbContactRepositoryProvider));
    this.logsRepositoryProvider = DoubleCheck.provider(LogsRepositoryFactory.create(builder.applicationModule));
    this.foldersInteractorFactory = FoldersInteractor_Factory.create(currentMailboxInfoRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, imapGatewayProvider);
    this.folderInteractorFactory = LettersModule_ProvideFolderInteractorFactory.create(builder.lettersModule, foldersInteractorFactory);
    // Rename and create presenters share the plain folderInteractorFactory from the line above, so
    // each presenter instance has its own folder interactor.
    this.renameFolderPresenterImplFactory = RenameFolderPresenterImpl_Factory.create(folderInteractorFactory, resourceInteractorProvider, rx2SchedulerProvider);
    this.renameFolderPresenterProvider = DoubleCheck.provider(DomainModule_ProvideRenameFolderPresenterFactory.create(builder.domainModule, renameFolderPresenterImplFactory));
    this.accountsListPresenterFactory = AccountsListPresenter_Factory.create(dbAccountRepositoryProvider, removeAccountInteractorProvider, analyticsSendUtilsProvider, rx2SchedulerProvider);
    this.accountsListPresenterProvider = DoubleCheck.provider(AccountModule_ProvideAccountsListPresenterFactory.create(builder.accountModule, accountsListPresenterFactory));
    // About presenter combines onboarding, Crashlytics and the feedback provider wired above.
    this.aboutPresenterProvider = DoubleCheck.provider(AccountModule_ProvideAboutPresenterFactory.create(builder.accountModule, onboardingProvider, crashlyticsProvider, feedbackProvider));
    this.intentReceiverRepositoryFactory = IntentReceiverRepository_Factory.create(contextProvider);
    // AppModule2 wraps the plain intent receiver factory; the auth subcomponent builds its params
    // receiver on top of this memoized result.
    this.intentReceiverRepositoryProvider = DoubleCheck.provider(IntentReceiverRepositoryFactory.create(builder.applicationModule, intentReceiverRepositoryFactory));
    this.sideMenuInteractorProvider = DoubleCheck.provider(DomainModule_ProvideSideMenuInteractorFactory.create(builder.domainModule, currentMailboxInfoRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, dbMessageRepositoryProvider, smartRepositoryProvider));
    this.networkStateModule = builder.networkStateModule;
    this.syncModule = builder.syncModule;
    this.mainPresenterProvider = DoubleCheck.provider(IMainPresenterFactory.create(builder.applicationModule));
    this.moveFolderPresenterImplFactory = MoveFolderPresenterImpl_Factory.create(currentMailboxInfoRepositoryProvider, dbFolderRepositoryProvider, rx2SchedulerProvider);
    this.moveFolderPresenterProvider = DoubleCheck.provider(DomainModule_ProvideMoveFolderPresenterFactory.create(builder.domainModule, moveFolderPresenterImplFactory));
    this.createFolderPresenterImplFactory = CreateFolderPresenterImpl_Factory.create(resourceInteractorProvider, folderInteractorFactory, rx2SchedulerProvider);
    this.createFolderPresenterProvider = DoubleCheck.provider(DomainModule_ProvideCreateFolderPresenterFactory.create(builder.domainModule, createFolderPresenterImplFactory));
    this.accountInteractorProvider = DoubleCheck.provider(DomainModule_ProvideAccountInteractorFactory.create(builder.domainModule, dbAccountRepositoryProvider));
    this.remoteSearchMessagesInteractorProvider = DoubleCheck.provider(DomainModule_ProvideRemoteSearchMessagesInteractorFactory.create(builder.domainModule, dbFolderRepositoryProvider, imapGatewayProvider));
    this.localSearchMessagesInteractorProvider = DoubleCheck.provider(DomainModule_ProvideLocalSearchMessagesInteractorFactory.create(builder.domainModule, dbMessageRepositoryProvider, dbFolderRepositoryProvider));
    this.ioSchedulerProvider = DoubleCheck.provider(RxSchedulersModule_ProvideIoSchedulerFactory.create(builder.rxSchedulersModule));
    this.uiSchedulerProvider = DoubleCheck.provider(RxSchedulersModule_ProvideUiSchedulerFactory.create(builder.rxSchedulersModule));
    // Needs the io and ui schedulers from the two lines above.
    this.rxSchedulerManagerProvider = DoubleCheck.provider(RxSchedulersModule_ProvideOperManagerFactory.create(builder.rxSchedulersModule, ioSchedulerProvider, uiSchedulerProvider));
    this.attachmentsInteractorProvider = DoubleCheck.provider(DomainModule_ProvideAttachmentsInteractorFactory.create(builder.domainModule, dbMessageRepositoryProvider, dbFolderRepositoryProvider, dbAccountRepositoryProvider, attachmentRepositoryProvider, imapGatewayProvider));
    this.viewerAnalyticsInteractorProvider = DoubleCheck.provider(DomainModule_ProvideViwerAnalyticsInteractorFactory.create(builder.domainModule, analyticsGatewayProvider));
    this.decryptionHelperFactory = DecryptInteractorFactory.create(builder.applicationModule);
    this.rxStoreRepositoryFactory = RxStoreRepositoryFactory.create(builder.applicationModule);
    this.cryptoSettingsProviderFactory = CryptoSettingsProviderFactory.create(builder.applicationModule);
    this.certificateInfoRepositoryFactory = CertificateInfoRepositoryFactory.create(builder.applicationModule, mailDatabaseProvider);
    this.cryptoHelperFactory = CertificateValidatorFactory.create(builder.applicationModule);
    this.signatureHelperFactory = SignatureHelperFactory.create(builder.applicationModule);
    this.signatureValidationHelperFactory = SignatureValidationHelperFactory.create(builder.applicationModule);
    this.securitySettingsRepositoryFactory = SecuritySettingsRepositoryFactory.create(builder.applicationModule, contextProvider);
    this.rxSecuritySettingsRepositoryFactory = RxSecuritySettingsRepositoryFactory.create(builder.applicationModule, securitySettingsRepositoryFactory);
    this.certificateHelperFactory = CertificateHolderFactory.create(builder.applicationModule);
    this.notificationActionInteractorImplFactory = NotificationActionInteractorImpl_Factory.create(notificationNewMessageManagerProvider, messageInteractorProvider, rx2SchedulerProvider);
    // Last assignment; after it the constructor returns and all provider fields are set.
    this.notificationActionInteractorProvider = DoubleCheck.provider(InteractorsModule_ProvideNotificationActionInteractorFactory.create(builder.interactorsModule, notificationActionInteractorImplFactory));
  }

  @Override
  public void inject(ImapIdleService service) {
    injectImapIdleService(service);
  }

  @Override
  public void inject(SyncContactsService service) {
    injectSyncContactsService(service);
  }

  @Override
  public void inject(ImapSyncJob job) {
    injectImapSyncJob(job);
  }

  @Override
  public void inject(ComposeFragment fragment) {
    injectComposeFragment(fragment);
  }

  @Override
  public void inject(AppLifecycleCallbacks callbacks) {
    injectAppLifecycleCallbacks(callbacks);
  }

  @Override
  public void inject(FetchBodiesService service) {
    injectFetchBodiesService(service);
  }

  /**
   * Sets the same members as injectApp, in the same order; each call builds a new AuthManager,
   * Runner, LDAP sync, outgoing sync, autoconfig interactor, avatar repository and sync-contacts
   * interactor, while the rest are shared.
   */
  private MyOfficeApp injectMyOfficeApp(MyOfficeApp app) {
    App_MembersInjector.injectDispatchingSupportFragmentInjector(app, dispatchingFragmentInjector());
    App_MembersInjector.injectDispatchingServiceInjector(app, dispatchingServiceInjector());
    App_MembersInjector.injectAnalyticsGateway(app, analyticsGatewayProvider.get());
    App_MembersInjector.injectAuthManager(app, getAuthManager());
    App_MembersInjector.injectSystemAccountChangeInteractor(app, systemAccountChangeInteractorProvider.get());
    App_MembersInjector.injectAccountInfoRepository(app, currentMailboxInfoRepositoryProvider.get());
    App_MembersInjector.injectImapMessagesSyncGateway(app, imapMessagesSyncGatewayProvider.get());
    App_MembersInjector.injectRx2Scheduler(app, rx2SchedulerProvider.get());
    App_MembersInjector.injectLdapSync(app, ldapSync());
    App_MembersInjector.injectOutgoingSync(app, outgoingSync());
    App_MembersInjector.injectDbAccountRepository(app, dbAccountRepositoryProvider.get());
    App_MembersInjector.injectDbFolderRepository(app, dbFolderRepositoryProvider.get());
    App_MembersInjector.injectCalendarIntercator(app, calendarInteractorProvider.get());
    App_MembersInjector.injectPrivateDataStore(app, privateDataStoreProvider.get());
    App_MembersInjector.injectNotificationChannelsManager(app, notificationChannelsManagerProvider.get());
    App_MembersInjector.injectAutoconfigInteractor(app, autoconfigInteractor());
    App_MembersInjector.injectPsnBackendManagerInteractor(app, psnBackendManagerInteractorProvider.get());
    App_MembersInjector.injectCrashlytics(app, crashlyticsProvider.get());
    App_MembersInjector.injectAvatarRepository(app, avatarRepository());
    App_MembersInjector.injectStatusReceiver(app, statusReceiverProvider.get());
    App_MembersInjector.injectRunner(app, getMailRunner());
    App_MembersInjector.injectSyncContactsInteractor(app, syncContactsInteractor2());
    return app;
  }

  /**
   * inject2 is the entry point for MyOfficeApp; it fills the same App members as inject(App).
   */
  @Override
  public void inject2(MyOfficeApp app) {
    injectMyOfficeApp(app);
  }

  /**
   * Dispatching injectors are created per call, so the App holds the two instances built here for
   * its lifetime.
   */
  private App injectApp(App app) {
    App_MembersInjector.injectDispatchingSupportFragmentInjector(app, dispatchingFragmentInjector());
    App_MembersInjector.injectDispatchingServiceInjector(app, dispatchingServiceInjector());
    App_MembersInjector.injectAnalyticsGateway(app, analyticsGatewayProvider.get());
    App_MembersInjector.injectAuthManager(app, getAuthManager());
    App_MembersInjector.injectSystemAccountChangeInteractor(app, systemAccountChangeInteractorProvider.get());
    App_MembersInjector.injectAccountInfoRepository(app, currentMailboxInfoRepositoryProvider.get());
    App_MembersInjector.injectImapMessagesSyncGateway(app, imapMessagesSyncGatewayProvider.get());
    App_MembersInjector.injectRx2Scheduler(app, rx2SchedulerProvider.get());
    App_MembersInjector.injectLdapSync(app, ldapSync());
    App_MembersInjector.injectOutgoingSync(app, outgoingSync());
    App_MembersInjector.injectDbAccountRepository(app, dbAccountRepositoryProvider.get());
    App_MembersInjector.injectDbFolderRepository(app, dbFolderRepositoryProvider.get());
    App_MembersInjector.injectCalendarIntercator(app, calendarInteractorProvider.get());
    App_MembersInjector.injectPrivateDataStore(app, privateDataStoreProvider.get());
    App_MembersInjector.injectNotificationChannelsManager(app, notificationChannelsManagerProvider.get());
    App_MembersInjector.injectAutoconfigInteractor(app, autoconfigInteractor());
    App_MembersInjector.injectPsnBackendManagerInteractor(app, psnBackendManagerInteractorProvider.get());
    App_MembersInjector.injectCrashlytics(app, crashlyticsProvider.get());
    App_MembersInjector.injectAvatarRepository(app, avatarRepository());
    App_MembersInjector.injectStatusReceiver(app, statusReceiverProvider.get());
    App_MembersInjector.injectRunner(app, getMailRunner());
    App_MembersInjector.injectSyncContactsInteractor(app, syncContactsInteractor2());
    return app;
  }

  private SecuritySettingsActivity injectSecuritySettingsActivity(SecuritySettingsActivity instance) {
    NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    return instance;
  }

  private ProgressDialogFragment injectProgressDialogFragment(ProgressDialogFragment instance) {
    ProgressDialogFragment_MembersInjector.injectProgressPresenter(instance, progressPresenter());
    return instance;
  }

  /**
   * Every member except the shared providers comes from a fresh chain, so two MessageService
   * injections never share send interactors, outgoing repositories or transport interactors.
   */
  private MessageService injectMessageService(MessageService instance) {
    MessageService_MembersInjector.injectMessageIntentTransformer(instance, messageIntentTransformer());
    MessageService_MembersInjector.injectSendMessageWithParentInteractor(instance, rxSendMessageWithParentInteractor());
    MessageService_MembersInjector.injectSendMessageEventReplyInteractor(instance, rxSendMessageEventReplyInteractor());
    MessageService_MembersInjector.injectSendMessageInteractor(instance, getSendMessageInteractor());
    MessageService_MembersInjector.injectSaveOutgoingMessageInteractor(instance, saveOutgoingMessageInteractor());
    MessageService_MembersInjector.injectOutgoingSync(instance, outgoingSync());
    MessageService_MembersInjector.injectSaveOutgoingWithParentInteractor(instance, saveOutgoingMessageWithParentInteractor());
    MessageService_MembersInjector.injectRxSendMessageDraftInteractor(instance, rxSendMessageDraftInteractor());
    MessageService_MembersInjector.injectMessageTransportInteractor(instance, messageTransportInteractor());
    return instance;
  }

  /**
   * Gets a SystemAccountsRepository built separately by newSystemAccountsRepository(), not the
   * shared ISystemAccountsRepository held by AuthManager.
   */
  private ImapIdleService injectImapIdleService(ImapIdleService instance) {
    ImapIdleService_MembersInjector.injectImapGateway(instance, imapGatewayProvider.get());
    ImapIdleService_MembersInjector.injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    ImapIdleService_MembersInjector.injectSyncInteractor(instance, syncInteractorProvider.get());
    ImapIdleService_MembersInjector.injectPsnBackendManagerInteractor(instance, psnBackendManagerInteractorProvider.get());
    ImapIdleService_MembersInjector.injectRx2Scheduler(instance, rx2SchedulerProvider.get());
    ImapIdleService_MembersInjector.injectSystemAccountsRepository(instance, newSystemAccountsRepository());
    ImapIdleService_MembersInjector.injectServicesInteractor(instance, servicesInteractorProvider.get());
    return instance;
  }

  /**
   * Receives a new sync-contacts interactor, separate from those held by the App and the main
   * screen.
   */
  private SyncContactsService injectSyncContactsService(SyncContactsService instance) {
    SyncContactsService_MembersInjector.injectSyncInteractor(instance, syncContactsInteractor2());
    return instance;
  }

  private ImapSyncJob injectImapSyncJob(ImapSyncJob instance) {
    ImapSyncJob_MembersInjector.injectSyncInteractor(instance, syncInteractorProvider.get());
    return instance;
  }

  /**
   * Compose presenter and transformer are both built fresh for each ComposeFragment.
   */
  private ComposeFragment injectComposeFragment(ComposeFragment instance) {
    ComposeFragment_MembersInjector.injectComposePresenter(instance, composePresenter());
    ComposeFragment_MembersInjector.injectTransformer(instance, messageIntentTransformer());
    return instance;
  }

  private AppLifecycleCallbacks injectAppLifecycleCallbacks(AppLifecycleCallbacks instance) {
    AppLifecycleCallbacks_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    return instance;
  }

  private FetchBodiesService injectFetchBodiesService(FetchBodiesService instance) {
    FetchBodiesService_MembersInjector.injectFetchRepository(instance, fetchMessagesRepositoryProvider.get());
    return instance;
  }

  /**
   * Ten members come from memoized providers; the TLS blocker comes straight from AppModule2.
   */
  private AuthManager injectAuthManager(AuthManager instance) {
    AuthManager_MembersInjector.injectResourceInteractor(instance, resourceInteractorProvider.get());
    AuthManager_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    AuthManager_MembersInjector.injectCm(instance, connectivityManagerProvider.get());
    AuthManager_MembersInjector.injectSmtpGateway(instance, smtpGatewayProvider.get());
    AuthManager_MembersInjector.injectConnectionRepository(instance, connectionRepositoryProvider.get());
    AuthManager_MembersInjector.injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    AuthManager_MembersInjector.injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
    AuthManager_MembersInjector.injectPrivateDataStore(instance, privateDataStoreProvider.get());
    AuthManager_MembersInjector.injectSystemAccountsRepository(instance, systemAccountsRepositoryProvider.get());
    AuthManager_MembersInjector.injectImapMessagesSyncGateway(instance, imapMessagesSyncGatewayProvider.get());
    AuthManager_MembersInjector.injectNotificationChannelsManager(instance, notificationChannelsManagerProvider.get());
    AuthManager_MembersInjector.injectTlsConnectionBlocked(instance, TlsConnectionBlockerFactory.proxyProvide(applicationModule));
    return instance;
  }

  /**
   * Sets no members: NotificationInteractor is built from its constructor through
   * NotificationInteractor_Factory, so its inputs arrive there.
   */
  @Override
  public void inject(NotificationInteractor interactor) {
  }

  /**
   * Sets no members on the passed provider; the instance is left as given.
   */
  @Override
  public void inject(CustomAccountConnectionProvider provider) {
  }

  /**
   * Sets no members; NotificationManagerImpl gets the Context through
   * NotificationManagerImpl_Factory's constructor call.
   */
  @Override
  public void inject(NotificationManagerImpl impl) {
  }

  /**
   * Subcomponent for one NewMessagesActionService; it holds no fields and gives the service the
   * app-wide notification action interactor.
   */
  private final class NewMessagesActionSubcomponentImpl implements ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent {
    private NewMessagesActionService injectNewMessagesActionService(NewMessagesActionService instance) {
      NewMessagesActionService_MembersInjector.injectActionInteractor(instance, notificationActionInteractorProvider.get());
      return instance;
    }

    @Override
    public void inject(NewMessagesActionService service) {
      injectNewMessagesActionService(service);
    }

    /**
     * The builder's service is not read here; build() only needed it non-null.
     */
    private NewMessagesActionSubcomponentImpl(NewMessagesActionSubcomponentBuilder builder) {
    }
  }

  /**
   * Builder used by the dispatching service injector; dagger.android's
   * AndroidInjector.Builder.create calls seedInstance and then build.
   */
  private final class NewMessagesActionSubcomponentBuilder extends ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder {
    private NewMessagesActionService service;

    @Override
    public ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent build() {
      // Fails with the service's canonical name when build() runs before seedInstance.
      if (service == null) {
        throw new IllegalStateException(NewMessagesActionService.class.getCanonicalName() + " must be set");
      }
      return new NewMessagesActionSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewMessagesActionService instance) {
      // Rejects null, so a null service fails here rather than at build().
      this.service = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one MailViewerFragment; its presenter is memoized per subcomponent, and a new
   * subcomponent is built per injection, so each fragment gets its own presenter.
   */
  private final class MailViewerSubcomponentImpl implements FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent {
    private MailViewerModule_ProvideDecryptMessageInteractorFactory provideDecryptMessageInteractorProvider;

    private MailViewerModule_ProvideCheckSignatureInteractorFactory provideCheckSignatureInteractorProvider;

    private Provider<MailViewerPresenter> mailViewerPresenterProvider;

    /**
     * Wires the decrypt and signature-check factories, then the presenter that takes both; both
     * crypto factories are plain, so a new interactor is built whenever the presenter is created.
     */
    private void initialize(MailViewerSubcomponentBuilder builder) {
      // Eleven inputs, mixing the outer memoized providers with the outer plain crypto factories
      // assigned at the end of initProviders.
      this.provideDecryptMessageInteractorProvider = MailViewerModule_ProvideDecryptMessageInteractorFactory.create(builder.mailViewerModule, decryptionHelperFactory, attachmentRepositoryProviderDomain, dbFolderRepositoryProvider, dbMessageRepositoryProvider, contextProvider, attachmentsStorageInteractorProvider, rxStoreRepositoryFactory, cryptoSettingsProviderFactory, certificateInfoRepositoryFactory, dbAccountRepositoryProvider, cryptoHelperFactory);
      this.provideCheckSignatureInteractorProvider = MailViewerModule_ProvideCheckSignatureInteractorFactory.create(builder.mailViewerModule, dbFolderRepositoryProvider, attachmentRepositoryProviderDomain, dbAccountRepositoryProvider, mailBoxControllerProvider, signatureHelperFactory, cryptoHelperFactory, signatureValidationHelperFactory, rxSecuritySettingsRepositoryFactory, certificateHelperFactory);
      // The presenter needs the two factories from the lines above plus fourteen outer providers.
      this.mailViewerPresenterProvider = DoubleCheck.provider(MailViewerModule_ProvideMailViewerPresenterFactory.create(builder.mailViewerModule, viewerMessageInteractorProvider, viewerAnalyticsInteractorProvider, dbMessageRepositoryProvider, attachmentInteractorProvider, rx2SchedulerProvider, accountComposeInteractorProvider, receiveMessageInteractorProvider, networkStateGatewayProvider, dbFolderRepositoryProvider, messageTransportProvider, provideDecryptMessageInteractorProvider, provideCheckSignatureInteractorProvider, storageIntentProvider, contentTypeHelper));
    }

    private MailViewerFragment injectMailViewerFragment(MailViewerFragment instance) {
      MailViewerFragment_MembersInjector.injectAccountInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectImapGateway(instance, imapGatewayProvider.get());
      MailViewerFragment_MembersInjector.injectRxSchedulerManager(instance, rxSchedulerManagerProvider.get());
      MailViewerFragment_MembersInjector.injectDownloadStatusReceiver(instance, statusReceiverProvider.get());
      MailViewerFragment_MembersInjector.injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      MailViewerFragment_MembersInjector.injectAnalyticsSendUtils(instance, analyticsSendUtilsProvider.get());
      MailViewerFragment_MembersInjector.injectProvideAttachmentsInteractor(instance, attachmentsInteractorProvider.get());
      MailViewerFragment_MembersInjector.injectAccountRepository(instance, dbAccountRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbMessageRepository(instance, dbMessageRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbContactRepository(instance, dbContactRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectResourceInteractor(instance, resourceInteractorProvider.get());
      MailViewerFragment_MembersInjector.injectRx2Scheduler(instance, rx2SchedulerProvider.get());
      MailViewerFragment_MembersInjector.injectTransformer(instance, messageIntentTransformer());
      MailViewerFragment_MembersInjector.injectMessageInteractor(instance, messageInteractorProvider.get());
      MailViewerFragment_MembersInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectAccountsRepository(instance, accountsRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectMailViewerPresenter(instance, mailViewerPresenterProvider.get());
      MailViewerFragment_MembersInjector.injectContentTypeValidator(instance, ContentTypeValidatorFactory.proxyProvide(applicationModule));
      MailViewerFragment_MembersInjector.injectDbAttachmentRepository(instance, attachmentRepositoryProvider.get());
      return instance;
    }

    /**
     * Runs initialize once, so the presenter provider is set before inject can be called.
     */
    private MailViewerSubcomponentImpl(MailViewerSubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(MailViewerFragment fragment) {
      injectMailViewerFragment(fragment);
    }
  }

  /**
   * Builder for the viewer subcomponent; it keeps the module and the seeded fragment until
   * build().
   */
  private final class MailViewerSubcomponentBuilder extends FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder {
    private MailViewerModule mailViewerModule;

    private MailViewerFragment mailViewerFragment;

    @Override
    public FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent build() {
      // The viewer module is optional: with none supplied, a default MailViewerModule is created.
      if (mailViewerModule == null) {
        this.mailViewerModule = new MailViewerModule();
      }
      // The fragment is required: build() without seedInstance fails with its canonical name.
      if (mailViewerFragment == null) {
        throw new IllegalStateException(MailViewerFragment.class.getCanonicalName() + " must be set");
      }
      return new MailViewerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MailViewerFragment instance) {
      this.mailViewerFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Security settings subcomponent with no fields; it forwards to outer builders, so each
   * presenter request builds a new presenter.
   */
  private final class SecuritySettingsSubcomponentImpl implements SecuritySettingsAcComponent {
    private SecuritySettingsActivity injectSecuritySettingsActivity(SecuritySettingsActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      return instance;
    }

    @Override
    public CertificateListPresenter certificateListPresenter() {
      return certificateListPresenter2();
    }

    @Override
    public void inject(SecuritySettingsActivity activity) {
      injectSecuritySettingsActivity(activity);
    }

    @Override
    public SecuritySettingsPresenter securitySettingsPresenter() {
      return securitySettingsPresenter2();
    }
  }

  /**
   * Account settings subcomponent with no state; its accessors forward to the outer providers or
   * builders.
   */
  private final class AccountSettingsSubcomponentImpl implements AccountSettingsFrComponent {
    private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      AccountSettingsActivity_MembersInjector.injectAccountRepository(instance, dbAccountRepositoryProvider.get());
      AccountSettingsActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      // A new account settings presenter per activity injection.
      AccountSettingsActivity_MembersInjector.injectAccountSettingsPresetner(instance, accountSettingsPresenterProvider());
      return instance;
    }

    @Override
    public AccountsHelper accountHelper() {
      return accountsHelper();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return DaggerAppComponent2.this.dbAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return analyticsSendUtilsProvider.get();
    }

    /**
     * Each call yields a new AuthManager, as with the outer accessor.
     */
    @Override
    public AuthManager authManager() {
      return getAuthManager();
    }

    @Override
    public void inject(AccountSettingsActivity activity) {
      injectAccountSettingsActivity(activity);
    }

    @Override
    public NotificationChannelsManager notificationChannelsManager() {
      return DaggerAppComponent2.this.notificationChannelsManagerProvider.get();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return DaggerAppComponent2.this.privateDataStoreProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return rx2SchedulerProvider.get();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      return SecuritySettingsProviderFactory.proxyProvide(applicationModule);
    }

    @Override
    public SettingsInteractor settingsInteractor() {
      return settingsInteractorProvider.get();
    }
  }

  /**
   * Compose activity subcomponent; the activity gets a fresh compose router and otherwise shared
   * instances.
   */
  private final class ComposeSubcomponentImpl implements ComposeAcComponent {
    private ComposeActivity injectComposeActivity(ComposeActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      ComposeActivity_MembersInjector.injectAccountInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      ComposeActivity_MembersInjector.injectAccountRepository(instance, dbAccountRepositoryProvider.get());
      ComposeActivity_MembersInjector.injectRemoveAccountInteractor(instance, removeAccountInteractorProvider.get());
      ComposeActivity_MembersInjector.injectResourceInteractor(instance, resourceInteractorProvider.get());
      ComposeActivity_MembersInjector.injectComposeRouter(instance, composeRouter());
      ComposeActivity_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
      ComposeActivity_MembersInjector.injectOnBoarding(instance, onboardingProvider.get());
      ComposeActivity_MembersInjector.injectRxScheduler(instance, rx2SchedulerProvider.get());
      return instance;
    }

    @Override
    public void inject(ComposeActivity activity) {
      injectComposeActivity(activity);
    }
  }

  /**
   * Search subcomponent; the activity and accessors share the outer providers, apart from the
   * search presenter and message factory, which are new per call.
   */
  private final class SearchSubcomponentImpl implements SearchAcComponent {
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      SearchActivity_MembersInjector.injectAccountInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      SearchActivity_MembersInjector.injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
      SearchActivity_MembersInjector.injectLettersInteractor(instance, lettersInteractorProvider.get());
      SearchActivity_MembersInjector.injectRx2Scheduler(instance, rx2SchedulerProvider.get());
      return instance;
    }

    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return dbAccountRepositoryProvider.get();
    }

    @Override
    public IDBMessageRepository dbMessageRepository() {
      return dbMessageRepositoryProvider.get();
    }

    @Override
    public IDBFolderRepository folderRepository() {
      return dbFolderRepositoryProvider.get();
    }

    @Override
    public ISmartRepository getSmartRepository() {
      return smartRepositoryProvider.get();
    }

    @Override
    public IImapGateway imapGateway() {
      return imapGatewayProvider.get();
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public ILettersInteractor letterInteractor() {
      return lettersInteractorProvider.get();
    }

    /**
     * New message factory from DomainModule on each call.
     */
    @Override
    public MessageFactory messageFactory() {
      return DomainModule_ProvideMessageFactoryFactory.proxyProvideMessageFactory(domainModule);
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return rx2SchedulerProvider.get();
    }

    @Override
    public SearchResultPresenter searchPresenter() {
      return searchResultPresenter();
    }
  }

  /**
   * Main activity subcomponent; most accessors return outer memoized providers, while the folder,
   * selection, avatar, folder-settings and sync-contacts accessors build new objects per call.
   */
  private final class MainSubcomponentImpl implements MainAcComponent {
    private MainActivity injectMainActivity(MainActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      // Debug interactor straight from AppModule2 on each injection.
      DebuggedActivity_MembersInjector.injectDebugInteractor(instance, DebugInteractorFactory.proxyProvide(applicationModule));
      MainActivity_MembersInjector.injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      MainActivity_MembersInjector.injectFeedback(instance, DaggerAppComponent2.this.feedbackProvider.get());
      MainActivity_MembersInjector.injectImapGateway(instance, imapGatewayProvider.get());
      MainActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      MainActivity_MembersInjector.injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
      MainActivity_MembersInjector.injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
      MainActivity_MembersInjector.injectSyncInteractor(instance, syncInteractorProvider.get());
      MainActivity_MembersInjector.injectRx2Scheduler(instance, rx2SchedulerProvider.get());
      MainActivity_MembersInjector.injectLogsRepository(instance, logsRepositoryProvider.get());
      MainActivity_MembersInjector.injectNotificationInteractor(instance, notificationInteractorProvider.get());
      MainActivity_MembersInjector.injectRemoveAccountInteractor(instance, removeAccountInteractorProvider.get());
      MainActivity_MembersInjector.injectLettersInteractor(instance, lettersInteractorProvider.get());
      MainActivity_MembersInjector.injectResourceInteractor(instance, resourceInteractorProvider.get());
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenterProvider.get());
      MainActivity_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
      MainActivity_MembersInjector.injectOnBoarding(instance, onboardingProvider.get());
      MainActivity_MembersInjector.injectSecuritySettingsProvider(instance, SecuritySettingsProviderFactory.proxyProvide(applicationModule));
      return instance;
    }

    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return DaggerAppComponent2.this.currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return DaggerAppComponent2.this.dbAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsGateway analyticsModel() {
      return analyticsGatewayProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return analyticsSendUtilsProvider.get();
    }

    @Override
    public AccountsRepository calendarAccountRepository() {
      return accountsRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository dbAccountRepository() {
      return dbAccountRepositoryProvider.get();
    }

    @Override
    public IDBContactRepository dbContactRepository() {
      return dbContactRepositoryProvider.get();
    }

    @Override
    public IDBFolderRepository dbFolderRepository() {
      return dbFolderRepositoryProvider.get();
    }

    @Override
    public IDBMessageRepository dbMessageRepository() {
      return dbMessageRepositoryProvider.get();
    }

    @Override
    public Feedback feedback() {
      return DaggerAppComponent2.this.feedbackProvider.get();
    }

    @Override
    public GetAvatarFromSourcesInteractor getAvatarInteractor() {
      return avatarFromSourcesInteractor();
    }

    @Override
    public IFoldersInteractor getFolderInteractor() {
      return folderInteractor();
    }

    @Override
    public ILettersInteractor getLettersInteractor() {
      return lettersInteractorProvider.get();
    }

    @Override
    public SelectionInteractor getSelectionInteractor() {
      return selectionInteractor();
    }

    @Override
    public ISideMenuInteractor getSideMenuInteractor() {
      return sideMenuInteractorProvider.get();
    }

    @Override
    public ISmartRepository getSmartRepository() {
      return smartRepositoryProvider.get();
    }

    @Override
    public IImapGateway imapGateway() {
      return imapGatewayProvider.get();
    }

    @Override
    public IImapMessagesSyncGateway imapMessagesSyncGateway() {
      return imapMessagesSyncGatewayProvider.get();
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * New internet availability repository from NetworkStateModule per call; it emits
     * InternetResult values through a Flowable.
     */
    @Override
    public InternetAvailabilityRepository<io.reactivex.Flowable<InternetResult>> internetAvailability() {
      return NetworkStateModule_ProvideInternetAvailabilityFactory.proxyProvideInternetAvailability(networkStateModule);
    }

    /**
     * Initializer straight from AppModule2 per call.
     */
    @Override
    public MainActivityInitializer mainActivityInitializer() {
      return MainActivityInitializerFactory.proxyProvide(applicationModule);
    }

    @Override
    public IMessageInteractor messageInteractor() {
      return DaggerAppComponent2.this.messageInteractorProvider.get();
    }

    @Override
    public INetworkStateGateway networkStateGateway() {
      return networkStateGatewayProvider.get();
    }

    @Override
    public IResourceInteractor resourceInteractor() {
      return resourceInteractorProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return rx2SchedulerProvider.get();
    }

    @Override
    public RxFolderSettingsRepository rxFolderSettingsRepository() {
      return rxFolderSettingsRepository2();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      return SecuritySettingsProviderFactory.proxyProvide(applicationModule);
    }

    @Override
    public SyncContactsInteractor syncContactsInteractor() {
      return syncContactsInteractor2();
    }

    @Override
    public SyncInteractor syncInteractor() {
      return syncInteractorProvider.get();
    }

    @Override
    public SyncSettingsRepository syncSettingsRepository() {
      return syncSettingsRepositoryProvider.get();
    }

    /**
     * Dialog injections get app-wide memoized presenters, so every MoveDialog shares one
     * MoveFolderPresenter, and every CreateFolderDialog shares one CreateFolderPresenter.
     */
    @Override
    public void inject(MoveDialog dialog) {
      injectMoveDialog(dialog);
    }

    @Override
    public void inject(CreateFolderDialog dialog) {
      injectCreateFolderDialog(dialog);
    }

    private MoveDialog injectMoveDialog(MoveDialog instance) {
      MoveDialog_MembersInjector.injectMoveFolderPresenter(instance, moveFolderPresenterProvider.get());
      return instance;
    }

    private CreateFolderDialog injectCreateFolderDialog(CreateFolderDialog instance) {
      CreateFolderDialog_MembersInjector.injectCreateFolderPresenter(instance, createFolderPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Authorization subcomponent with one object of its own: a memoized params receiver repository,
   * which lives as long as this subcomponent.
   */
  private final class AuthSubcomponentImpl implements AuthActComponent {
    private AuthActModule authActModule;

    private DefaultAuthParamsReceiverRepository_Factory defaultAuthParamsReceiverRepositoryFactory;

    private Provider<IDefaultAuthParamsReceiverRepository> provideParamsReceiverRepositoryProvider;

    /**
     * Creates its own AuthActModule, since no builder supplies one, then wraps the params receiver
     * factory, which reads the app-wide intent receiver repository.
     */
    private void initialize() {
      this.authActModule = new AuthActModule();
      this.defaultAuthParamsReceiverRepositoryFactory = DefaultAuthParamsReceiverRepository_Factory.create(intentReceiverRepositoryProvider);
      this.provideParamsReceiverRepositoryProvider = DoubleCheck.provider(AuthActModule_ProvideParamsReceiverRepositoryFactory.create(authActModule, defaultAuthParamsReceiverRepositoryFactory));
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return dbAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsGateway analyticsModel() {
      return analyticsGatewayProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return analyticsSendUtilsProvider.get();
    }

    /**
     * Each call yields a new AuthManager, same as the outer accessor.
     */
    @Override
    public AuthManager authManager() {
      return getAuthManager();
    }

    @Override
    public IDBAccountRepository dbAccountRepository() {
      return dbAccountRepositoryProvider.get();
    }

    @Override
    public GoogleSignUpManager googleSignUpManager() {
      return GoogleSignUpManagerFactory.proxyProvide(applicationModule);
    }

    @Override
    public void inject(AuthorizationActivity activity) {
      injectAuthorizationActivity(activity);
    }

    /**
     * The outer qualifier is required: this class has its own mailBoxRepository() method, so an
     * unqualified call would call itself without end.
     */
    @Override
    public MailBoxRepository mailBoxRepository() {
      return DaggerAppComponent2.this.mailBoxRepository();
    }

    /**
     * Qualified for the same reason as mailBoxRepository(): the unqualified name would resolve to
     * this method.
     */
    @Override
    public NewMailBoxFragmentRouter newMailBoxFragmentRouter() {
      return DaggerAppComponent2.this.newMailBoxFragmentRouter();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return DaggerAppComponent2.this.privateDataStoreProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return rx2SchedulerProvider.get();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      return SecuritySettingsProviderFactory.proxyProvide(applicationModule);
    }

    /**
     * Runs initialize so the params receiver provider is set before any inject or accessor call.
     */
    private AuthSubcomponentImpl() {
      initialize();
    }

    @Override
    public void inject(ServerSettingsFragment fragment) {
      injectServerSettingsFragment(fragment);
    }

    @Override
    public void inject(EnterCredFragment fragment) {
      injectEnterCredFragment(fragment);
    }

    /**
     * Thirteen members; the params receiver repository is the subcomponent's own, and the
     * AuthManager is new per injection.
     */
    private AuthorizationActivity injectAuthorizationActivity(AuthorizationActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      AuthorizationActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
      AuthorizationActivity_MembersInjector.injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectAuthParamsReceiverRepository(instance, provideParamsReceiverRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectRx2Scheduler(instance, rx2SchedulerProvider.get());
      AuthorizationActivity_MembersInjector.injectPrivateDataStore(instance, privateDataStoreProvider.get());
      AuthorizationActivity_MembersInjector.injectImapMessagesSyncGateway(instance, imapMessagesSyncGatewayProvider.get());
      AuthorizationActivity_MembersInjector.injectNetworkStateGateway(instance, networkStateGatewayProvider.get());
      AuthorizationActivity_MembersInjector.injectSystemAccountsRepository(instance, systemAccountsRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectPsnBackendManagerInteractor(instance, psnBackendManagerInteractorProvider.get());
      AuthorizationActivity_MembersInjector.injectNotificationChannelsManager(instance, notificationChannelsManagerProvider.get());
      AuthorizationActivity_MembersInjector.injectOkHttpClientProvider(instance, OkHttpClientProviderFactory.proxyProvide(applicationModule));
      return instance;
    }

    /**
     * Server settings fragment gets a new AuthManager and a security settings provider straight
     * from AppModule2.
     */
    private ServerSettingsFragment injectServerSettingsFragment(ServerSettingsFragment instance) {
      ServerSettingsFragment_MembersInjector.injectAuthManager(instance, getAuthManager());
      ServerSettingsFragment_MembersInjector.injectAccountRepository(instance, dbAccountRepositoryProvider.get());
      ServerSettingsFragment_MembersInjector.injectRx2Scheduler(instance, rx2SchedulerProvider.get());
      ServerSettingsFragment_MembersInjector.injectPrivateDataStore(instance, privateDataStoreProvider.get());
      ServerSettingsFragment_MembersInjector.injectSecuritySettingsProvider(instance, SecuritySettingsProviderFactory.proxyProvide(applicationModule));
      return instance;
    }

    /**
     * Credential entry fragment gets a new AuthManager as well, separate from the activity's.
     */
    private EnterCredFragment injectEnterCredFragment(EnterCredFragment instance) {
      EnterCredFragment_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      EnterCredFragment_MembersInjector.injectAccountRepository(instance, dbAccountRepositoryProvider.get());
      EnterCredFragment_MembersInjector.injectPrivateDataStore(instance, privateDataStoreProvider.get());
      EnterCredFragment_MembersInjector.injectRx2Scheduler(instance, rx2SchedulerProvider.get());
      EnterCredFragment_MembersInjector.injectAuthManager(instance, getAuthManager());
      return instance;
    }
  }

  /**
   * Accounts screen subcomponent with no state; its accessors forward to outer providers or
   * builders.
   */
  private final class AccountSubcomponentImpl implements AccountAcComponent {
    private AccountsActivity injectAccountsActivity(AccountsActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      AccountsActivity_MembersInjector.injectAccountInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      // The crypto settings, license and crypto resources objects on these three lines come
      // straight from AppModule2 per injection.
      AccountsActivity_MembersInjector.injectCryptoSettingsProvider(instance, CryptoSettingsProviderFactory.proxyProvide(applicationModule));
      AccountsActivity_MembersInjector.injectInstallLicenseInteractor(instance, InstallLicenseInteractorFactory.proxyProvide(applicationModule));
      AccountsActivity_MembersInjector.injectCryptoResources(instance, CryptoResourcesFactory.proxyProvide(applicationModule));
      AccountsActivity_MembersInjector.injectAboutPresenter(instance, aboutPresenterProvider.get());
      return instance;
    }

    @Override
    public AccountsHelper accountHelper() {
      return accountsHelper();
    }

    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return dbAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return analyticsSendUtilsProvider.get();
    }

    @Override
    public AuthManager authManager() {
      return getAuthManager();
    }

    @Override
    public IConnectionRepository connectionRepository() {
      return DaggerAppComponent2.this.connectionRepositoryProvider.get();
    }

    /**
     * Named deleteAccountPresenter but returns the app-wide accounts list presenter, so all
     * callers share one.
     */
    @Override
    public AccountsListContract.AccountsListPresenter deleteAccountPresenter() {
      return accountsListPresenterProvider.get();
    }

    @Override
    public void inject(AccountsActivity activity) {
      injectAccountsActivity(activity);
    }

    @Override
    public NotificationChannelsManager notificationChannelsManager() {
      return DaggerAppComponent2.this.notificationChannelsManagerProvider.get();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return DaggerAppComponent2.this.privateDataStoreProvider.get();
    }

    @Override
    public IRemoveAccountInteractor removeAccountInteractor() {
      return DaggerAppComponent2.this.removeAccountInteractorProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return rx2SchedulerProvider.get();
    }

    @Override
    public RxFolderSettingsRepository rxFolderSettingsRepository() {
      return rxFolderSettingsRepository2();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      return SecuritySettingsProviderFactory.proxyProvide(applicationModule);
    }

    @Override
    public SettingsInteractor settingsInteractor() {
      return settingsInteractorProvider.get();
    }

    @Override
    public ISystemAccountsRepository systemAccountsRepository() {
      return systemAccountsRepositoryProvider.get();
    }
  }

  /**
   * Folder management subcomponent; its plus() creates a nested fragment subcomponent that reaches
   * the outermost providers.
   */
  private final class FolderMngSubcomponentImpl implements FolderMngActComponent {
    private FolderMngActivity injectFolderMngActivity(FolderMngActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
      FolderMngActivity_MembersInjector.injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      FolderMngActivity_MembersInjector.injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
      FolderMngActivity_MembersInjector.injectRx2Scheduler(instance, rx2SchedulerProvider.get());
      return instance;
    }

    @Override
    public void inject(FolderMngActivity activity) {
      injectFolderMngActivity(activity);
    }

    /**
     * New fragment subcomponent per call; it holds no state of its own.
     */
    @Override
    public FolderMngFrComponent plus() {
      return new FolderMngFragmentSubcomponentImpl();
    }

    /**
     * Inner class of an inner class, so it can call the outermost component's folderMngPresenter()
     * and renameFolderPresenterProvider directly.
     */
    private final class FolderMngFragmentSubcomponentImpl implements FolderMngFrComponent {
      private FolderMngFragment injectFolderMngFragment(FolderMngFragment instance) {
        // A new folders presenter per fragment injection.
        FolderMngFragment_MembersInjector.injectFoldersPresenter(instance, folderMngPresenter());
        return instance;
      }

      @Override
      public void inject(FolderMngFragment fragment) {
        injectFolderMngFragment(fragment);
      }

      @Override
      public void inject(RenameFolderDialog dialog) {
        injectRenameFolderDialog(dialog);
      }

      private RenameFolderDialog injectRenameFolderDialog(RenameFolderDialog instance) {
        // The rename presenter is app-wide memoized, so all RenameFolderDialogs share one.
        RenameFolderDialog_MembersInjector.injectRenameFolderPresenter(instance, renameFolderPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Static nested builder that collects module instances; the component constructor reads its
   * fields during initSingletons and initProviders.
   */
  public static final class AppComponentBuilder {
    private AppModule2 applicationModule;

    private MailDatabaseModule mailDatabaseModule;

    private ResourceModule resourceModule;

    private DatabaseModule databaseModule;

    private Rx2JavaModule rx2JavaModule;

    private AccountModule accountModule;

    private CryptographerModule cryptographerModule;

    private ImapModule imapModule;

    private NotificationModule notificationModule;

    private NetworkStateModule networkStateModule;

    private DomainModule domainModule;

    private CalendarModule calendarModule;

    private AutoconfigModule autoconfigModule;

    private DBModule dbModule;

    private InteractorsModule interactorsModule;

    private AttachmentModule attachmentModule;

    private RepositoriesModule repositoriesModule;

    private SyncModule syncModule;

    private SettingsModule settingsModule;

    private FeedbackModule feedbackModule;

    private LettersModule lettersModule;

    private RxSchedulersModule rxSchedulersModule;

    /**
     * Private so the builder can only be obtained through DaggerAppComponent2.builder().
     */
    private AppComponentBuilder() {
    }

    /**
     * Only applicationModule and feedbackModule have setters, so they are the only modules a
     * caller can supply, and both must be set. Every other module is always default-constructed
     * here. The checks run in order, so if both are missing the error names AppModule2. The
     * created modules stay in this builder: a second build() call yields another component that
     * shares them but keeps separate singletons.
     */
    public MyOfficeAppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(AppModule2.class.getCanonicalName() + " must be set");
      }
      if (mailDatabaseModule == null) {
        this.mailDatabaseModule = new MailDatabaseModule();
      }
      if (resourceModule == null) {
        this.resourceModule = new ResourceModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (rx2JavaModule == null) {
        this.rx2JavaModule = new Rx2JavaModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (cryptographerModule == null) {
        this.cryptographerModule = new CryptographerModule();
      }
      if (imapModule == null) {
        this.imapModule = new ImapModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (networkStateModule == null) {
        this.networkStateModule = new NetworkStateModule();
      }
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      if (calendarModule == null) {
        this.calendarModule = new CalendarModule();
      }
      if (autoconfigModule == null) {
        this.autoconfigModule = new AutoconfigModule();
      }
      if (dbModule == null) {
        this.dbModule = new DBModule();
      }
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      if (attachmentModule == null) {
        this.attachmentModule = new AttachmentModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (syncModule == null) {
        this.syncModule = new SyncModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (lettersModule == null) {
        this.lettersModule = new LettersModule();
      }
      if (rxSchedulersModule == null) {
        this.rxSchedulersModule = new RxSchedulersModule();
      }
      // Hands the builder itself to the constructor, which copies the module references it needs
      // into component fields.
      return new DaggerAppComponent2(this);
    }

    /**
     * Null is rejected at once by Preconditions.checkNotNull; a second call replaces the earlier
     * module, and returning this allows chaining with feedbackModule.
     */
    public AppComponentBuilder appModule(AppModule2 applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same rule as appModule: null fails immediately, and the last value set is the one build()
     * uses.
     */
    public AppComponentBuilder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }
  }
}
