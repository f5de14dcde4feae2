/*
 * Builds and hands out the application's object graph. The Builder collects module instances, and
 * the private constructor runs initialize and then initialize2 to turn them into provider fields;
 * public accessors, inject methods and nested component classes then hand out objects from those
 * fields. Most providers are wrapped in DoubleCheck.provider: the first get() builds an object,
 * and every later call returns that same object, so it is shared across the app, its screens and
 * its services. Other objects are put together again on every call by private get* helpers that
 * call module proxies directly, so they are not shared. Fragment and service injection goes by
 * class to subcomponent builders for MailViewerFragment and NewMessagesActionService.
 */
package com.bravenix.mail.di;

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
import com.bravenix.newmail.di.module.android.AndroidComponentsModule;
import com.bravenix.newmail.di.module.android.FragmentsModule_ContributeMailViewerFragment;
import com.bravenix.newmail.di.module.android.ServicesModule_ContributeNewMessagesActionService;
import com.bravenix.newmail.di.module.common.ApplicationModule;
import com.bravenix.newmail.di.module.common.DBModule;
import com.bravenix.newmail.di.module.common.DBModule_ProvideDbAttachmentRepositoryFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideFetchInteractorFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideMessageIntentTransformerFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideNotificationActionInteractorFactory;
import com.bravenix.newmail.di.module.common.InteractorsModule_ProvideSyncInteractorFactory;
import com.bravenix.newmail.di.module.common.NetworkModule;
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
import com.bravenix.newmail.di.module.component.ComponentsModule;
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

import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.Flowable;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds the provider, factory and module fields that the component uses to wire
 * the application's dependencies together.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized AccountManager built by AccountModule from contextProvider. It is read by
   * systemAccountsRepositoryProvider, by getSystemAccountsRepository2 and by injectAuthManager, so
   * all three see the same AccountManager object. The capitalised name is used as it stands.
   */
  private Provider<AccountManager> AccountManagerProvider;

  /**
   * Copied from the Builder partway through initialize. Only the per-call getters and the nested
   * components read this field, and they run after the constructor has returned. The factories
   * built inside initialize take builder.accountModule directly, so where this assignment sits
   * among them has no effect on those factories.
   */
  private AccountModule accountModule;

  /**
   * Bare factory whose only reader is provideAccountsListPresenterProvider. Because that wrapper
   * is memoized, this factory is asked for a presenter once through that path.
   */
  private AccountsListPresenter_Factory accountsListPresenterProvider;

  /**
   * Required module: Builder.build throws IllegalStateException when it was never supplied. Many
   * getters pass it to AppModule proxies on every call instead of reading a stored provider, for
   * example getContentTypeValidator, rxStoreRepository and googleSignUpManager.
   */
  private AppModule appModule;

  /**
   * The only reader is getProgressPresenter, which passes it to the AttachmentModule proxy each
   * time a ProgressDialogFragment is injected.
   */
  private AttachmentModule attachmentModule;

  /**
   * Read only by getAutoconfigInteractor and getIAutoConfigGateway. Both build their result again
   * on each call.
   */
  private AutoconfigModule autoconfigModule;

  /**
   * Bare factory over the memoized StoreFactory. Its only consumer is
   * provideConnectionRepositoryProvider, which memoizes the module's result, so one
   * IConnectionRepository is shared.
   */
  private ConnectionRepository_Factory connectionRepositoryProvider;

  /**
   * Assigned in initialize2 and read only by injectAuthManager. Every AuthManager therefore
   * receives the same ConnectivityManager, even though each AuthManager is a separate object.
   */
  private Provider<ConnectivityManager> ConnectivityManagerProvider;

  /**
   * Memoized Context from AppModule. It is the first provider set in initialize because most later
   * factories take it as an argument. A factory created before this field is assigned would
   * capture null and fail on its first get().
   */
  private Provider<Context> contextProvider;

  /**
   * Bare presenter factory. It is read only when provideCreateFolderPresenterProvider is first
   * asked for a presenter.
   */
  private CreateFolderPresenterImpl_Factory createFolderPresenterImplProvider;

  /**
   * Memoized. It is built from the smart, DB account, DB folder, resource and Rx2 scheduler
   * providers, so all five must be assigned before it in initialize. Nearly every screen reads
   * this one instance.
   */
  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  /**
   * Passed to the DomainModule proxies by the send, draft, outgoing and queue getters. Each of
   * those calls reads it at call time, not during initialize.
   */
  private DomainModule domainModule;

  /**
   * Bare factory over the DB attachment and attachment storage providers. Its only consumer is the
   * memoized provideDownloadAttachmentInteractorProvider.
   */
  private DownloadAttachmentInteractorImpl_Factory downloadAttachmentInteractorImplProvider;

  /**
   * Bare factory that feeds provideFolderInteractorProvider, which is also bare. Nothing on this
   * path caches the interactor. The rename and create folder presenters each pull one through it
   * when they are first built.
   */
  private FoldersInteractor_Factory foldersInteractorProvider;

  /**
   * Bare factory with ten provider inputs. Its only consumer is mailBoxControllerProvider, which
   * memoizes the module's result, so the app shares one IMailBoxController built from it.
   */
  private ImapController_Factory imapControllerProvider;

  /**
   * Bare factory over contextProvider. Its only consumer is
   * provideIntentReceiverRepositoryProvider, which memoizes the result.
   */
  private IntentReceiverRepository_Factory intentReceiverRepositoryProvider;

  /**
   * Read only by getMessageIntentTransformer, which passes it with contextProvider to the
   * InteractorsModule proxy on every call.
   */
  private InteractorsModule interactorsModule;

  /**
   * Passed at call time to the LettersModule proxies inside the compose, folder, search and
   * selection getters.
   */
  private LettersModule lettersModule;

  /**
   * One memoized mailbox controller. It is shared by the IMAP gateway, the message gateway, the
   * attachment interactor, the attachment repository and the mail viewer's check-signature
   * factory.
   */
  private Provider<IMailBoxController> mailBoxControllerProvider;

  /**
   * Value of the single entry in the Fragment injector map built by
   * getMapOfClassOfAndProviderOfFactoryOf, keyed by MailViewerFragment.class.
   */
  private Provider<FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder> mailViewerFragmentSubcomponentBuilderProvider;

  /**
   * Bare factory over the DB message repository and the IMAP gateway. It is read only by
   * provideMessageInteractorProvider. getMessageInteractor2 bypasses it and calls the constructor
   * itself.
   */
  private MessageInteractor_Factory messageInteractorProvider;

  private MoveFolderPresenterImpl_Factory moveFolderPresenterImplProvider;

  /**
   * Read only by MainAcComponentImpl.internetAvailability, which passes it to the
   * NetworkStateModule proxy on each call.
   */
  private NetworkStateModule networkStateModule;

  /**
   * Value of the single entry in the Service injector map built by
   * getMapOfClassOfAndProviderOfFactoryOf2, keyed by NewMessagesActionService.class.
   */
  private Provider<ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder>
      newMessagesActionServiceSubcomponentBuilderProvider;

  /**
   * Bare factory set as the second-to-last statement of initialize2. Its only consumer is
   * provideNotificationActionInteractorProvider, which NewMessagesActionServiceSubcomponentImpl
   * reads.
   */
  private NotificationActionInteractorImpl_Factory notificationActionInteractorImplProvider;

  private NotificationInteractor_Factory notificationInteractorProvider;

  private NotificationManagerImpl_Factory notificationManagerImplProvider;

  private NotificationNewMessageManagerImpl_Factory notificationNewMessageManagerImplProvider;

  private Provider<IAboutContractor.IAboutPresenter> provideAboutPresenterProvider;

  /**
   * Memoized and shared by two readers: getIComposePresenter, and the mail viewer presenter
   * factory inside MailViewerFragmentSubcomponentImpl.
   */
  private Provider<IComposeContractor.IAccountComposeInteractor> provideAccountComposeInteractorProvider;

    /**
     * These are stored as concrete factory types, not as Provider. They are never passed through
     * DoubleCheck.provider and are handed as-is to the factories that consume them.
     */
  private AccountModule_ProvideAccountHelperFactory provideAccountHelperProvider;

  /**
   * Memoized. Its only reader is getSearchResultPresenter.
   */
  private Provider<IAccountInteractor> provideAccountInteractorProvider;

  private Provider<AccountsListContract.AccountsListPresenter> provideAccountsListPresenterProvider;

  private Provider<AccountsRepository> provideAccountsRepositoryProvider;

  /**
   * Memoized from CalendarModule with contextProvider. It is an input to
   * provideAccountsRepositoryProvider, so it is assigned before that field.
   */
  private Provider<AccountsTypeProvider> provideAccountsTypeProvider;

  private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;

  private Provider<AnalyticsInteractor> provideAnalyticsInteractorProvider;

  private Provider<AnalyticsSendUtils> provideAnalyticsSendUtilsProvider;

  private Provider<AttachmentContent> provideAttachmentContentProvider;

  private Provider<AttachmentInteractor> provideAttachmentInteractorProvider;

  private Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

  private Provider<AttachmentsStorageInteractor> provideAttachmentStorageInteractorProvider;

  private Provider<ProvideAttachmentsInteractor> provideAttachmentsInteractorProvider;

  private Provider<Analytics> provideAuthAnalyticsProvider;

  /**
   * Bare factory used only as an input to provideGetContactInteractorProvider. getAvatarRepository
   * does not use it; it calls the same module proxy directly.
   */
  private AccountModule_ProvideAvatarRepositoryFactory provideAvatarRepositoryProvider;

  private Provider<CacheContactSuggestionRepository> provideCacheContactSuggestionRepositoryProvider;

  private Provider<CalendarAndroidRepository> provideCalendarAndroidRepositoryProvider;

  private Provider<CalendarIntercator> provideCalendarInteractorProvider;

  /**
   * Bare certificate-holder factory. Its only reader is the check-signature factory in
   * MailViewerFragmentSubcomponentImpl; getCertificateListPresenter calls the proxy itself.
   */
  private AppModule_ProvideCertificateHolderFactory provideCertificateHolderProvider;

  private AppModule_ProvideCertificateInfoRepositoryFactory provideCertificateInfoRepositoryProvider;

  /**
   * Bare validator factory, read by both mail viewer interactor factories. The compose and
   * certificate-list getters call the validator proxy directly instead.
   */
  private AppModule_ProvideCertificateValidatorFactory provideCertificateValidatorProvider;

  private Provider<Client> provideClientProvider;

  private Provider<IComposeContractor.IMessageDBRepository> provideComposeDbMessageRepositoryProvider;

  private Provider<IConnectionRepository> provideConnectionRepositoryProvider;

  private AccountModule_ProvideContactStoreFactory provideContactStoreProvider;

  private Provider<IContactSuggestionInteractor> provideContactSuggestionRepositoryProvider;

  private Provider<LdapContactSuggestionRepository> provideContanctSuggestionRepositoryProvider;

  private AppModule_ProvideContentTypeValidatorFactory provideContentTypeValidatorProvider;

  /**
   * Memoized crash reporter built from the resource interactor. App, ComposeActivity, MainActivity
   * and the about presenter all receive this one instance.
   */
  private Provider<Crashlytics> provideCrashlyticsProvider;

  private Provider<CreateFolderPresenter> provideCreateFolderPresenterProvider;

  private Provider<CredentialRepository> provideCredentialRepositoryProvider;

  /**
   * Bare factory despite the field name. Only the mail viewer decrypt factory reads it;
   * getIComposePresenter and AccountsActivity injection call the proxy directly.
   */
  private AppModule_ProvideCryptoSettingsProviderFactory provideCryptoSettingsProvider;

  private Provider<IDBAccountRepository> provideDBAccountRepositoryProvider;

  private Provider<IDBContactRepository> provideDBContactRepositoryProvider;

  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

  private Provider<IDBMessageRepository> provideDBMessageRepositoryProvider;

  private Provider<IDataCryptographer> provideDataCryptographerProvider;

  private Provider<DatabaseRepository> provideDatabaseRepositoryProvider;

  private Provider<DBAttachmentRepository> provideDbAttachmentRepositoryProvider;

  /**
   * Bare factory assigned in initialize2. Its only reader is the decrypt factory that
   * MailViewerFragmentSubcomponentImpl builds.
   */
  private AppModule_ProvideDecryptInteractorFactory provideDecryptInteractorProvider;

  /**
   * Memoized and passed only to the fetch interactor factory. Assigning it just before
   * provideFetchInteractorProvider keeps it non-null when that factory captures it.
   */
  private Provider<DisabledFetchRepository> provideDisabledFetchRepositoryProvider;

  private Provider<DownloadAttachmentInteractor> provideDownloadAttachmentInteractorProvider;

  private Provider<StatusReceiver> provideDownloadProgressStatusProvider;

  private Provider<DraftInteractor> provideDraftInteractorProvider;

  private Provider<Feedback> provideFeedbackProvider;

  private Provider<FetchInteractor> provideFetchInteractorProvider;

  private Provider<FetchMessagesRepository> provideFetchMessagesRepositoryProvider;

  private Provider<IComposeContractor.IFillComposeInteractor> provideFillComposeInteractorProvider;

  /**
   * Bare LettersModule factory over the bare foldersInteractorProvider. It feeds the rename and
   * create folder presenter factories, each of which caches its own result.
   */
  private LettersModule_ProvideFolderInteractorFactory provideFolderInteractorProvider;

  /**
   * Bare chain of factories that feeds syncMessageModuleImplProvider.
   * getGetAvatarFromSourcesInteractor builds a separate instance through the module proxy on each
   * call.
   */
  private SyncModule_ProvideGetAvatarFromSourcesInteractorFactory provideGetAvatarFromSourcesInteractorProvider;

  private AccountModule_ProvideGetContactInteractorFactory provideGetContactInteractorProvider;

  private Provider<IImapGateway> provideImapGatewayProvider;

  private Provider<IImapMessagesSyncGateway> provideImapMessagesSyncGatewayProvider;

  private Provider<IIntentReceiverRepository> provideIntentReceiverRepositoryProvider;

  /**
   * Memoized IO scheduler. It is an input, together with provideUiSchedulerProvider, to
   * provideOperManagerProvider, so both are assigned first.
   */
  private Provider<Scheduler> provideIoSchedulerProvider;

  private AccountModule_ProvideLdapConnectionRepositoryFactory provideLdapConnectionRepositoryProvider;

  private Provider<LDAPConnector> provideLdapConnectorProvider;

  private AccountModule_ProvideLdapProtocolFactory provideLdapProtocolProvider;

  private Provider<ILDAPService> provideLdapServiceProvider;

  private Provider<ILettersInteractor> provideLettersInteractorProvider;

  private Provider<IComposeContractor.ILoadMessageComposeInteractor> provideLoadMessageComposeInteractorProvider;

  private Provider<LocalContactSuggestionRepository> provideLocalContactSuggestionRepositoryProvider;

  private Provider<SearchMessagesInteractor> provideLocalSearchMessagesInteractorProvider;

  private Provider<LogsRepository> provideLogsRepositoryProvider;

  private Provider<Lookup> provideLookupProvider;

  private Provider<MailDatabase> provideMailDatabaseProvider;

  private Provider<IComposeContractor.IMainComposeInteractor> provideMainComposeInteractorProvider;

  private Provider<IMainPresenter> provideMainPresenterProvider;

  private Provider<MessageFetcher> provideMessageFetcherProvider;

  private Provider<MessageGateway> provideMessageGatewayProvider;

  /**
   * Bare InteractorsModule factory with the same inputs that getMessageIntentTransformer uses.
   * Here it feeds only the message transport factory.
   */
  private InteractorsModule_ProvideMessageIntentTransformerFactory provideMessageIntentTransformerProvider;

  private Provider<IMessageInteractor> provideMessageInteractorProvider;

  private Provider<MessageTransport> provideMessageTransportProvider;

  private Provider<MoveFolderPresenter> provideMoveFolderPresenterProvider;

  private Provider<INetworkStateGateway> provideNetworkStateReceiverProvider;

  private Provider<NotificationActionInteractor> provideNotificationActionInteractorProvider;

  private Provider<NotificationGroupManager> provideNotificationGroupManagerProvider;

  private Provider<INotificationInteractor> provideNotificationInteractorProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<NotificationNewMessageManager> provideNotificationNewMessageManagerProvider;

  /**
   * Bare factory. Its only reader is providePsnBackendServiceProvider. getIAutoConfigGateway and
   * AuthorizationActivity injection call the same proxy directly.
   */
  private AppModule_ProvideOkHttpClientProviderFactory provideOkHttpClientProvider;

  private Provider<OnBoarding> provideOnboardingSettingsProvider;

  /**
   * Memoized manager built from the IO and UI schedulers. Its only reader is MailViewerFragment
   * injection.
   */
  private Provider<RxSchedulerManager> provideOperManagerProvider;

  private Provider<PSNBackendManagerGateway> providePBMGatewayProvider;

  private Provider<PSNBackendManagerInteractor> providePBMInteractorProvider;

  private Provider<IPrivateDataStore> providePrivateDataStoreProvider;

  private Provider<PSNBackendManagerServiceProvider> providePsnBackendServiceProvider;

  private Provider<ProvideMessageIntearctor> provideReceiveMessageInteractorProvider;

  private Provider<RemoteRepository> provideRemoteRepositoryProvider;

  private Provider<SearchMessagesInteractor> provideRemoteSearchMessagesInteractorProvider;

  private Provider<IRemoveAccountInteractor> provideRemoveAccountInteractorProvider;

  private Provider<RenameFolderPresenter> provideRenameFolderPresenterProvider;

  private Provider<IResourceInteractor> provideResourceInteractorProvider;

  private Provider<ResourceRepository> provideResourceRepositoryProvider;

  /**
   * Memoized RxScheduler, handed to almost every presenter, interactor and screen. getRx2Scheduler
   * and rx2Scheduler both return this same object.
   */
  private Provider<RxScheduler> provideRx2SchedulerProvider;

  private AppModule_ProvideRxSecuritySettingsRepositoryFactory provideRxSecuritySettingsRepositoryProvider;

  private AppModule_ProvideRxStoreRepositoryFactory provideRxStoreRepositoryProvider;

  private AppModule_ProvideSecuritySettingsRepositoryFactory provideSecuritySettingsRepositoryProvider;

  private Provider<SelectionRepository> provideSelectionRepositoryProvider;

  private Provider<ServicesInteractor> provideServicesInteractorProvider;

  private Provider<ISideMenuInteractor> provideSideMenuInteractorProvider;

  private AppModule_ProvideSignInteractorFactory provideSignInteractorProvider;

  private Provider<IComposeContractor.ISignatureComposeInteractor> provideSignatureComposeInteractorProvider;

  private Provider<ISmartRepository> provideSmartRepositoryProvider;

  private Provider<ISmtpGateway> provideSmtpGatewayProvider;

  private Provider<StorageIntent> provideStorageIntentProvider;

  private Provider<StoreFactory> provideStoreFactoryProvider;

  private Provider<StructureRepository> provideStructureRepositoryProvider;

  private Provider<SyncFolderModule> provideSyncFolderModuleProvider;

  private Provider<SyncInteractor> provideSyncInteractorProvider;

  private Provider<SyncMessageModule> provideSyncMessageModuleProvider;

  private Provider<SyncSettingsRepository> provideSyncSettingsRepositoryProvider;

  private Provider<SyncableFoldersRepository> provideSyncableFoldersRepositoryProvider;

  private Provider<ISystemAccountChangeInteractor> provideSystemAccountChangeInteractorProvider;

  private Provider<ISystemAccountsRepository> provideSystemAccountsRepositoryProvider;

  /**
   * Bare factory captured by the StoreFactory, SMTP gateway, LDAP service and LDAP connection
   * repository factories. injectAuthManager and getLdapConnectionRepository call the proxy
   * directly.
   */
  private AppModule_ProvideTLSConnectionBlockedFactory provideTLSConnectionBlockedProvider;

  private AppModule_ProvideTrustedStoreRepositoryFactory provideTrustedStoreRepositoryProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<IMailViewerContract.IAnalyticsInteractor> provideViwerAnalyticsInteractorProvider;

  private Provider<WellKnown> provideWellKnownProvider;

  private Provider<IMailViewerContract.IMessageInteractor> providerViewerMessageInteractorProvider;

    /**
     * Memoized channel manager built from context and the DB account repository. It is shared by
     * the store factory, account removal, settings, App, AuthManager and several components.
     */
    private Provider<NotificationChannelsManager> providesNotificationChannelsManagerProvider;
    private RemoveAccountInteractor_Factory removeAccountInteractorProvider;
    private RenameFolderPresenterImpl_Factory renameFolderPresenterImplProvider;
    private ResourceRepositoryImpl_Factory resourceRepositoryImplProvider;
    private SettingsInteractorImpl_Factory settingsInteractorImplProvider;

    /**
     * Memoized SettingsModule result over the bare settings implementation factory. It is read by
     * the sync interactor factory, getFCMMessageInteractor and two nested components.
     */
    private Provider<SettingsInteractor> settingsInteractorProvider;
    private SmartRepository_Factory smartRepositoryProvider;
    private SyncFolderModuleImpl_Factory syncFolderModuleImplProvider;
    private SyncInteractorImpl_Factory syncInteractorImplProvider;
    private SyncMessageModuleImpl_Factory syncMessageModuleImplProvider;

    /**
     * Read only by getGetAvatarFromSourcesInteractor, which passes it to the SyncModule proxy.
     */
    private SyncModule syncModule;
    private SyncableFoldersRepositoryImpl_Factory syncableFoldersRepositoryImplProvider;
    private SystemAccountChangeInteractor_Factory systemAccountChangeInteractorProvider;
    private SystemAccountsRepository_Factory systemAccountsRepositoryProvider;


    /**
     * Entry point for configuration. Both the Builder and DaggerAppComponent have private
     * constructors, so callers can reach a component only through builder() followed by build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Not cached: each call passes the memoized DB account repository to DomainModule's proxy. Its
     * only caller is getQueuesRepository. The public getAccountRepository returns the calendar
     * AccountsRepository instead.
     */
    private AccountRepository getAccountRepository2() {
        return DomainModule_ProvideAccountRepositoryFactory.proxyProvideAccountRepository(domainModule, this.provideDBAccountRepositoryProvider.get());
    }

    /**
     * Runs once per AccountSettingsActivity injection. It wraps a newly constructed
     * AccountSettingsPresenter through AccountModule's proxy, so each activity gets its own
     * presenter.
     */
    private AccountSettingsContract.AccountSettingsPresenter getAccountSettingsPresenter() {
        return AccountModule_ProvideAccountSettingsPresenterFactory.proxyProvideAccountSettingsPresenter(this.accountModule, getAccountSettingsPresenter2());
    }

    /**
     * Calls the constructor directly with five memoized dependencies. The arguments are
     * positional, so their order must match the AccountSettingsPresenter constructor.
     */
    private AccountSettingsPresenter getAccountSettingsPresenter2() {
        return new AccountSettingsPresenter(this.provideRemoveAccountInteractorProvider.get(), this.provideAnalyticsSendUtilsProvider.get(), this.provideRx2SchedulerProvider.get(), this.provideAccountsRepositoryProvider.get(), this.provideSyncSettingsRepositoryProvider.get());
    }

    /**
     * Not cached. It passes three memoized repositories to AccountModule's proxy. It serves
     * getLdapConnectionRepository, getLetterUIMapper and two nested components, and its inputs
     * match the bare provideAccountHelperProvider.
     */
    private AccountsHelper getAccountsHelper() {
        return AccountModule_ProvideAccountHelperFactory.proxyProvideAccountHelper(this.accountModule, this.provideDBAccountRepositoryProvider.get(), this.currentMailboxInfoRepositoryProvider.get(), this.provideSmartRepositoryProvider.get());
    }

    /**
     * Its only caller is injectApp. The gateway and the security-type repository are obtained
     * inline on this call, so nothing here is reused between calls.
     */
    private AutoconfigInteractor getAutoconfigInteractor() {
        return AutoconfigModule_ProvideAutoconfigInteractorFactory.proxyProvideAutoconfigInteractor(this.autoconfigModule, this.provideDBAccountRepositoryProvider.get(), this.providePrivateDataStoreProvider.get(), getIAutoConfigGateway(), AutoconfigModule_ProvideSecurityTypeRepositoryFactory.proxyProvideSecurityTypeRepository(this.autoconfigModule));
    }

    /**
     * Not cached. Each caller (getGetContactsInteractor, getSyncContactsInteractor and injectApp)
     * goes through AccountModule's proxy with the memoized Context.
     */
    private AvatarRepository getAvatarRepository() {
        return AccountModule_ProvideAvatarRepositoryFactory.proxyProvideAvatarRepository(this.accountModule, this.contextProvider.get());
    }

    /**
     * Backed by the memoized MailDatabase, but the proxy is called again each time. Compose,
     * certificate-list and security-settings presenters each obtain theirs separately.
     */
    private CertificateInfoRepository getCertificateInfoRepository() {
        return AppModule_ProvideCertificateInfoRepositoryFactory.proxyProvideCertificateInfoRepository(this.appModule, this.provideMailDatabaseProvider.get());
    }

    /**
     * Runs each time SecuritySettingsAcComponentImpl.certificateListPresenter is called. The store
     * repository, holder and validator come from AppModule proxies on this call, and the
     * certificate info repository comes from getCertificateInfoRepository.
     */
    private CertificateListPresenter getCertificateListPresenter() {
        return AppModule_ProvideCertificateListPresenterFactory.proxyProvideCertificateListPresenter(this.appModule, this.provideDBAccountRepositoryProvider.get(), AppModule_ProvideStoreRepositoryFactory.proxyProvideStoreRepository(this.appModule), AppModule_ProvideCertificateHolderFactory.proxyProvideCertificateHolder(this.appModule), getCertificateInfoRepository(), AppModule_ProvideCertificateValidatorFactory.proxyProvideCertificateValidator(this.appModule));
    }

    /**
     * Runs once per ComposeActivity injection. It combines the memoized analytics gateway,
     * current-mailbox repository and resource interactor through DomainModule's proxy.
     */
    private ComposeRouter getComposeRouter() {
        return DomainModule_ProvideCompositeRouterFactory.proxyProvideCompositeRouter(this.domainModule, this.provideAnalyticsGatewayProvider.get(), this.currentMailboxInfoRepositoryProvider.get(), this.provideResourceInteractorProvider.get());
    }

    /**
     * One call goes through the ContactStore, LDAP protocol, LDAP connection repository, account
     * helper and TLS-blocked proxies. Each contact interactor built from it therefore has its own
     * store.
     */
    private ContactStore getContactStore() {
        return AccountModule_ProvideContactStoreFactory.proxyProvideContactStore(this.accountModule, AccountModule_ProvideLdapProtocolFactory.proxyProvideLdapProtocol(this.accountModule), getLdapConnectionRepository());
    }

    /**
     * Returns a new dispatching injector on each call. Its class map has one entry, and the second
     * argument is an empty map, so only MailViewerFragment has a factory here.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), java.util.Collections.emptyMap());
    }

    /**
     * Counterpart for services. The one-entry map routes NewMessagesActionService to its
     * subcomponent builder provider, and the second argument is empty.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2(), java.util.Collections.emptyMap());
    }

    /**
     * Read only through getRxFolderSettingsRepository, which wraps this result in AppModule's Rx
     * variant on each call.
     */
    private FolderSettingsRepository getFolderSettingsRepository() {
        return AppModule_ProvideFolderSettingsRepositoryFactory.proxyProvideFolderSettingsRepository(this.appModule, this.contextProvider.get());
    }

    /**
     * Calls FoldersInteractor_Factory's static constructor helper rather than
     * foldersInteractorProvider, so each call yields its own interactor over four memoized
     * repositories.
     */
    private FoldersInteractor getFoldersInteractor() {
        return FoldersInteractor_Factory.newFoldersInteractor(this.currentMailboxInfoRepositoryProvider.get(), this.provideDBAccountRepositoryProvider.get(), this.provideDBFolderRepositoryProvider.get(), this.provideImapGatewayProvider.get());
    }

    /**
     * Each call pulls a fresh folders interactor through getIFoldersInteractor. Every
     * FolderMngFragment injection therefore gets a presenter backed by its own interactor.
     */
    private FoldersPresenter getFoldersPresenter() {
        return FoldersPresenter_Factory.newFoldersPresenter(getIFoldersInteractor(), this.provideRx2SchedulerProvider.get(), this.provideResourceInteractorProvider.get());
    }

    /**
     * Not cached. Each call builds a new contacts interactor through getGetContactsInteractor. Its
     * callers are getLetterUIMapper and MainAcComponentImpl.getAvatarInteractor.
     */
    private GetAvatarFromSourcesInteractor getGetAvatarFromSourcesInteractor() {
        return SyncModule_ProvideGetAvatarFromSourcesInteractorFactory.proxyProvideGetAvatarFromSourcesInteractor(this.syncModule, this.provideDBFolderRepositoryProvider.get(), this.provideDBAccountRepositoryProvider.get(), getGetContactsInteractor());
    }

    private GetContactsInteractor getGetContactsInteractor() {
        return AccountModule_ProvideGetContactInteractorFactory.proxyProvideGetContactInteractor(this.accountModule, getAvatarRepository(), getContactStore());
    }

    /**
     * The HTTP client provider comes from AppModule's proxy on each call, not from the stored
     * provideOkHttpClientProvider.
     */
    private IAutoConfigGateway getIAutoConfigGateway() {
        return AutoconfigModule_ProvideAutoconfigGatewayFactory.proxyProvideAutoconfigGateway(this.autoconfigModule, AppModule_ProvideOkHttpClientProviderFactory.proxyProvideOkHttpClientProvider(this.appModule));
    }

    /**
     * Its only caller is ComposeFragment injection. It mixes memoized shared objects with per-call
     * ones: getMessageInteractor2 builds a new MessageInteractor rather than reusing
     * provideMessageInteractorProvider, and the security, certificate and crypto values come from
     * AppModule proxies. The arguments are positional and must keep the LettersModule method's
     * order.
     */
    private IComposeContractor.IComposePresenter getIComposePresenter() {
        return LettersModule_ProvideComposePresenterFactory.proxyProvideComposePresenter(this.lettersModule, this.provideAccountComposeInteractorProvider.get(), this.provideLoadMessageComposeInteractorProvider.get(), this.provideFillComposeInteractorProvider.get(), this.provideSignatureComposeInteractorProvider.get(), this.provideMainComposeInteractorProvider.get(), this.provideContactSuggestionRepositoryProvider.get(), this.provideDraftInteractorProvider.get(), this.provideAnalyticsInteractorProvider.get(), this.provideResourceInteractorProvider.get(), this.provideRx2SchedulerProvider.get(), this.provideFeedbackProvider.get(), getMessageInteractor2(), this.providerViewerMessageInteractorProvider.get(), this.provideReceiveMessageInteractorProvider.get(), this.provideDbAttachmentRepositoryProvider.get(), this.provideAttachmentStorageInteractorProvider.get(), this.provideDBFolderRepositoryProvider.get(), this.provideMessageTransportProvider.get(), this.provideAttachmentInteractorProvider.get(), getRxSecuritySettingsRepository(), AppModule_ProvideRxStoreRepositoryFactory.proxyProvideRxStoreRepository(this.appModule), AppModule_ProvideRxPersonalCertificateRepositoryFactory.proxyProvideRxPersonalCertificateRepository(this.appModule), AppModule_ProvideCryptoSettingsProviderFactory.proxyProvideCryptoSettingsProvider(this.appModule), AppModule_ProvideRxCertificateRepositoryFactory.proxyProvideRxCertificateRepository(this.appModule), getCertificateInfoRepository(), AppModule_ProvideCertificateValidatorFactory.proxyProvideCertificateValidator(this.appModule));
    }

    /**
     * Wraps a new FoldersInteractor through LettersModule's proxy. It serves the folders
     * presenter, the selection interactor and MainAcComponentImpl.
     */
    private IFoldersInteractor getIFoldersInteractor() {
        return LettersModule_ProvideFolderInteractorFactory.proxyProvideFolderInteractor(this.lettersModule, getFoldersInteractor());
    }

    private IFoldersPresenter getIFoldersPresenter() {
        return LettersModule_ProvideFoldersPresenterFactory.proxyProvideFoldersPresenter(this.lettersModule, getFoldersPresenter());
    }

    /**
     * Feeds the draft and with-parent send interactors. Each of those calls builds its own
     * connection repository over the shared connection, account, folder and message repositories.
     */
    private ImapConnectionRepository getImapConnectionRepository() {
        return DomainModule_ProvideImapConnectionRepoFactory.proxyProvideImapConnectionRepo(this.domainModule, this.provideConnectionRepositoryProvider.get(), this.provideDBAccountRepositoryProvider.get(), this.provideDBFolderRepositoryProvider.get(), this.provideDBMessageRepositoryProvider.get());
    }

    /**
     * Not cached. It takes a new AccountsHelper and the TLS-blocked value from AppModule's proxy,
     * together with the memoized private data store.
     */
    private LdapConnectionRepository getLdapConnectionRepository() {
        return AccountModule_ProvideLdapConnectionRepositoryFactory.proxyProvideLdapConnectionRepository(this.accountModule, getAccountsHelper(), this.providePrivateDataStoreProvider.get(), AppModule_ProvideTLSConnectionBlockedFactory.proxyProvideTLSConnectionBlocked(this.appModule));
    }

    /**
     * Calls the constructor directly on every call, with a new AccountsHelper and a new avatar
     * interactor. Its only caller is getSearchResponseMapper.
     */
    private LetterUIMapper getLetterUIMapper() {
        return new LetterUIMapper(getAccountsHelper(), this.provideResourceInteractorProvider.get(), getGetAvatarFromSourcesInteractor());
    }

    /**
     * Not cached. It serves newMailBoxFragmentRouter and AuthActComponentImpl.mailBoxRepository,
     * so each of those gets its own repository.
     */
    private MailBoxRepository getMailBoxRepository() {
        return AppModule_ProvideMailBoxRepositoryFactory.proxyProvideMailBoxRepository(this.appModule, this.provideResourceInteractorProvider.get());
    }

    /**
     * The raw (Provider) cast is needed because a Provider of the builder type is not, under
     * Java's invariant generics, a Provider of AndroidInjector.Factory; at runtime the builder
     * must actually be such a factory. Collections.singletonMap gives an immutable one-entry map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
        return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(MailViewerFragment.class, (Provider) this.mailViewerFragmentSubcomponentBuilderProvider);
    }

    /**
     * Same raw-cast reasoning as the Fragment map, for the service builder provider. The resulting
     * map holds exactly one key.
     */
    private Map<Class<? extends android.app.Service>, Provider<AndroidInjector.Factory<? extends android.app.Service>>> getMapOfClassOfAndProviderOfFactoryOf2() {
        return Collections.<Class<? extends android.app.Service>, Provider<AndroidInjector.Factory<? extends android.app.Service>>>singletonMap(NewMessagesActionService.class, (Provider) this.newMessagesActionServiceSubcomponentBuilderProvider);
    }

    /**
     * Not cached. ComposeFragment, MessageService and MailViewerFragment injection each receive
     * their own transformer built with the memoized Context.
     */
    private MessageIntentTransformer getMessageIntentTransformer() {
        return InteractorsModule_ProvideMessageIntentTransformerFactory.proxyProvideMessageIntentTransformer(this.interactorsModule, this.contextProvider.get());
    }

    /**
     * Calls the constructor directly, so each call gives a new MessageInteractor, distinct from
     * the shared instance behind provideMessageInteractorProvider. Its only caller is
     * getIComposePresenter.
     */
    private MessageInteractor getMessageInteractor2() {
        return new MessageInteractor(this.provideDBMessageRepositoryProvider.get(), this.provideImapGatewayProvider.get());
    }

    /**
     * Called by the event-reply, draft and with-parent send getters, each of which receives its
     * own repository over four memoized providers.
     */
    private MessageRepository getMessageRepository() {
        return DomainModule_ProvideMessageRepositoryFactory.proxyProvideMessageRepository(this.domainModule, this.provideReceiveMessageInteractorProvider.get(), this.provideDBFolderRepositoryProvider.get(), this.provideDBAccountRepositoryProvider.get(), this.provideMessageInteractorProvider.get());
    }


  /**
   * Not cached. Each call takes the selection repository, letters interactor and IMAP gateway from
   * memoized providers, plus a fresh folders interactor.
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
   * The session repository, send gateway and properties repository come from DomainModule proxies
   * on this call, together with the shared credential repository.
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
   * The suffix 2 separates it from the public getSendMessageInteractor, which wraps this result in
   * its Rx form. Context and a fresh SendToMessageMapper are passed alongside the gateways.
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

  /**
   * Builds the draft sender from fresh message, IMAP-connection and parent-mapper objects plus the
   * shared credential and attachment repositories. Its only caller is
   * getRxSendMessageDraftInteractor.
   */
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
   * Has the widest argument list of the send getters. Message interceptors and the parent mapper
   * are built per call, and the argument order must match the DomainModule method.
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
   * Wraps a newly built event-reply sender, so each MessageService injection receives its own
   * chain.
   */
  private RxSendMessageEventReplyInteractor getRxSendMessageEventReplyInteractor() {
    return DomainModule_ProvideRxSendMessageEventReplyInteractorFactory
        .proxyProvideRxSendMessageEventReplyInteractor(
            domainModule, getSendMessageEventReplyInteractor());
  }

  /**
   * Wraps a newly built with-parent sender through DomainModule's Rx proxy for MessageService
   * injection.
   */
  private RxSendMessageWithParentInteractor getRxSendMessageWithParentInteractor() {
    return DomainModule_ProvideRxSendMessageWithParentInteractorFactory
        .proxyProvideRxSendMessageWithParentInteractor(
            domainModule, getSendMessageWithParentInteractor());
  }

  /**
   * Differs from getSendToMessageMapper in also taking message interceptors from AppModule's
   * proxy. It is used by the draft and with-parent senders.
   */
  private ParentSendToMessageMapper getParentSendToMessageMapper() {
    return DomainModule_ProvideParentSendToMimeMessageMapperFactory
        .proxyProvideParentSendToMimeMessageMapper(
            domainModule,
            AppModule_ProvideMessageInterceptorsFactory.proxyProvideMessageInterceptors(appModule),
            provideAttachmentRepositoryProvider.get());
  }

  /**
   * Takes only the shared attachment repository. It is used by getSendMessageInteractor2 and
   * getSendOutgoingMessageInteractor.
   */
  private SendToMessageMapper getSendToMessageMapper() {
    return DomainModule_ProvideSendToMimeMessageMapperFactory
        .proxyProvideSendToMimeMessageMapper(
            domainModule, provideAttachmentRepositoryProvider.get());
  }

  /**
   * Each call wraps a fresh draft sender built by getSendMessageDraftInteractor.
   */
  private RxSendMessageDraftInteractor getRxSendMessageDraftInteractor() {
    return DomainModule_ProvideRxSendMessageDraftInteractorFactory
        .proxyProvideRxSendMessageDraftInteractor(domainModule, getSendMessageDraftInteractor());
  }

  /**
   * Not cached. Its only caller is getRxSecuritySettingsRepository. The stored
   * provideSecuritySettingsRepositoryProvider is a separate bare factory with the same inputs.
   */
  private SecuritySettingsRepository getSecuritySettingsRepository() {
    return AppModule_ProvideSecuritySettingsRepositoryFactory
        .proxyProvideSecuritySettingsRepository(appModule, contextProvider.get());
  }

  /**
   * Its only caller is getIComposePresenter. The check-signature factory uses
   * provideRxSecuritySettingsRepositoryProvider instead.
   */
  private RxSecuritySettingsRepository getRxSecuritySettingsRepository() {
    return AppModule_ProvideRxSecuritySettingsRepositoryFactory
        .proxyProvideRxSecuritySettingsRepository(appModule, getSecuritySettingsRepository());
  }

  /**
   * Shared by MainAcComponentImpl and AccountAcComponentImpl, each call building a new plain
   * repository underneath.
   */
  private RxFolderSettingsRepository getRxFolderSettingsRepository() {
    return AppModule_ProvideRxFolderSettingsRepositoryFactory
        .proxyProvideRxFolderSettingsRepository(appModule, getFolderSettingsRepository());
  }

  /**
   * Called each time SecuritySettingsAcComponentImpl.securitySettingsPresenter runs, with a fresh
   * certificate info repository.
   */
  private SecuritySettingsPresenter getSecuritySettingsPresenter() {
    return AppModule_ProvideSecuritySettingsPresenterFactory.proxyProvideSecuritySettingsPresenter(
        appModule, getCertificateInfoRepository());
  }

  /**
   * Each call builds a new LetterUIMapper, and with it a new AccountsHelper and avatar interactor.
   */
  private SearchResponseMapper getSearchResponseMapper() {
    return LettersModule_ProvideSearchResponseMapperFactory.proxyProvideSearchResponseMapper(
        lettersModule, getLetterUIMapper());
  }

  /**
   * Called each time SearchAcComponentImpl.searchPresenter runs. The remote and local search
   * interactors are memoized, while the response mapper is new on each call.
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
   * Reads attachmentModule together with three memoized providers. Each ProgressDialogFragment
   * injection gets its own presenter.
   */
  private ProgressPresenter getProgressPresenter() {
    return AttachmentModule_ProvideProgressPresenterFactory.proxyProvideProgressPresenter(
        attachmentModule,
        provideRx2SchedulerProvider.get(),
        provideDownloadAttachmentInteractorProvider.get(),
        provideDownloadProgressStatusProvider.get());
  }

  /**
   * Wraps a fresh SelectionInteractorImpl through LettersModule's proxy for MainAcComponentImpl.
   */
  private SelectionInteractor getSelectionInteractor() {
    return LettersModule_ProvideSelectionInteractorFactory.proxyProvideSelectionInteractor(
        lettersModule, getSelectionInteractorImpl());
  }

  /**
   * The argument order here is outgoing repository, UUID provider, attachment storage. The
   * with-parent variant below uses a different order, so each must match its own module method.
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
   * The order here is outgoing repository, attachment storage, UUID provider, attachment
   * repository, which differs from getSaveOutgoingMessageInteractor.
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
   * Combines five memoized DB-level repositories. It is called by both save getters, by
   * getQueuesRepository and by getSendOutgoingMessageInteractor, each receiving its own object.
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
   * Built from the shared attachment storage interactor, the attachment repository and the
   * Context, again on every call.
   */
  private OutgoingAttachmentStorage getOutgoingAttachmentStorage() {
    return DomainModule_ProvideOutgoingAttachmentStorageFactory
        .proxyProvideOutgoingAttachmentStorage(
            domainModule,
            provideAttachmentStorageInteractorProvider.get(),
            provideAttachmentRepositoryProvider.get(),
            contextProvider.get());
  }

  /**
   * Not cached. App and MessageService injection each receive their own instance built from the
   * memoized Context.
   */
  private OutgoingSync getOutgoingSync() {
    return DomainModule_ProvideOutgoingSyncFactory.proxyProvideOutgoingSync(
        domainModule, contextProvider.get());
  }

  /**
   * Takes only the Context through AccountModule's proxy. Its only caller is injectApp.
   */
  private Sync getSync() {
    return AccountModule_ProvideLdapSyncFactory.proxyProvideLdapSync(
        accountModule, contextProvider.get());
  }

  /**
   * Each call builds a new avatar repository and contact store over the shared DB contact
   * repository. It serves App, SyncContactsService and MainAcComponentImpl.
   */
  private SyncContactsInteractor getSyncContactsInteractor() {
    return AccountModule_ProvideSyncContactInteractorFactory.proxyProvideSyncContactInteractor(
        accountModule,
        getAvatarRepository(),
        getContactStore(),
        provideDBContactRepositoryProvider.get());
  }

  /**
   * Its only caller is ImapIdleService injection. It calls the static constructor helper directly,
   * so the idle service holds its own repository rather than the memoized one from
   * provideSystemAccountsRepositoryProvider.
   */
  private SystemAccountsRepository getSystemAccountsRepository2() {
    return SystemAccountsRepository_Factory.newSystemAccountsRepository(
        contextProvider.get(), AccountManagerProvider.get());
  }

  /**
   * The Google sign-up manager comes from AppModule's proxy on each call. The analytics utilities
   * and scheduler are the shared instances.
   */
  private NewMailBoxRouteFactory getNewMailBoxRouteFactory() {
    return AppModule_ProvideNewMailBoxRouteFactoryFactory.proxyProvideNewMailBoxRouteFactory(
        appModule,
        provideAnalyticsSendUtilsProvider.get(),
        AppModule_ProvideGoogleSignUpManagerFactory.proxyProvideGoogleSignUpManager(appModule),
        provideRx2SchedulerProvider.get());
  }

  /**
   * Calls the public getSendOutgoingMessageInteractor, which builds its own outgoing repository.
   * One queues repository therefore triggers two separate getOutgoingRepository calls.
   */
  private QueuesRepository getQueuesRepository() {
    return DomainModule_ProvideQueuesRepositoryFactory.proxyProvideQueuesRepository(
        domainModule,
        getAccountRepository2(),
        getOutgoingRepository(),
        getSendOutgoingMessageInteractor());
  }

  /**
   * Its only caller is MessageService injection. The message factory comes from DomainModule's
   * proxy on each call, and the other dependencies are memoized providers.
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

/**
 * Application-level component. It keeps the module instances taken from its Builder and one
 * provider per binding, and initialize sets all of them. Some providers are passed through
 * DoubleCheck.provider and some are kept as bare factories. Keep each binding's current form when editing,
 * because the two are not interchangeable here.
 */

    private void initialize(final Builder builder) {
        // Statement order is a rule here: a create() call captures each provider field's value at
        // that moment, so a field read before its own assignment is passed as null. Context is set
        // first because most later factories need it.
        this.contextProvider = dagger.internal.DoubleCheck.provider(AppModule_ContextFactory.create(builder.appModule));
        // Must follow contextProvider, whose value this factory captures. The DB folder, account,
        // contact and message repositories later take this provider.
        this.provideMailDatabaseProvider =
                dagger.internal.DoubleCheck.provider(
                        MailDatabaseModule_ProvideMailDatabaseFactory.create(
                                builder.mailDatabaseModule, contextProvider));
        // Needs contextProvider. It comes before the smart repository, which takes it as its only
        // input.
        this.provideResourceInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        ResourceModule_ProvideResourceInteractorFactory.create(
                                builder.resourceModule, contextProvider));
        // Bare factory. Its only consumer is provideSmartRepositoryProvider, so the smart
        // repository is effectively built once.
        this.smartRepositoryProvider = SmartRepository_Factory.create(provideResourceInteractorProvider);
        this.provideSmartRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        DatabaseModule_ProvideSmartRepositoryFactory.create(
                                builder.databaseModule, smartRepositoryProvider));
        // Captures the database, smart and resource providers, so all three must already be
        // assigned. For example, moving this above 1056 would hand the factory a null smart
        // provider.
        this.provideDBFolderRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        DatabaseModule_ProvideDBFolderRepositoryFactory.create(
                                builder.databaseModule,
                                provideMailDatabaseProvider,
                                provideSmartRepositoryProvider,
                                provideResourceInteractorProvider));
        // Has no provider inputs, so its position is free. It must still precede every later
        // factory that captures it, starting with currentMailboxInfoRepositoryProvider.
        this.provideRx2SchedulerProvider =
                dagger.internal.DoubleCheck.provider(Rx2JavaModule_ProvideRx2SchedulerFactory.create(builder.rx2JavaModule));
        // This is not passed through DoubleCheck.provider. Every get() builds a fresh
        // MailViewerFragmentSubcomponentBuilder.
        this.mailViewerFragmentSubcomponentBuilderProvider =
                new Provider<FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder get() {
                        return new MailViewerFragmentSubcomponentBuilder();
                    }
                };
        // Like the fragment builder provider, this one is not memoized. Each
        // NewMessagesActionService injection seeds a new builder and gets its own subcomponent.
        this.newMessagesActionServiceSubcomponentBuilderProvider =
                new Provider<ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder>() {
                    @Override
                    public ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder get() {
                        return new NewMessagesActionServiceSubcomponentBuilder();
                    }
                };
        // Placed before the analytics gateway, which takes it as an argument. The about presenter,
        // ComposeActivity and MainActivity read the same onboarding instance later.
        this.provideOnboardingSettingsProvider =
                dagger.internal.DoubleCheck.provider(AppModule_ProvideOnboardingSettingsFactory.create(builder.appModule));
        this.provideAnalyticsGatewayProvider =
                dagger.internal.DoubleCheck.provider(
                        AppModule_ProvideAnalyticsGatewayFactory.create(
                                builder.appModule,
                                provideOnboardingSettingsProvider,
                                contextProvider));
        // AccountModule turns the memoized Context into an AccountManager. The bare
        // system-accounts factory on the next statement captures this provider.
        this.AccountManagerProvider =
                dagger.internal.DoubleCheck.provider(
                        AccountModule_AccountManagerFactory.create(
                                builder.accountModule, contextProvider));
        this.systemAccountsRepositoryProvider =
                SystemAccountsRepository_Factory.create(contextProvider, AccountManagerProvider);
        // Memoizes the module's result over the bare factory, so every consumer of this field
        // shares one system accounts repository.
        this.provideSystemAccountsRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        AccountModule_ProvideSystemAccountsRepositoryFactory.create(
                                builder.accountModule, systemAccountsRepositoryProvider));
        // Needs the database and smart providers. Almost every later provider takes this one, so
        // it must come early in initialize.
        this.provideDBAccountRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        DatabaseModule_ProvideDBAccountRepositoryFactory.create(
                                builder.databaseModule,
                                provideMailDatabaseProvider,
                                provideSmartRepositoryProvider));
        // The cryptographer must be set before the private data store factory, which captures it
        // on the next statement together with the system accounts repository.
        this.provideDataCryptographerProvider =
                dagger.internal.DoubleCheck.provider(
                        CryptographerModule_ProvideDataCryptographerFactory.create(
                                builder.cryptographerModule, contextProvider));
        this.providePrivateDataStoreProvider =
                dagger.internal.DoubleCheck.provider(
                        CryptographerModule_ProvidePrivateDataStoreFactory.create(
                                builder.cryptographerModule,
                                provideDataCryptographerProvider,
                                provideSystemAccountsRepositoryProvider));
        // Captures the DB account repository, so it follows that assignment. It must precede the
        // store factory, which takes it.
        this.providesNotificationChannelsManagerProvider =
                dagger.internal.DoubleCheck.provider(
                        NotificationModule_ProvidesNotificationChannelsManagerFactory.create(
                                builder.notificationModule,
                                contextProvider,
                                provideDBAccountRepositoryProvider));
        // Kept bare, so each get() goes back to AppModule's factory. It is assigned just before
        // its first consumer, the store factory.
        this.provideTLSConnectionBlockedProvider = AppModule_ProvideTLSConnectionBlockedFactory.create(builder.appModule);
        // Takes four inputs that are all assigned above. The bare connection repository factory on
        // the next statement depends on it.
        this.provideStoreFactoryProvider =
                dagger.internal.DoubleCheck.provider(
                        ImapModule_ProvideStoreFactoryFactory.create(
                                builder.imapModule,
                                provideDBAccountRepositoryProvider,
                                providePrivateDataStoreProvider,
                                providesNotificationChannelsManagerProvider,
                                provideTLSConnectionBlockedProvider));
        this.connectionRepositoryProvider = ConnectionRepository_Factory.create(provideStoreFactoryProvider);
        this.provideConnectionRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        ImapModule_ProvideConnectionRepositoryFactory.create(
                                builder.imapModule, connectionRepositoryProvider));
        // Captures the connection repository and the notification channels manager, so both must
        // be assigned first. The memoized wrapper follows.
        this.removeAccountInteractorProvider =
                RemoveAccountInteractor_Factory.create(
                        provideDBAccountRepositoryProvider,
                        provideSystemAccountsRepositoryProvider,
                        provideConnectionRepositoryProvider,
                        providesNotificationChannelsManagerProvider);
        this.provideRemoveAccountInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        AccountModule_ProvideRemoveAccountInteractorFactory.create(
                                builder.accountModule, removeAccountInteractorProvider));
        // Needs provideRemoveAccountInteractorProvider, which is why account removal is wired
        // first. Its memoized wrapper is injected into App.
        this.systemAccountChangeInteractorProvider =
                SystemAccountChangeInteractor_Factory.create(
                        provideSystemAccountsRepositoryProvider,
                        provideDBAccountRepositoryProvider,
                        provideRemoveAccountInteractorProvider);
        this.provideSystemAccountChangeInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        AccountModule_ProvideSystemAccountChangeInteractorFactory.create(
                                builder.accountModule, systemAccountChangeInteractorProvider));
        // All five inputs are assigned above. The move, side-menu, letters and sync providers
        // later capture this field.
        this.currentMailboxInfoRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        AccountModule_CurrentMailboxInfoRepositoryFactory.create(
                                builder.accountModule,
                                provideSmartRepositoryProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideResourceInteractorProvider,
                                provideRx2SchedulerProvider));
        // Memoized from the Context. It is shared by the IMAP sync gateway, AuthorizationActivity,
        // MainAcComponentImpl and the mail viewer presenter.
        this.provideNetworkStateReceiverProvider =
                dagger.internal.DoubleCheck.provider(
                        NetworkStateModule_ProvideNetworkStateReceiverFactory.create(
                                builder.networkStateModule, contextProvider));
        // Captures the network state receiver assigned just above and the Rx2 scheduler.
        this.provideImapMessagesSyncGatewayProvider =
                dagger.internal.DoubleCheck.provider(
                        ImapModule_ProvideImapMessagesSyncGatewayFactory.create(
                                builder.imapModule,
                                contextProvider,
                                provideNetworkStateReceiverProvider,
                                provideRx2SchedulerProvider));
        // Module fields are copied here and further down. The factories in this method use builder
        // fields instead, so moving these assignments only matters for the getters, which run
        // after construction.
        this.accountModule = builder.accountModule;
        this.domainModule = builder.domainModule;
        // Client, lookup and well-known are memoized separately. The remote repository on the
        // following statement captures all three, so they come first.
        this.provideClientProvider = dagger.internal.DoubleCheck.provider(CalendarModule_ProvideClientFactory.create(builder.calendarModule));
        this.provideLookupProvider = dagger.internal.DoubleCheck.provider(CalendarModule_ProvideLookupFactory.create(builder.calendarModule));
        this.provideWellKnownProvider = dagger.internal.DoubleCheck.provider(CalendarModule_ProvideWellKnownFactory.create(builder.calendarModule));
        this.provideRemoteRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        CalendarModule_ProvideRemoteRepositoryFactory.create(
                                builder.calendarModule,
                                provideClientProvider,
                                provideLookupProvider,
                                provideWellKnownProvider));
        this.provideAccountsTypeProvider =
                dagger.internal.DoubleCheck.provider(
                        CalendarModule_ProvideAccountsTypeProviderFactory.create(
                                builder.calendarModule, contextProvider));
        // Combines the accounts type provider, Context and private data store. The Android
        // calendar repository and the calendar interactor below capture it.
        this.provideAccountsRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        CalendarModule_ProvideAccountsRepositoryFactory.create(
                                builder.calendarModule,
                                provideAccountsTypeProvider,
                                contextProvider,
                                providePrivateDataStoreProvider));
        this.provideCalendarAndroidRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        CalendarModule_ProvideCalendarAndroidRepositoryFactory.create(
                                builder.calendarModule,
                                provideAccountsRepositoryProvider,
                                contextProvider));
        this.provideDatabaseRepositoryProvider =
                dagger.internal.DoubleCheck.provider(CalendarModule_ProvideDatabaseRepositoryFactory.create(builder.calendarModule, contextProvider));
        this.provideSyncSettingsRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        CalendarModule_ProvideSyncSettingsRepositoryFactory.create(
                                builder.calendarModule, contextProvider));
        // Captures six providers, including the analytics gateway set earlier in this method. One
        // shared calendar interactor goes to App and calendarInteractor().
        this.provideCalendarInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        CalendarModule_ProvideCalendarInteractorFactory.create(
                                builder.calendarModule,
                                provideRemoteRepositoryProvider,
                                provideCalendarAndroidRepositoryProvider,
                                provideDatabaseRepositoryProvider,
                                provideAccountsRepositoryProvider,
                                provideSyncSettingsRepositoryProvider,
                                provideAnalyticsGatewayProvider));
        this.autoconfigModule = builder.autoconfigModule;
        this.appModule = builder.appModule;
        // Bare factory. Because providePsnBackendServiceProvider memoizes its own result, this
        // factory's get() runs once through that path.
        this.provideOkHttpClientProvider = AppModule_ProvideOkHttpClientProviderFactory.create(builder.appModule);
        this.providePsnBackendServiceProvider =
                dagger.internal.DoubleCheck.provider(
                        AppModule_ProvidePsnBackendServiceProviderFactory.create(
                                builder.appModule, provideOkHttpClientProvider));
        this.providePBMGatewayProvider =
                dagger.internal.DoubleCheck.provider(
                        AppModule_ProvidePBMGatewayFactory.create(
                                builder.appModule, providePsnBackendServiceProvider));
        // Backend interactor over its gateway, resources, accounts, private data and analytics.
        // App, ImapIdleService, AuthorizationActivity and getFCMMessageInteractor share it.
        this.providePBMInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        AppModule_ProvidePBMInteractorFactory.create(
                                builder.appModule,
                                providePBMGatewayProvider,
                                provideResourceInteractorProvider,
                                provideDBAccountRepositoryProvider,
                                providePrivateDataStoreProvider,
                                provideAnalyticsGatewayProvider));
        this.provideCrashlyticsProvider =
                dagger.internal.DoubleCheck.provider(
                        AppModule_ProvideCrashlyticsFactory.create(
                                builder.appModule, provideResourceInteractorProvider));
        // Memoized status receiver, shared by App, getStatusReceiver, the progress presenter and
        // MailViewerFragment.
        this.provideDownloadProgressStatusProvider =
                dagger.internal.DoubleCheck.provider(AppModule_ProvideDownloadProgressStatusFactory.create(builder.appModule, contextProvider));
        this.provideDBContactRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        DatabaseModule_ProvideDBContactRepositoryFactory.create(
                                builder.databaseModule, provideMailDatabaseProvider));
        this.attachmentModule = builder.attachmentModule;
        // Uses builder.dBModule, a module separate from databaseModule. It follows the mail
        // database provider, whose value it captures.
        this.provideDbAttachmentRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        DBModule_ProvideDbAttachmentRepositoryFactory.create(
                                builder.dBModule, provideMailDatabaseProvider));
        this.provideDisabledFetchRepositoryProvider =
                dagger.internal.DoubleCheck.provider(DatabaseModule_ProvideDisabledFetchRepositoryFactory.create(builder.databaseModule));
        // Captures the disabled-fetch repository assigned just above. The IMAP controller and
        // attachment content factories take this fetch interactor.
        this.provideFetchInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        InteractorsModule_ProvideFetchInteractorFactory.create(
                                builder.interactorsModule, provideDisabledFetchRepositoryProvider));
        // Captures the smart, database, account and folder providers, all assigned above. Most
        // message-related providers after this read it.
        this.provideDBMessageRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        DatabaseModule_ProvideDBMessageRepositoryFactory.create(
                                builder.databaseModule,
                                provideSmartRepositoryProvider,
                                provideMailDatabaseProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider));
        // Bare validator factory captured by the IMAP controller and the mail viewer presenter.
        // getContentTypeValidator and MailViewerFragment call the proxy directly.
        this.provideContentTypeValidatorProvider = AppModule_ProvideContentTypeValidatorFactory.create(builder.appModule);
        // Captures ten provider fields. The content-type validator and fetch interactor were set
        // just above so that none of them is null at this point.
        this.imapControllerProvider =
                ImapController_Factory.create(
                        contextProvider,
                        provideDBAccountRepositoryProvider,
                        provideDBFolderRepositoryProvider,
                        provideDBContactRepositoryProvider,
                        provideConnectionRepositoryProvider,
                        provideDbAttachmentRepositoryProvider,
                        provideDBMessageRepositoryProvider,
                        provideImapMessagesSyncGatewayProvider,
                        provideContentTypeValidatorProvider,
                        provideFetchInteractorProvider);
        // Memoizing here means the app holds one controller built from the bare IMAP controller
        // factory, even though several providers capture this field.
        this.mailBoxControllerProvider =
                dagger.internal.DoubleCheck.provider(ImapModule_MailBoxControllerFactory.create(builder.imapModule, imapControllerProvider));
        // Combines the smart repository with the shared mailbox controller. From here on, most
        // interactors take this gateway.
        this.provideImapGatewayProvider =
                dagger.internal.DoubleCheck.provider(
                        ImapModule_ProvideImapGatewayFactory.create(
                                builder.imapModule,
                                provideSmartRepositoryProvider,
                                mailBoxControllerProvider));
        this.provideAttachmentContentProvider =
                dagger.internal.DoubleCheck.provider(
                        AttachmentModule_ProvideAttachmentContentFactory.create(
                                builder.attachmentModule,
                                provideDbAttachmentRepositoryProvider,
                                provideFetchInteractorProvider,
                                provideDBMessageRepositoryProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideImapGatewayProvider));
        this.provideStorageIntentProvider =
                dagger.internal.DoubleCheck.provider(AttachmentModule_ProvideStorageIntentFactory.create(builder.attachmentModule));
        // Needs the attachment content and storage intent providers from the two statements above.
        // The download, attachment and fetch-messages providers then capture it.
        this.provideAttachmentStorageInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        AttachmentModule_ProvideAttachmentStorageInteractorFactory.create(
                                builder.attachmentModule,
                                contextProvider,
                                provideAttachmentContentProvider,
                                provideStorageIntentProvider));
        this.downloadAttachmentInteractorImplProvider =
                DownloadAttachmentInteractorImpl_Factory.create(
                        provideDbAttachmentRepositoryProvider, provideAttachmentStorageInteractorProvider);
        this.provideDownloadAttachmentInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        AttachmentModule_ProvideDownloadAttachmentInteractorFactory.create(
                                builder.attachmentModule, downloadAttachmentInteractorImplProvider));
        this.interactorsModule = builder.interactorsModule;
        // Built from the private data store and the DB account repository. Every send getter
        // receives this memoized credential repository.
        this.provideCredentialRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        AccountModule_ProvideCredentialRepositoryFactory.create(
                                builder.accountModule,
                                providePrivateDataStoreProvider,
                                provideDBAccountRepositoryProvider));
        // Shares mailBoxControllerProvider with the IMAP gateway. The send and outgoing getters
        // read it.
        this.provideMessageGatewayProvider =
                dagger.internal.DoubleCheck.provider(
                        ImapModule_ProvideMessageGatewayFactory.create(
                                builder.imapModule,
                                provideDBAccountRepositoryProvider,
                                mailBoxControllerProvider));
        this.provideMessageFetcherProvider =
                dagger.internal.DoubleCheck.provider(AppModule_ProvideMessageFetcherFactory.create(builder.appModule, contextProvider));
        // Captures the message fetcher assigned just above, together with the shared repositories
        // and IMAP gateway.
        this.provideReceiveMessageInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        DomainModule_ProvideReceiveMessageInteractorFactory.create(
                                builder.domainModule,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideDBMessageRepositoryProvider,
                                provideMessageFetcherProvider,
                                provideImapGatewayProvider));
        this.messageInteractorProvider =
                MessageInteractor_Factory.create(
                        provideDBMessageRepositoryProvider, provideImapGatewayProvider);
        // Memoizes the module's wrapper over the bare MessageInteractor factory. This is the
        // shared IMessageInteractor that getMessageInteractor and the viewer receive.
        this.provideMessageInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        DomainModule_ProvideMessageInteractorFactory.create(
                                builder.domainModule, messageInteractorProvider));
        // Captures the attachment storage interactor and the mailbox controller. It must precede
        // the attachment repository, which takes it.
        this.provideAttachmentInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        DomainModule_ProvideAttachmentInteractorFactory.create(
                                builder.domainModule,
                                provideDbAttachmentRepositoryProvider,
                                provideDBMessageRepositoryProvider,
                                provideImapGatewayProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                contextProvider,
                                provideAttachmentStorageInteractorProvider,
                                mailBoxControllerProvider));
        // Takes seven providers, including the attachment interactor from the previous statement.
        // The send, save and mapper getters read this repository.
        this.provideAttachmentRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        AttachmentModule_ProvideAttachmentRepositoryFactory.create(
                                builder.attachmentModule,
                                provideDbAttachmentRepositoryProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBMessageRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideAttachmentInteractorProvider,
                                provideAttachmentStorageInteractorProvider,
                                mailBoxControllerProvider));
        // Built from the private data store and the bare TLS-blocked factory. AuthManager and the
        // transport interactor share it.
        this.provideSmtpGatewayProvider =
                dagger.internal.DoubleCheck.provider(
                        ImapModule_ProvideSmtpGatewayFactory.create(
                                builder.imapModule,
                                providePrivateDataStoreProvider,
                                provideTLSConnectionBlockedProvider));
        this.provideNotificationGroupManagerProvider =
                dagger.internal.DoubleCheck.provider(
                        RepositoriesModule_ProvideNotificationGroupManagerFactory.create(
                                builder.repositoriesModule, contextProvider));
        this.resourceRepositoryImplProvider = ResourceRepositoryImpl_Factory.create(contextProvider);
        this.provideResourceRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        RepositoriesModule_ProvideResourceRepositoryFactory.create(
                                builder.repositoriesModule, resourceRepositoryImplProvider));
        // Captures the group manager and resource repository assigned just above, plus the
        // repositories and scheduler.
        this.notificationNewMessageManagerImplProvider =
                NotificationNewMessageManagerImpl_Factory.create(
                        contextProvider,
                        provideNotificationGroupManagerProvider,
                        provideResourceRepositoryProvider,
                        provideDBMessageRepositoryProvider,
                        provideDBFolderRepositoryProvider,
                        provideDBAccountRepositoryProvider,
                        provideRx2SchedulerProvider);
        // Memoized new-message notification manager. The sync, notification and FCM interactors,
        // the notification-action interactor and getNotificationNewMessageManager share it.
        this.provideNotificationNewMessageManagerProvider =
                dagger.internal.DoubleCheck.provider(
                        RepositoriesModule_ProvideNotificationNewMessageManagerFactory.create(
                                builder.repositoriesModule, notificationNewMessageManagerImplProvider));
        // The next five assignments form a chain of bare factories ending in the avatar interactor
        // factory. None of them is memoized, and each takes the one before it.
        this.provideAvatarRepositoryProvider = AccountModule_ProvideAvatarRepositoryFactory.create(builder.accountModule, contextProvider);
        this.provideLdapProtocolProvider = AccountModule_ProvideLdapProtocolFactory.create(builder.accountModule);
        // Bare helper factory capturing currentMailboxInfoRepositoryProvider, which is set above.
        // The LDAP repository and settings implementation factories read it.
        this.provideAccountHelperProvider =
                AccountModule_ProvideAccountHelperFactory.create(
                        builder.accountModule,
                        provideDBAccountRepositoryProvider,
                        currentMailboxInfoRepositoryProvider,
                        provideSmartRepositoryProvider);
        this.provideLdapConnectionRepositoryProvider =
                AccountModule_ProvideLdapConnectionRepositoryFactory.create(
                        builder.accountModule,
                        provideAccountHelperProvider,
                        providePrivateDataStoreProvider,
                        provideTLSConnectionBlockedProvider);
        this.provideContactStoreProvider =
                AccountModule_ProvideContactStoreFactory.create(
                        builder.accountModule, provideLdapProtocolProvider, provideLdapConnectionRepositoryProvider);
        this.provideGetContactInteractorProvider =
                AccountModule_ProvideGetContactInteractorFactory.create(
                        builder.accountModule, provideAvatarRepositoryProvider, provideContactStoreProvider);
        // Last bare link of the contacts chain. Its only consumer is the sync message module
        // implementation factory on the next statement.
        this.provideGetAvatarFromSourcesInteractorProvider =
                SyncModule_ProvideGetAvatarFromSourcesInteractorFactory.create(
                        builder.syncModule,
                        provideDBFolderRepositoryProvider,
                        provideDBAccountRepositoryProvider,
                        provideGetContactInteractorProvider);
        this.syncMessageModuleImplProvider =
                SyncMessageModuleImpl_Factory.create(
                        provideImapGatewayProvider,
                        provideGetAvatarFromSourcesInteractorProvider,
                        provideAnalyticsGatewayProvider);
        // Memoizing this wrapper means the bare chain above is walked once, when the sync message
        // module is first requested.
        this.provideSyncMessageModuleProvider =
                dagger.internal.DoubleCheck.provider(
                        SyncModule_ProvideSyncMessageModuleFactory.create(
                                builder.syncModule, syncMessageModuleImplProvider));
        this.syncFolderModuleImplProvider =
                SyncFolderModuleImpl_Factory.create(
                        provideDBAccountRepositoryProvider,
                        provideImapGatewayProvider,
                        provideSmartRepositoryProvider);
        this.provideSyncFolderModuleProvider =
                dagger.internal.DoubleCheck.provider(
                        SyncModule_ProvideSyncFolderModuleFactory.create(
                                builder.syncModule, syncFolderModuleImplProvider));
        this.syncableFoldersRepositoryImplProvider =
                SyncableFoldersRepositoryImpl_Factory.create(provideDBFolderRepositoryProvider);
        this.provideSyncableFoldersRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        SyncModule_ProvideSyncableFoldersRepositoryFactory.create(
                                builder.syncModule, syncableFoldersRepositoryImplProvider));
        // Uses the bare account helper factory, the DB account repository and the notification
        // channels manager.
        this.settingsInteractorImplProvider =
                SettingsInteractorImpl_Factory.create(
                        provideAccountHelperProvider,
                        provideDBAccountRepositoryProvider,
                        providesNotificationChannelsManagerProvider);
        // Assigned before the sync interactor implementation factory, which captures it as one of
        // its ten inputs.
        this.settingsInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        SettingsModule_SettingsInteractorFactory.create(
                                builder.settingsModule, settingsInteractorImplProvider));
        // Captures ten providers assigned earlier in this method. For example, if
        // settingsInteractorProvider were assigned after this statement, the factory would hold
        // null and fail when it was first asked for an object.
        this.syncInteractorImplProvider =
                SyncInteractorImpl_Factory.create(
                        provideNotificationNewMessageManagerProvider,
                        provideSyncMessageModuleProvider,
                        provideSyncFolderModuleProvider,
                        currentMailboxInfoRepositoryProvider,
                        provideSyncableFoldersRepositoryProvider,
                        provideDBAccountRepositoryProvider,
                        provideDBFolderRepositoryProvider,
                        provideSmartRepositoryProvider,
                        settingsInteractorProvider,
                        provideRx2SchedulerProvider);
        // The shared sync interactor. The fetch-messages and letters providers in initialize2
        // capture this field, so it must be set before that method runs.
        this.provideSyncInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        InteractorsModule_ProvideSyncInteractorFactory.create(
                                builder.interactorsModule, syncInteractorImplProvider));
        this.provideServicesInteractorProvider =
                dagger.internal.DoubleCheck.provider(AppModule_ProvideServicesInteractorFactory.create(builder.appModule, contextProvider));
        this.lettersModule = builder.lettersModule;
        this.provideAccountComposeInteractorProvider =
                dagger.internal.DoubleCheck.provider(
                        AccountModule_ProvideAccountComposeInteractorFactory.create(
                                builder.accountModule,
                                currentMailboxInfoRepositoryProvider,
                                provideDBAccountRepositoryProvider,
                                provideDBFolderRepositoryProvider,
                                provideDBMessageRepositoryProvider));
        // Last statement of initialize. The first statement of initialize2 captures this field,
        // which is one reason the constructor calls the two methods in that order.
        this.provideComposeDbMessageRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        DatabaseModule_ProvideComposeDbMessageRepositoryFactory.create(
                                builder.databaseModule, provideDBMessageRepositoryProvider));
    }


  /**
   * Continues the assignments of initialize and reads many of the fields set there, so it must run
   * second. All of its statements follow the same rule: a field is assigned before any factory
   * that captures it.
   */
  private void initialize2(final Builder builder) {
    // Takes the compose DB message repository from the end of initialize and the DB message
    // repository. The main compose interactor below needs it.
    this.provideLoadMessageComposeInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideLoadMessageComposeInteractorFactory.create(
                builder.domainModule,
                provideComposeDbMessageRepositoryProvider,
                provideDBMessageRepositoryProvider));
    this.provideFillComposeInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideFillComposeInteractorFactory.create(
                builder.domainModule, contextProvider));
    this.provideSignatureComposeInteractorProvider =
        dagger.internal.DoubleCheck.provider(DomainModule_ProvideSignatureComposeInteractorFactory.create(builder.domainModule));
    // Captures the load and fill compose interactors from the two statements above, plus the DB
    // attachment repository.
    this.provideMainComposeInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideMainComposeInteractorFactory.create(
                builder.domainModule,
                provideLoadMessageComposeInteractorProvider,
                provideFillComposeInteractorProvider,
                provideDbAttachmentRepositoryProvider));
    this.provideCacheContactSuggestionRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            DatabaseModule_ProvideCacheContactSuggestionRepositoryFactory.create(
                builder.databaseModule, provideDBContactRepositoryProvider));
    this.provideLocalContactSuggestionRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            DatabaseModule_ProvideLocalContactSuggestionRepositoryFactory.create(
                builder.databaseModule, contextProvider));
    this.provideLdapConnectorProvider =
        dagger.internal.DoubleCheck.provider(ImapModule_ProvideLdapConnectorFactory.create(builder.imapModule));
    // Captures the LDAP connector assigned just above, the private data store and the bare
    // TLS-blocked factory.
    this.provideLdapServiceProvider =
        dagger.internal.DoubleCheck.provider(
            ImapModule_ProvideLdapServiceFactory.create(
                builder.imapModule,
                provideLdapConnectorProvider,
                providePrivateDataStoreProvider,
                provideTLSConnectionBlockedProvider));
    this.provideContanctSuggestionRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ImapModule_ProvideContanctSuggestionRepositoryFactory.create(
                builder.imapModule, provideLdapServiceProvider, provideDBAccountRepositoryProvider));
    // Merges the cache, local and LDAP suggestion repositories, so all three are assigned first.
    // The compose presenter receives this one instance.
    this.provideContactSuggestionRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideContactSuggestionRepositoryFactory.create(
                builder.domainModule,
                provideCacheContactSuggestionRepositoryProvider,
                provideLocalContactSuggestionRepositoryProvider,
                provideContanctSuggestionRepositoryProvider));
    this.provideDraftInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideDraftInteractorFactory.create(
                builder.domainModule,
                provideImapGatewayProvider,
                provideDBFolderRepositoryProvider,
                provideDBMessageRepositoryProvider));
    // Memoized over the analytics gateway. The analytics interactor on the next statement, the
    // accounts list presenter and several components read it.
    this.provideAnalyticsSendUtilsProvider =
        dagger.internal.DoubleCheck.provider(
            AppModule_ProvideAnalyticsSendUtilsFactory.create(
                builder.appModule, provideAnalyticsGatewayProvider));
    this.provideAnalyticsInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideAnalyticsInteractorFactory.create(
                builder.domainModule, provideAnalyticsGatewayProvider, provideAnalyticsSendUtilsProvider));
    // FeedbackModule has no default in Builder.build, so builder.feedbackModule is non-null here.
    this.provideFeedbackProvider =
        dagger.internal.DoubleCheck.provider(FeedbackModule_ProvideFeedbackFactory.create(builder.feedbackModule));
    this.providerViewerMessageInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProviderViewerMessageInteractorFactory.create(
                builder.domainModule,
                provideDBMessageRepositoryProvider,
                provideImapGatewayProvider));
    // Kept as the bare factory, without DoubleCheck.provider. It is only handed to the message transport
    // factory on the next statement, so it must be assigned before that statement.
    this.provideMessageIntentTransformerProvider =
        InteractorsModule_ProvideMessageIntentTransformerFactory.create(
            builder.interactorsModule, contextProvider);
    // Memoized message transport, shared by the compose presenter and the mail viewer presenter.
    this.provideMessageTransportProvider =
        dagger.internal.DoubleCheck.provider(
            LettersModule_ProvideMessageTransportFactory.create(
                builder.lettersModule, contextProvider, provideMessageIntentTransformerProvider));
    // Captures provideSyncInteractorProvider from initialize. Its only reader is
    // FetchBodiesService injection.
    this.provideFetchMessagesRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            DatabaseModule_ProvideFetchMessagesRepositoryFactory.create(
                builder.databaseModule,
                provideRx2SchedulerProvider,
                provideDBMessageRepositoryProvider,
                provideDbAttachmentRepositoryProvider,
                provideAttachmentStorageInteractorProvider,
                provideSyncInteractorProvider));
    this.provideAuthAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(
            AppModule_ProvideAuthAnalyticsFactory.create(
                builder.appModule, provideAnalyticsGatewayProvider));
    // Set here, although its only reader, injectAuthManager, runs after construction.
    this.ConnectivityManagerProvider =
        dagger.internal.DoubleCheck.provider(AppModule_ConnectivityManagerFactory.create(builder.appModule, contextProvider));
    this.provideStructureRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            DatabaseModule_ProvideStructureRepositoryFactory.create(
                builder.databaseModule, provideMailDatabaseProvider));
    // The bare implementation factory is used only to build the module-level notification manager
    // on the next statement. Only that module result goes through DoubleCheck.provider.
    this.notificationManagerImplProvider =
        NotificationManagerImpl_Factory.create(contextProvider);
    this.provideNotificationManagerProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationModule_ProvideNotificationManagerFactory.create(
                builder.notificationModule, notificationManagerImplProvider));
    // Has to follow provideNotificationManagerProvider, which it takes as its second argument. Its
    // result is passed through DoubleCheck.provider on the next statement.
    this.notificationInteractorProvider =
        NotificationInteractor_Factory.create(
            provideNotificationNewMessageManagerProvider,
            provideNotificationManagerProvider,
            provideDBAccountRepositoryProvider,
            provideDBFolderRepositoryProvider,
            provideDBMessageRepositoryProvider,
            provideResourceInteractorProvider,
            provideRx2SchedulerProvider);
    // Memoized over the bare implementation factory above. MainActivity and
    // getNotificationInteractor receive this single instance.
    this.provideNotificationInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationModule_ProvideNotificationInteractorFactory.create(
                builder.notificationModule, notificationInteractorProvider));
    // Captured by the letters interactor factory on the next statement and read by
    // getSelectionInteractorImpl.
    this.provideSelectionRepositoryProvider =
        dagger.internal.DoubleCheck.provider(DomainModule_ProvideSelectionRepositoryFactory.create(builder.domainModule));
    // Captures nine providers, including the sync interactor from initialize and the selection
    // repository just above. It is shared by MainActivity, SearchActivity and the nested
    // components.
    this.provideLettersInteractorProvider =
        dagger.internal.DoubleCheck.provider(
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
        dagger.internal.DoubleCheck.provider(AppModule_ProvideLogsRepositoryFactory.create(builder.appModule));
    this.foldersInteractorProvider =
        FoldersInteractor_Factory.create(
            currentMailboxInfoRepositoryProvider,
            provideDBAccountRepositoryProvider,
            provideDBFolderRepositoryProvider,
            provideImapGatewayProvider);
    // Stays bare, so each presenter factory that reads it gets a folder interactor that is not
    // cached here.
    this.provideFolderInteractorProvider =
        LettersModule_ProvideFolderInteractorFactory.create(
            builder.lettersModule, foldersInteractorProvider);
    // Same pattern as the other presenters: the bare *_Factory is built first, then handed to a
    // module factory whose result is passed through DoubleCheck.provider.
    this.renameFolderPresenterImplProvider =
        RenameFolderPresenterImpl_Factory.create(
            provideFolderInteractorProvider,
            provideResourceInteractorProvider,
            provideRx2SchedulerProvider);
    // Memoized at component level, so every RenameFolderDialog injected through any
    // FolderMngFrComponentImpl receives the same presenter.
    this.provideRenameFolderPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideRenameFolderPresenterFactory.create(
                builder.domainModule, renameFolderPresenterImplProvider));
    this.accountsListPresenterProvider =
        AccountsListPresenter_Factory.create(
            provideDBAccountRepositoryProvider,
            provideRemoveAccountInteractorProvider,
            provideAnalyticsSendUtilsProvider,
            provideRx2SchedulerProvider);
    // Memoized. AccountAcComponentImpl.deleteAccountPresenter returns this same instance on every
    // call.
    this.provideAccountsListPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            AccountModule_ProvideAccountsListPresenterFactory.create(
                builder.accountModule, accountsListPresenterProvider));
    // Captures the onboarding, crash-reporting and feedback providers set earlier.
    // AccountsActivity injection reads the shared presenter.
    this.provideAboutPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            AccountModule_ProvideAboutPresenterFactory.create(
                builder.accountModule,
                provideOnboardingSettingsProvider,
                provideCrashlyticsProvider,
                provideFeedbackProvider));
    this.intentReceiverRepositoryProvider =
        IntentReceiverRepository_Factory.create(contextProvider);
    // Memoized. The auth subcomponent's bare params-receiver factory captures this field when each
    // AuthActComponentImpl is created.
    this.provideIntentReceiverRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            AppModule_ProvideIntentReceiverRepositoryFactory.create(
                builder.appModule, intentReceiverRepositoryProvider));
    this.provideSideMenuInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideSideMenuInteractorFactory.create(
                builder.domainModule,
                currentMailboxInfoRepositoryProvider,
                provideDBAccountRepositoryProvider,
                provideDBFolderRepositoryProvider,
                provideDBMessageRepositoryProvider,
                provideSmartRepositoryProvider));
    this.networkStateModule = builder.networkStateModule;
    this.syncModule = builder.syncModule;
    // AppModule builds the main presenter without other bindings. Every MainActivity injection
    // receives this same object.
    this.provideMainPresenterProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideMainPresenterFactory.create(builder.appModule));
    this.moveFolderPresenterImplProvider =
        MoveFolderPresenterImpl_Factory.create(
            currentMailboxInfoRepositoryProvider,
            provideDBFolderRepositoryProvider,
            provideRx2SchedulerProvider);
    // Memoized at component level, so all MoveDialog injections share one move presenter.
    this.provideMoveFolderPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideMoveFolderPresenterFactory.create(
                builder.domainModule, moveFolderPresenterImplProvider));
    this.createFolderPresenterImplProvider =
        CreateFolderPresenterImpl_Factory.create(
            provideResourceInteractorProvider,
            provideFolderInteractorProvider,
            provideRx2SchedulerProvider);
    // Memoized at component level, so CreateFolderDialog injections share one create presenter.
    this.provideCreateFolderPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideCreateFolderPresenterFactory.create(
                builder.domainModule, createFolderPresenterImplProvider));
    this.provideAccountInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideAccountInteractorFactory.create(
                builder.domainModule, provideDBAccountRepositoryProvider));
    // Remote search needs the folder repository and IMAP gateway, and local search needs the
    // message and folder repositories. Both go only to getSearchResultPresenter.
    this.provideRemoteSearchMessagesInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideRemoteSearchMessagesInteractorFactory.create(
                builder.domainModule, provideDBFolderRepositoryProvider, provideImapGatewayProvider));
    this.provideLocalSearchMessagesInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideLocalSearchMessagesInteractorFactory.create(
                builder.domainModule,
                provideDBMessageRepositoryProvider,
                provideDBFolderRepositoryProvider));
    this.provideIoSchedulerProvider =
        dagger.internal.DoubleCheck.provider(
            RxSchedulersModule_ProvideIoSchedulerFactory.create(builder.rxSchedulersModule));
    this.provideUiSchedulerProvider =
        dagger.internal.DoubleCheck.provider(
            RxSchedulersModule_ProvideUiSchedulerFactory.create(builder.rxSchedulersModule));
    // Captures the IO and UI schedulers from the two statements above.
    this.provideOperManagerProvider =
        dagger.internal.DoubleCheck.provider(
            RxSchedulersModule_ProvideOperManagerFactory.create(
                builder.rxSchedulersModule, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.provideAttachmentsInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideAttachmentsInteractorFactory.create(
                builder.domainModule,
                provideDBMessageRepositoryProvider,
                provideDBFolderRepositoryProvider,
                provideDBAccountRepositoryProvider,
                provideDbAttachmentRepositoryProvider,
                provideImapGatewayProvider));

    // Memoized viewer analytics over the analytics gateway. The mail viewer presenter factory
    // captures it.
    this.provideViwerAnalyticsInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            DomainModule_ProvideViwerAnalyticsInteractorFactory.create(
                builder.domainModule, provideAnalyticsGatewayProvider));

    // From here on, most AppModule bindings are stored as bare factories, without DoubleCheck.provider,
    // unlike most bindings above.
    this.provideDecryptInteractorProvider =
        AppModule_ProvideDecryptInteractorFactory.create(builder.appModule);

    // Bare. rxStoreRepository() and getIComposePresenter call the proxy directly; this field goes
    // only to the mail viewer's decrypt factory.
    this.provideRxStoreRepositoryProvider =
        AppModule_ProvideRxStoreRepositoryFactory.create(builder.appModule);

    this.provideCryptoSettingsProvider =
        AppModule_ProvideCryptoSettingsProviderFactory.create(builder.appModule);

    // Bare factory over the memoized database. getCertificateInfoRepository reaches the same proxy
    // separately.
    this.provideCertificateInfoRepositoryProvider =
        AppModule_ProvideCertificateInfoRepositoryFactory.create(
            builder.appModule, provideMailDatabaseProvider);

    this.provideCertificateValidatorProvider =
        AppModule_ProvideCertificateValidatorFactory.create(builder.appModule);

    this.provideSignInteractorProvider =
        AppModule_ProvideSignInteractorFactory.create(builder.appModule);

    this.provideTrustedStoreRepositoryProvider =
        AppModule_ProvideTrustedStoreRepositoryFactory.create(builder.appModule);

    this.provideSecuritySettingsRepositoryProvider =
        AppModule_ProvideSecuritySettingsRepositoryFactory.create(
            builder.appModule, contextProvider);

    // Wraps the bare security-settings factory from the previous statement. Its only reader is the
    // check-signature factory.
    this.provideRxSecuritySettingsRepositoryProvider =
        AppModule_ProvideRxSecuritySettingsRepositoryFactory.create(
            builder.appModule, provideSecuritySettingsRepositoryProvider);

    this.provideCertificateHolderProvider =
        AppModule_ProvideCertificateHolderFactory.create(builder.appModule);

    // Captures the notification manager and the shared message interactor. The memoized wrapper on
    // the next statement serves NewMessagesActionService.
    this.notificationActionInteractorImplProvider =
        NotificationActionInteractorImpl_Factory.create(
            provideNotificationNewMessageManagerProvider,
            provideMessageInteractorProvider,
            provideRx2SchedulerProvider);

    this.provideNotificationActionInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            InteractorsModule_ProvideNotificationActionInteractorFactory.create(
                builder.interactorsModule, notificationActionInteractorImplProvider));
  }


  /**
   * Returns the memoized gateway, the same object that screens and App receive.
   */
  @Override
  public AnalyticsGateway analyticsGateway() {
    return provideAnalyticsGatewayProvider.get();
  }

  @Override
  public AnalyticsSendUtils analyticsSendUtils() {
    return provideAnalyticsSendUtilsProvider.get();
  }

  /**
   * Despite the name, this returns the calendar AccountsRepository, not the mail
   * IDBAccountRepository.
   */
  @Override
  public AccountsRepository getAccountRepository() {
    return provideAccountsRepositoryProvider.get();
  }

  @Override
  public IConnectionRepository getConnectionRepository() {
    return provideConnectionRepositoryProvider.get();
  }

  @Override
  public Analytics authAnalytics() {
    return provideAuthAnalyticsProvider.get();
  }

  /**
   * Returns the same memoized object as getAttachmentStorageInteractor.
   */
  @Override
  public AttachmentsStorageInteractor attachmentInteractor() {
    return provideAttachmentStorageInteractorProvider.get();
  }

  @Override
  public AttachmentsStorageInteractor getAttachmentStorageInteractor() {
    return provideAttachmentStorageInteractorProvider.get();
  }

  @Override
  public OnBoarding getOnboarding() {
    return provideOnboardingSettingsProvider.get();
  }

  @Override
  public ICurrentMailboxInfoRepository getCurrentMailboxInfoRepository() {
    return currentMailboxInfoRepositoryProvider.get();
  }

  @Override
  public IDBAccountRepository getDBAccountRepository() {
    return provideDBAccountRepositoryProvider.get();
  }

  @Override
  public IDBMessageRepository getDBMessageRepository() {
    return provideDBMessageRepositoryProvider.get();
  }

  @Override
  public IDBFolderRepository getDBFolderRepository() {
    return provideDBFolderRepositoryProvider.get();
  }

  @Override
  public IDBContactRepository getDBContactRepository() {
    return provideDBContactRepositoryProvider.get();
  }

  @Override
  public DBAttachmentRepository getDBAttachmentRepository() {
    return provideDbAttachmentRepositoryProvider.get();
  }

  /**
   * Same instance as rx2Scheduler() and the schedulers handed to presenters.
   */
  @Override
  public RxScheduler getRx2Scheduler() {
    return provideRx2SchedulerProvider.get();
  }

  @Override
  public CalendarIntercator calendarInteractor() {
    return provideCalendarInteractorProvider.get();
  }

  @Override
  public IImapMessagesSyncGateway getImapMessagesSyncGateway() {
    return provideImapMessagesSyncGatewayProvider.get();
  }

  @Override
  public ISmartRepository getSmartRepository() {
    return provideSmartRepositoryProvider.get();
  }

  @Override
  public IImapGateway getImapGateway() {
    return provideImapGatewayProvider.get();
  }

  @Override
  public ILettersInteractor getLettersInteractor() {
    return provideLettersInteractorProvider.get();
  }

  @Override
  public IMessageInteractor getMessageInteractor() {
    return provideMessageInteractorProvider.get();
  }

  /**
   * Not cached. Each call passes eleven memoized dependencies to AppModule's proxy, so callers
   * receive separate FCM interactors that share those dependencies.
   */
  @Override
  public FCMMessageInteractor getFCMMessageInteractor() {
    return AppModule_ProvideFcmMessageInteractorFactory.proxyProvideFcmMessageInteractor(appModule,
        provideMessageFetcherProvider.get(), provideResourceInteractorProvider.get(),
        providePBMInteractorProvider.get(), provideNotificationNewMessageManagerProvider.get(),
        settingsInteractorProvider.get(), provideDBFolderRepositoryProvider.get(),
        provideDBAccountRepositoryProvider.get(), provideImapGatewayProvider.get(),
        provideRx2SchedulerProvider.get(), provideDBMessageRepositoryProvider.get(),
        provideAnalyticsGatewayProvider.get());
  }

  @Override
  public FetchInteractor getFetchInteractor() {
    return provideFetchInteractorProvider.get();
  }

  /**
   * Calls the proxy directly rather than the stored provideContentTypeValidatorProvider, so no
   * object is reused here.
   */
  @Override
  public ContentTypeValidator getContentTypeValidator() {
    return AppModule_ProvideContentTypeValidatorFactory.proxyProvideContentTypeValidator(appModule);
  }

  @Override
  public INotificationInteractor getNotificationInteractor() {
    return provideNotificationInteractorProvider.get();
  }

  @Override
  public NotificationNewMessageManager getNotificationNewMessageManager() {
    return provideNotificationNewMessageManagerProvider.get();
  }

  @Override
  public IResourceInteractor getResourceInteractor() {
    return provideResourceInteractorProvider.get();
  }

  @Override
  public StatusReceiver getStatusReceiver() {
    return provideDownloadProgressStatusProvider.get();
  }

  /**
   * Public, and also called by getQueuesRepository. Each call builds a new mapper, outgoing
   * repository and attachment storage around the shared gateways and credential repository.
   */
  @Override
  public SendOutgoingMessagesInteractor getSendOutgoingMessageInteractor() {
    return DomainModule_ProvideSendOutgoingMessagesInteractorFactory
        .proxyProvideSendOutgoingMessagesInteractor(domainModule, getSendToMessageMapper(),
            DomainModule_ProvidePropertiesRepositoryFactory
                .proxyProvidePropertiesRepository(domainModule),
            provideCredentialRepositoryProvider.get(),
            DomainModule_ProvideSessionrepositoryFactory.proxyProvideSessionrepository(domainModule),
            DomainModule_ProvideSendGatewayFactory.proxyProvideSendGateway(domainModule),
            provideMessageGatewayProvider.get(), getOutgoingRepository(),
            getOutgoingAttachmentStorage(), provideAttachmentRepositoryProvider.get());
  }

  /**
   * Every call builds a whole new queue chain through getQueuesRepository. App injection receives
   * one such runner.
   */
  @Override
  public Runner getMailRunner() {
    return DomainModule_ProvideMailRunnerFactory.proxyProvideMailRunner(domainModule,
        getQueuesRepository());
  }

  /**
   * Wraps a newly built sender, so each caller and each MessageService injection gets its own.
   */
  @Override
  public RxSendMessageInteractor getSendMessageInteractor() {
    return DomainModule_ProvideRxSendMessageInteractorFactory
        .proxyProvideRxSendMessageInteractor(domainModule, getSendMessageInteractor2());
  }

  /**
   * Each App injection builds new dispatching injectors, a new AuthManager, a new autoconfig
   * interactor, a new runner and contact sync objects. The remaining members are memoized shared
   * instances.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingSupportFragmentInjector(instance,
        getDispatchingAndroidInjectorOfFragment());
    App_MembersInjector.injectDispatchingServiceInjector(instance,
        getDispatchingAndroidInjectorOfService());
    App_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
    App_MembersInjector.injectAuthManager(instance, getAuthManager());
    App_MembersInjector.injectSystemAccountChangeInteractor(instance,
        provideSystemAccountChangeInteractorProvider.get());
    App_MembersInjector.injectAccountInfoRepository(instance,
        currentMailboxInfoRepositoryProvider.get());
    App_MembersInjector.injectImapMessagesSyncGateway(instance,
        provideImapMessagesSyncGatewayProvider.get());
    App_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
    App_MembersInjector.injectLdapSync(instance, getSync());
    App_MembersInjector.injectOutgoingSync(instance, getOutgoingSync());
    App_MembersInjector.injectDbAccountRepository(instance,
        provideDBAccountRepositoryProvider.get());
    App_MembersInjector.injectDbFolderRepository(instance, provideDBFolderRepositoryProvider.get());
    App_MembersInjector.injectCalendarIntercator(instance, provideCalendarInteractorProvider.get());
    App_MembersInjector.injectPrivateDataStore(instance, providePrivateDataStoreProvider.get());
    App_MembersInjector.injectNotificationChannelsManager(instance,
        providesNotificationChannelsManagerProvider.get());
    App_MembersInjector.injectAutoconfigInteractor(instance, getAutoconfigInteractor());
    App_MembersInjector.injectPsnBackendManagerInteractor(instance,
        providePBMInteractorProvider.get());
    App_MembersInjector.injectCrashlytics(instance, provideCrashlyticsProvider.get());
    App_MembersInjector.injectAvatarRepository(instance, getAvatarRepository());
    App_MembersInjector.injectStatusReceiver(instance, provideDownloadProgressStatusProvider.get());
    // getMailRunner builds the whole send-queue graph at this point, during App injection.
    App_MembersInjector.injectRunner(instance, getMailRunner());
    App_MembersInjector.injectSyncContactsInteractor(instance, getSyncContactsInteractor());
    return instance;
  }

  @Override
  public IDBFolderRepository dbFolderRepository() {
    return provideDBFolderRepositoryProvider.get();
  }

  @Override
  public LogsRepository getLogsRepository() {
    return provideLogsRepositoryProvider.get();
  }

  /**
   * Nothing here caches the AuthManager. Each call takes an instance from
   * AuthManager_Factory.newAuthManager() and field-injects it, so two callers get two managers
   * that share the same repositories.
   */
  @Override
  public AuthManager getAuthManager() {
    return injectAuthManager(AuthManager_Factory.newAuthManager());
  }

  private AppLifecycleCallbacks injectAppLifecycleCallbacks(AppLifecycleCallbacks instance) {
    AppLifecycleCallbacks_MembersInjector.injectAnalyticsGateway(instance,
        provideAnalyticsGatewayProvider.get());
    return instance;
  }

  /**
   * Injects eleven members. The TLS-blocked value comes from AppModule's proxy, and the rest are
   * memoized providers, including ConnectivityManagerProvider from initialize2.
   */
  private AuthManager injectAuthManager(AuthManager instance) {
    AuthManager_MembersInjector.injectResourceInteractor(instance,
        provideResourceInteractorProvider.get());
    AuthManager_MembersInjector.injectAccountManager(instance, AccountManagerProvider.get());
    AuthManager_MembersInjector.injectCm(instance, ConnectivityManagerProvider.get());
    AuthManager_MembersInjector.injectSmtpGateway(instance, provideSmtpGatewayProvider.get());
    AuthManager_MembersInjector.injectConnectionRepository(instance,
        provideConnectionRepositoryProvider.get());
    AuthManager_MembersInjector.injectDbAccountRepository(instance,
        provideDBAccountRepositoryProvider.get());
    AuthManager_MembersInjector.injectDbFolderRepository(instance,
        provideDBFolderRepositoryProvider.get());
    AuthManager_MembersInjector.injectPrivateDataStore(instance,
        providePrivateDataStoreProvider.get());
    AuthManager_MembersInjector.injectSystemAccountsRepository(instance,
        provideSystemAccountsRepositoryProvider.get());
    AuthManager_MembersInjector.injectImapMessagesSyncGateway(instance,
        provideImapMessagesSyncGatewayProvider.get());
    AuthManager_MembersInjector.injectNotificationChannelsManager(instance,
        providesNotificationChannelsManagerProvider.get());
    AuthManager_MembersInjector.injectTlsConnectionBlocked(instance,
        AppModule_ProvideTLSConnectionBlockedFactory.proxyProvideTLSConnectionBlocked(appModule));
    return instance;
  }

  /**
   * Both members are built per injection: a new compose presenter and a new intent transformer.
   */
  private ComposeFragment injectComposeFragment(ComposeFragment instance) {
    ComposeFragment_MembersInjector.injectComposePresenter(instance, getIComposePresenter());
    ComposeFragment_MembersInjector.injectTransformer(instance, getMessageIntentTransformer());
    return instance;
  }

  private FetchBodiesService injectFetchBodiesService(FetchBodiesService instance) {
    FetchBodiesService_MembersInjector.injectFetchRepository(instance,
        provideFetchMessagesRepositoryProvider.get());
    return instance;
  }

  /**
   * The system accounts repository here comes from getSystemAccountsRepository2, not from the
   * memoized provider that AuthManager and AuthorizationActivity use.
   */
  private ImapIdleService injectImapIdleService(ImapIdleService instance) {
    ImapIdleService_MembersInjector.injectImapGateway(instance, provideImapGatewayProvider.get());
    ImapIdleService_MembersInjector.injectDbAccountRepository(instance,
        provideDBAccountRepositoryProvider.get());
    ImapIdleService_MembersInjector.injectSyncInteractor(instance,
        provideSyncInteractorProvider.get());
    ImapIdleService_MembersInjector.injectPsnBackendManagerInteractor(instance,
        providePBMInteractorProvider.get());
    ImapIdleService_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
    ImapIdleService_MembersInjector.injectSystemAccountsRepository(instance,
        getSystemAccountsRepository2());
    ImapIdleService_MembersInjector.injectServicesInteractor(instance,
        provideServicesInteractorProvider.get());
    return instance;
  }

  private ImapSyncJob injectImapSyncJob(ImapSyncJob instance) {
    ImapSyncJob_MembersInjector.injectSyncInteractor(instance, provideSyncInteractorProvider.get());
    return instance;
  }

  /**
   * Injects nine members. Every sender, saver, sync and transport object is built fresh for this
   * service instance.
   */
  private MessageService injectMessageService(MessageService instance) {
    MessageService_MembersInjector.injectMessageIntentTransformer(instance,
        getMessageIntentTransformer());
    MessageService_MembersInjector.injectSendMessageWithParentInteractor(instance,
        getRxSendMessageWithParentInteractor());
    MessageService_MembersInjector.injectSendMessageEventReplyInteractor(instance,
        getRxSendMessageEventReplyInteractor());
    MessageService_MembersInjector.injectSendMessageInteractor(instance, getSendMessageInteractor());
    MessageService_MembersInjector.injectSaveOutgoingMessageInteractor(instance,
        getSaveOutgoingMessageInteractor());
    MessageService_MembersInjector.injectOutgoingSync(instance, getOutgoingSync());
    MessageService_MembersInjector.injectSaveOutgoingWithParentInteractor(instance,
        getSaveOutgoingMessageWithParentInteractor());
    MessageService_MembersInjector.injectRxSendMessageDraftInteractor(instance,
        getRxSendMessageDraftInteractor());
    MessageService_MembersInjector.injectMessageTransportInteractor(instance,
        getMessageTransportInteractor());
    return instance;
  }

  private ProgressDialogFragment injectProgressDialogFragment(ProgressDialogFragment instance) {
    ProgressDialogFragment_MembersInjector.injectProgressPresenter(instance, getProgressPresenter());
    return instance;
  }

  /**
   * Only the analytics gateway is injected, through the shared activity base injector.
   * SecuritySettingsAcComponentImpl has its own method with the same body.
   */
  private SecuritySettingsActivity injectSecuritySettingsActivity(
      SecuritySettingsActivity instance) {
    NcActivity_MembersInjector.injectAnalyticsGateway(instance,
        provideAnalyticsGatewayProvider.get());
    return instance;
  }

  private SyncContactsService injectSyncContactsService(SyncContactsService instance) {
    SyncContactsService_MembersInjector.injectSyncInteractor(instance, getSyncContactsInteractor());
    return instance;
  }


  /**
   * Builds a router from a new mailbox repository and route factory. AuthActComponentImpl
   * delegates here.
   */
  @Override
  public NewMailBoxFragmentRouter newMailBoxFragmentRouter() {
    return AppModule_ProvideNewMailBoxFragmentRouterFactory.proxyProvideNewMailBoxFragmentRouter(
        appModule,
        getMailBoxRepository(),
        provideRx2SchedulerProvider.get(),
        getNewMailBoxRouteFactory());
  }

  @Override
  public StructureRepository getStructureRepository() {
    return provideStructureRepositoryProvider.get();
  }

  @Override
  public SyncSettingsRepository getSyncSettingsRepository() {
    return provideSyncSettingsRepositoryProvider.get();
  }

  @Override
  public ISystemAccountsRepository getSystemAccountsRepository() {
    return provideSystemAccountsRepositoryProvider.get();
  }

  /**
   * Returns a new, stateless wrapper on each call. Everything it hands out comes from the outer
   * component's fields.
   */
  @Override
  public AccountAcComponent plusAccountAcComponent() {
    return new AccountAcComponentImpl();
  }

  @Override
  public AccountSettingsFrComponent plusAccountSettingsComponent() {
    return new AccountSettingsFrComponentImpl();
  }

  @Override
  public AuthActComponent plusAuthActComponent() {
    // Unlike the other plus methods, each AuthActComponentImpl creates its own AuthActModule and
    // memoized params receiver, so separate calls do not share that receiver.
    return new AuthActComponentImpl();
  }

  @Override
  public ComposeAcComponent plusComposeAcComponent() {
    return new ComposeAcComponentImpl();
  }

  @Override
  public FolderMngActComponent plusFolderMng() {
    // Returns a new activity-level wrapper whose plus() produces the fragment-level component.
    return new FolderMngActComponentImpl();
  }

  @Override
  public MainAcComponent plusMainAcComponent() {
    return new MainAcComponentImpl();
  }

  @Override
  public SearchAcComponent plusSearchAcComponent() {
    return new SearchAcComponentImpl();
  }

  @Override
  public SecuritySettingsAcComponent plusSecuritySettingsAcComponent() {
    return new SecuritySettingsAcComponentImpl();
  }

  @Override
  public IPrivateDataStore privateDataStore() {
    return providePrivateDataStoreProvider.get();
  }

  @Override
  public PSNBackendManagerInteractor psnBackendManagerInteractor() {
    return providePBMInteractorProvider.get();
  }

  @Override
  public RxScheduler rx2Scheduler() {
    return provideRx2SchedulerProvider.get();
  }

  @Override
  public RxStoreRepository rxStoreRepository() {
    // Not cached. It calls the same proxy that getIComposePresenter uses inline.
    return AppModule_ProvideRxStoreRepositoryFactory.proxyProvideRxStoreRepository(appModule);
  }

  /**
   * The call order matters: initialize2 captures fields that initialize assigns, such as
   * provideComposeDbMessageRepositoryProvider. Swapping the two calls would hand null providers to
   * its factories.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(CustomAccountConnectionProvider customAccountConnectionProvider) {}

  @Override
  public void inject(ProgressDialogFragment fragment) {
    injectProgressDialogFragment(fragment);
  }

  @Override
  public void inject(MessageService service) {
    injectMessageService(service);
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
  public void inject(FetchBodiesService service) {
    injectFetchBodiesService(service);
  }

  @Override
  public void inject(SecuritySettingsActivity activity) {
    injectSecuritySettingsActivity(activity);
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
  public void inject(final NotificationInteractor interactor) {
  }

  @Override
  public void inject(final NotificationManagerImpl notificationManager) {
  }

  /**
   * Calls the proxy on each call. AuthActComponentImpl and getNewMailBoxRouteFactory do the same
   * rather than calling this method.
   */
  @Override
  public GoogleSignUpManager googleSignUpManager() {
    return AppModule_ProvideGoogleSignUpManagerFactory.proxyProvideGoogleSignUpManager(appModule);
  }

  /**
   * Builder handed out by newMessagesActionServiceSubcomponentBuilderProvider. In dagger.android,
   * an AndroidInjector.Builder's create seeds the instance and then calls build.
   */
  private final class NewMessagesActionServiceSubcomponentBuilder
      extends ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.Builder {
    /**
     * Checked for null in build but not handed to the subcomponent, which injects whatever service
     * is passed to inject.
     */
    private NewMessagesActionService seedInstance;

    @Override
    public ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent build() {
      // With no seeded service, the message is the service's canonical name followed by " must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(NewMessagesActionService.class.getCanonicalName() + " must be set");
      }
      return new NewMessagesActionServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewMessagesActionService instance) {
      // A null argument makes checkNotNull throw before the field is touched, so the field keeps
      // its previous value.
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  /**
   * Holds no state of its own. It reads the outer component's memoized notification action
   * provider each time it injects.
   */
  private final class NewMessagesActionServiceSubcomponentImpl
      implements ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent {
    private NewMessagesActionService injectNewMessagesActionService(
        NewMessagesActionService instance) {
      NewMessagesActionService_MembersInjector.injectActionInteractor(
          instance, provideNotificationActionInteractorProvider.get());
      return instance;
    }

    /**
     * The builder argument is ignored, since the only binding used is already on the outer
     * component.
     */
    private NewMessagesActionServiceSubcomponentImpl(
        NewMessagesActionServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(NewMessagesActionService service) {
      injectNewMessagesActionService(service);
    }
  }

  /**
   * Each instance holds its own decrypt and check-signature factories and its own memoized
   * presenter, built when the instance is created.
   */
  private final class MailViewerFragmentSubcomponentImpl
      implements FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent {
    /**
     * Bare factory assigned in initialize. Its only consumer is the presenter factory, which
     * memoizes its own result.
     */
    private MailViewerModule_ProvideDecryptMessageInteractorFactory provideDecryptMessageInteractorProvider;

    private MailViewerModule_ProvideCheckSignatureInteractorFactory provideCheckSignatureInteractorProvider;

    /**
     * Memoized per subcomponent. Because each MailViewerFragment injection goes through a new
     * builder, each fragment gets its own presenter.
     */
    private Provider<MailViewerPresenter> provideMailViewerPresenterProvider;

    /**
     * Several members repeat a binding: account info and current-mailbox repository, and the
     * attachment repository with the DB attachment repository. Each pair receives the same
     * memoized object.
     */
    private MailViewerFragment injectMailViewerFragment(MailViewerFragment instance) {
      MailViewerFragment_MembersInjector.injectAccountInfoRepository(
          instance, currentMailboxInfoRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectImapGateway(
          instance, provideImapGatewayProvider.get());
      MailViewerFragment_MembersInjector.injectRxSchedulerManager(
          instance, provideOperManagerProvider.get());
      MailViewerFragment_MembersInjector.injectDownloadStatusReceiver(
          instance, provideDownloadProgressStatusProvider.get());
      MailViewerFragment_MembersInjector.injectCurrentMailboxInfoRepository(
          instance, currentMailboxInfoRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectAnalyticsGateway(
          instance, provideAnalyticsGatewayProvider.get());
      MailViewerFragment_MembersInjector.injectAnalyticsSendUtils(
          instance, provideAnalyticsSendUtilsProvider.get());
      MailViewerFragment_MembersInjector.injectProvideAttachmentsInteractor(
          instance, provideAttachmentsInteractorProvider.get());
      MailViewerFragment_MembersInjector.injectAccountRepository(
          instance, provideDBAccountRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbFolderRepository(
          instance, provideDBFolderRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbMessageRepository(
          instance, provideDBMessageRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectDbContactRepository(
          instance, provideDBContactRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectResourceInteractor(
          instance, provideResourceInteractorProvider.get());
      MailViewerFragment_MembersInjector.injectRx2Scheduler(
          instance, provideRx2SchedulerProvider.get());
      // A new transformer per injection, from the outer getMessageIntentTransformer.
      MailViewerFragment_MembersInjector.injectTransformer(
          instance, getMessageIntentTransformer());
      MailViewerFragment_MembersInjector.injectMessageInteractor(
          instance, provideMessageInteractorProvider.get());
      MailViewerFragment_MembersInjector.injectAttachmentRepository(
          instance, provideDbAttachmentRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectAccountsRepository(
          instance, provideAccountsRepositoryProvider.get());
      MailViewerFragment_MembersInjector.injectMailViewerPresenter(
          instance, provideMailViewerPresenterProvider.get());
      // Calls the validator proxy per injection, while the presenter factory received the stored
      // bare factory.
      MailViewerFragment_MembersInjector.injectContentTypeValidator(
          instance, AppModule_ProvideContentTypeValidatorFactory.proxyProvideContentTypeValidator(
              appModule));
      MailViewerFragment_MembersInjector.injectDbAttachmentRepository(
          instance, provideDbAttachmentRepositoryProvider.get());
      return instance;
    }

    /**
     * Runs only when a builder's build succeeds. By then the outer constructor has returned, so
     * every outer field this reads is set.
     */
    private MailViewerFragmentSubcomponentImpl(
        MailViewerFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Reads outer fields from initialize2, such as provideDecryptInteractorProvider. This is only
     * possible because the subcomponent is created after the outer component was fully built.
     */
    private void initialize(final MailViewerFragmentSubcomponentBuilder builder) {
      // Takes eleven providers after the module, including bare outer factories such as the crypto
      // settings and certificate validator. It is kept bare and captured only by the presenter
      // factory below.
      this.provideDecryptMessageInteractorProvider =
          MailViewerModule_ProvideDecryptMessageInteractorFactory.create(
              builder.mailViewerModule,
              provideDecryptInteractorProvider,
              provideAttachmentRepositoryProvider,
              provideDBFolderRepositoryProvider,
              provideDBMessageRepositoryProvider,
              contextProvider,
              provideAttachmentStorageInteractorProvider,
              provideRxStoreRepositoryProvider,
              provideCryptoSettingsProvider,
              provideCertificateInfoRepositoryProvider,
              provideDBAccountRepositoryProvider,
              provideCertificateValidatorProvider);
      // Shares the outer mailbox controller and certificate validator. It also captures the bare
      // Rx security settings, trusted store, sign and certificate holder factories.
      this.provideCheckSignatureInteractorProvider =
          MailViewerModule_ProvideCheckSignatureInteractorFactory.create(
              builder.mailViewerModule,
              provideDBFolderRepositoryProvider,
              provideAttachmentRepositoryProvider,
              provideDBAccountRepositoryProvider,
              mailBoxControllerProvider,
              provideSignInteractorProvider,
              provideCertificateValidatorProvider,
              provideTrustedStoreRepositoryProvider,
              provideRxSecuritySettingsRepositoryProvider,
              provideCertificateHolderProvider);
      // Captures this subcomponent's two bare factories and many outer providers. Memoizing means
      // one presenter per subcomponent; later gets return that same presenter.
      this.provideMailViewerPresenterProvider =
          dagger.internal.DoubleCheck.provider(
              MailViewerModule_ProvideMailViewerPresenterFactory.create(
                  builder.mailViewerModule,
                  providerViewerMessageInteractorProvider,
                  provideViwerAnalyticsInteractorProvider,
                  provideDBMessageRepositoryProvider,
                  provideAttachmentInteractorProvider,
                  provideRx2SchedulerProvider,
                  provideAccountComposeInteractorProvider,
                  provideReceiveMessageInteractorProvider,
                  provideNetworkStateReceiverProvider,
                  provideDBFolderRepositoryProvider,
                  provideMessageTransportProvider,
                  provideDecryptMessageInteractorProvider,
                  provideCheckSignatureInteractorProvider,
                  provideStorageIntentProvider,
                  provideContentTypeValidatorProvider));
    }

    /**
     * Delegates to the private helper, which returns the instance; that return value is not used
     * here.
     */
    @Override
    public void inject(MailViewerFragment fragment) {
      injectMailViewerFragment(fragment);
    }
  }


  private final class MailViewerFragmentSubcomponentBuilder
      extends FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.Builder {
    /**
     * No method of this class assigns it except build, so build supplies a new MailViewerModule
     * every time.
     */
    private MailViewerModule mailViewerModule;

    private MailViewerFragment seedInstance;

    @Override
    public void seedInstance(MailViewerFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }

    @Override
    public FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent build() {
      // The module falls back to a default instance; the fragment itself must be seeded.
      if (mailViewerModule == null) {
        this.mailViewerModule = new MailViewerModule();
      }
      // The message reads, for example, "com.bravenix.mail.viewer.view.MailViewerFragment must
      // be set".
      if (seedInstance == null) {
        throw new IllegalStateException(MailViewerFragment.class.getCanonicalName() + " must be set");
      }
      // The impl reads only mailViewerModule from this builder; the seeded fragment is not passed
      // on.
      return new MailViewerFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Stateless wrapper. The two presenter methods build a new presenter on each call through the
   * outer getters.
   */
  private final class SecuritySettingsAcComponentImpl implements SecuritySettingsAcComponent {
    @Override
    public CertificateListPresenter certificateListPresenter() {
      return getCertificateListPresenter();
    }

    @Override
    public SecuritySettingsPresenter securitySettingsPresenter() {
      return getSecuritySettingsPresenter();
    }

    @Override
    public void inject(SecuritySettingsActivity securitySettingsActivity) {
      injectSecuritySettingsActivity(securitySettingsActivity);
    }

    /**
     * A private copy of the outer method with the same name. Inside this class, the unqualified
     * call in inject resolves to this copy.
     */
    private SecuritySettingsActivity injectSecuritySettingsActivity(
        SecuritySettingsActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      return instance;
    }
  }

  /**
   * Stateless. Each accessor either returns an outer memoized instance or builds a new object, as
   * authManager and accountHelper do.
   */
  private final class AccountSettingsFrComponentImpl implements AccountSettingsFrComponent {
    @Override
    public AccountsHelper accountHelper() {
      return getAccountsHelper();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return provideDBAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return provideAnalyticsSendUtilsProvider.get();
    }

    /**
     * A new AuthManager per call, from the outer getAuthManager.
     */
    @Override
    public AuthManager authManager() {
      return getAuthManager();
    }

    @Override
    public NotificationChannelsManager notificationChannelsManager() {
      return providesNotificationChannelsManagerProvider.get();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return providePrivateDataStoreProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return provideRx2SchedulerProvider.get();
    }

    /**
     * Not cached. Each call goes through AppModule's proxy.
     */
    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      return AppModule_ProvideSecuritySettingsProviderFactory.proxyProvideSecuritySettingsProvider(appModule);
    }

    @Override
    public SettingsInteractor settingsInteractor() {
      return settingsInteractorProvider.get();
    }

    @Override
    public void inject(AccountSettingsActivity accountSettingsActivity) {
      injectAccountSettingsActivity(accountSettingsActivity);
    }

    /**
     * The analytics gateway is injected twice, through the base-activity injector and through the
     * activity's own injector. Both calls pass the same memoized object.
     */
    private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      AccountSettingsActivity_MembersInjector.injectAccountRepository(instance, provideDBAccountRepositoryProvider.get());
      AccountSettingsActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      // Builds a new account settings presenter for this activity instance.
      AccountSettingsActivity_MembersInjector.injectAccountSettingsPresetner(instance, getAccountSettingsPresenter());
      return instance;
    }
  }

  /**
   * Holds no state. ComposeActivity injection reads the outer providers and builds a new compose
   * router.
   */
  private final class ComposeAcComponentImpl implements ComposeAcComponent {
    @Override
    public void inject(ComposeActivity composeActivity) {
      injectComposeActivity(composeActivity);
    }

    private ComposeActivity injectComposeActivity(ComposeActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      ComposeActivity_MembersInjector.injectAccountInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      ComposeActivity_MembersInjector.injectAccountRepository(instance, provideDBAccountRepositoryProvider.get());
      ComposeActivity_MembersInjector.injectRemoveAccountInteractor(instance, provideRemoveAccountInteractorProvider.get());
      ComposeActivity_MembersInjector.injectResourceInteractor(instance, provideResourceInteractorProvider.get());
      ComposeActivity_MembersInjector.injectComposeRouter(instance, getComposeRouter());
      ComposeActivity_MembersInjector.injectCrashlytics(instance, provideCrashlyticsProvider.get());
      ComposeActivity_MembersInjector.injectOnBoarding(instance, provideOnboardingSettingsProvider.get());
      ComposeActivity_MembersInjector.injectRxScheduler(instance, provideRx2SchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Stateless. Every accessor except messageFactory and searchPresenter returns an outer memoized
   * instance.
   */
  private final class SearchAcComponentImpl implements SearchAcComponent {
    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return provideDBAccountRepositoryProvider.get();
    }

    @Override
    public IDBMessageRepository dbMessageRepository() {
      return provideDBMessageRepositoryProvider.get();
    }

    @Override
    public IDBFolderRepository folderRepository() {
      return provideDBFolderRepositoryProvider.get();
    }

    @Override
    public ISmartRepository getSmartRepository() {
      return provideSmartRepositoryProvider.get();
    }

    @Override
    public IImapGateway imapGateway() {
      return provideImapGatewayProvider.get();
    }

    @Override
    public ILettersInteractor letterInteractor() {
      return provideLettersInteractorProvider.get();
    }

    /**
     * Not cached. It reaches the same proxy that getMessageTransportInteractor uses.
     */
    @Override
    public MessageFactory messageFactory() {
      return DomainModule_ProvideMessageFactoryFactory.proxyProvideMessageFactory(domainModule);
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return provideRx2SchedulerProvider.get();
    }

    /**
     * Builds a new search presenter, with a new mapper, on each call.
     */
    @Override
    public SearchResultPresenter searchPresenter() {
      return getSearchResultPresenter();
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      SearchActivity_MembersInjector.injectAccountInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      SearchActivity_MembersInjector.injectDbFolderRepository(instance, provideDBFolderRepositoryProvider.get());
      SearchActivity_MembersInjector.injectLettersInteractor(instance, provideLettersInteractorProvider.get());
      SearchActivity_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Stateless wrapper. Several of its methods share names with outer methods, which changes how
   * calls to the outer component have to be written.
   */
  private final class MainAcComponentImpl implements MainAcComponent {
    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return provideDBAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsGateway analyticsModel() {
      return provideAnalyticsGatewayProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return provideAnalyticsSendUtilsProvider.get();
    }

    @Override
    public AccountsRepository calendarAccountRepository() {
      return provideAccountsRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository dbAccountRepository() {
      return provideDBAccountRepositoryProvider.get();
    }

    @Override
    public IDBContactRepository dbContactRepository() {
      return provideDBContactRepositoryProvider.get();
    }

    @Override
    public IDBFolderRepository dbFolderRepository() {
      return provideDBFolderRepositoryProvider.get();
    }

    @Override
    public IDBMessageRepository dbMessageRepository() {
      return provideDBMessageRepositoryProvider.get();
    }

    @Override
    public Feedback feedback() {
      return provideFeedbackProvider.get();
    }

    /**
     * The debug interactor comes from AppModule's proxy per injection. The security settings
     * provider is also per injection, and the other members are shared instances.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      DebuggedActivity_MembersInjector.injectDebugInteractor(instance, AppModule_ProvideDebugInteractorFactory.proxyProvideDebugInteractor(appModule));
      MainActivity_MembersInjector.injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      MainActivity_MembersInjector.injectFeedback(instance, provideFeedbackProvider.get());
      MainActivity_MembersInjector.injectImapGateway(instance, provideImapGatewayProvider.get());
      MainActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      MainActivity_MembersInjector.injectDbAccountRepository(instance, provideDBAccountRepositoryProvider.get());
      MainActivity_MembersInjector.injectDbFolderRepository(instance, provideDBFolderRepositoryProvider.get());
      MainActivity_MembersInjector.injectSyncInteractor(instance, provideSyncInteractorProvider.get());
      MainActivity_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
      MainActivity_MembersInjector.injectLogsRepository(instance, provideLogsRepositoryProvider.get());
      MainActivity_MembersInjector.injectNotificationInteractor(instance, provideNotificationInteractorProvider.get());
      MainActivity_MembersInjector.injectRemoveAccountInteractor(instance, provideRemoveAccountInteractorProvider.get());
      MainActivity_MembersInjector.injectLettersInteractor(instance, provideLettersInteractorProvider.get());
      MainActivity_MembersInjector.injectResourceInteractor(instance, provideResourceInteractorProvider.get());
      MainActivity_MembersInjector.injectPresenter(instance, provideMainPresenterProvider.get());
      MainActivity_MembersInjector.injectCrashlytics(instance, provideCrashlyticsProvider.get());
      MainActivity_MembersInjector.injectOnBoarding(instance, provideOnboardingSettingsProvider.get());
      MainActivity_MembersInjector.injectSecuritySettingsProvider(instance, AppModule_ProvideSecuritySettingsProviderFactory.proxyProvideSecuritySettingsProvider(appModule));
      return instance;
    }

    private MoveDialog injectMoveDialog(MoveDialog instance) {
      MoveDialog_MembersInjector.injectMoveFolderPresenter(instance, provideMoveFolderPresenterProvider.get());
      return instance;
    }

    private CreateFolderDialog injectCreateFolderDialog(CreateFolderDialog instance) {
      CreateFolderDialog_MembersInjector.injectCreateFolderPresenter(instance, provideCreateFolderPresenterProvider.get());
      return instance;
    }
    @Override
    public GetAvatarFromSourcesInteractor getAvatarInteractor() {
      return DaggerAppComponent.this.getGetAvatarFromSourcesInteractor();
    }

    @Override
    public IFoldersInteractor getFolderInteractor() {
      return DaggerAppComponent.this.getIFoldersInteractor();
    }

    @Override
    public ILettersInteractor getLettersInteractor() {
      return DaggerAppComponent.this.provideLettersInteractorProvider.get();
    }

    /**
     * Qualified with DaggerAppComponent.this because this class declares a method with the same
     * name. An unqualified call would resolve to this method and recurse until the stack
     * overflows.
     */
    @Override
    public SelectionInteractor getSelectionInteractor() {
      return DaggerAppComponent.this.getSelectionInteractor();
    }

    @Override
    public ISideMenuInteractor getSideMenuInteractor() {
      return DaggerAppComponent.this.provideSideMenuInteractorProvider.get();
    }

    /**
     * The qualifier is needed for the same reason as in getSelectionInteractor: the inner
     * getSmartRepository would otherwise hide the outer one.
     */
    @Override
    public ISmartRepository getSmartRepository() {
      return DaggerAppComponent.this.provideSmartRepositoryProvider.get();
    }

    @Override
    public IImapGateway imapGateway() {
      return DaggerAppComponent.this.provideImapGatewayProvider.get();
    }

    @Override
    public IImapMessagesSyncGateway imapMessagesSyncGateway() {
      return DaggerAppComponent.this.provideImapMessagesSyncGatewayProvider.get();
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Calls NetworkStateModule's proxy on each call, with the module stored in initialize2.
     */
    @Override
    public InternetAvailabilityRepository<Flowable<InternetResult>> internetAvailability() {
      return NetworkStateModule_ProvideInternetAvailabilityFactory
          .proxyProvideInternetAvailability(DaggerAppComponent.this.networkStateModule);
    }

    /**
     * Not cached; AppModule's proxy runs on every call.
     */
    @Override
    public MainActivityInitializer mainActivityInitializer() {
      return AppModule_ProvideMainActivityInitializerFactory
          .proxyProvideMainActivityInitializer(DaggerAppComponent.this.appModule);
    }

    @Override
    public IMessageInteractor messageInteractor() {
      return DaggerAppComponent.this.provideMessageInteractorProvider.get();
    }

    @Override
    public INetworkStateGateway networkStateGateway() {
      return DaggerAppComponent.this.provideNetworkStateReceiverProvider.get();
    }

    @Override
    public IResourceInteractor resourceInteractor() {
      return DaggerAppComponent.this.provideResourceInteractorProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return DaggerAppComponent.this.provideRx2SchedulerProvider.get();
    }

    @Override
    public RxFolderSettingsRepository rxFolderSettingsRepository() {
      return DaggerAppComponent.this.getRxFolderSettingsRepository();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      return AppModule_ProvideSecuritySettingsProviderFactory
          .proxyProvideSecuritySettingsProvider(DaggerAppComponent.this.appModule);
    }

    @Override
    public SyncContactsInteractor syncContactsInteractor() {
      return DaggerAppComponent.this.getSyncContactsInteractor();
    }

    @Override
    public SyncInteractor syncInteractor() {
      return DaggerAppComponent.this.provideSyncInteractorProvider.get();
    }

    @Override
    public SyncSettingsRepository syncSettingsRepository() {
      return DaggerAppComponent.this.provideSyncSettingsRepositoryProvider.get();
    }

    @Override
    public void inject(MoveDialog moveDialog) {
      injectMoveDialog(moveDialog);
    }

    @Override
    public void inject(CreateFolderDialog createFolderDialog) {
      injectCreateFolderDialog(createFolderDialog);
    }
  }


  /**
   * Holds its own AuthActModule and params-receiver providers, created in its constructor. Every
   * other accessor delegates to the outer component.
   */
  private final class AuthActComponentImpl implements AuthActComponent {
    private DefaultAuthParamsReceiverRepository_Factory defaultAuthParamsReceiverRepositoryProvider;

    /**
     * Memoized per instance. AuthorizationActivity injections through the same component share the
     * receiver, while a different plusAuthActComponent() result has its own.
     */
    private Provider<IDefaultAuthParamsReceiverRepository> provideParamsReceiverRepositoryProvider;

    private AuthActModule authActModule;

    /**
     * Runs initialize before the component is returned, so provideParamsReceiverRepositoryProvider
     * is set before any inject call.
     */
    private AuthActComponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // A new module per component, not taken from the outer Builder, so the outer configuration
      // cannot replace it.
      this.authActModule = new AuthActModule();
      // Captures the outer memoized intent receiver repository, so all auth components share that
      // repository even though each wraps it separately.
      this.defaultAuthParamsReceiverRepositoryProvider =
          DefaultAuthParamsReceiverRepository_Factory.create(
              DaggerAppComponent.this.provideIntentReceiverRepositoryProvider);
      this.provideParamsReceiverRepositoryProvider =
          dagger.internal.DoubleCheck.provider(
              AuthActModule_ProvideParamsReceiverRepositoryFactory.create(
                  authActModule, defaultAuthParamsReceiverRepositoryProvider));
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return DaggerAppComponent.this.provideDBAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsGateway analyticsModel() {
      return DaggerAppComponent.this.provideAnalyticsGatewayProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return DaggerAppComponent.this.provideAnalyticsSendUtilsProvider.get();
    }

    @Override
    public AuthManager authManager() {
      return DaggerAppComponent.this.getAuthManager();
    }

    @Override
    public IDBAccountRepository dbAccountRepository() {
      return DaggerAppComponent.this.provideDBAccountRepositoryProvider.get();
    }

    @Override
    public GoogleSignUpManager googleSignUpManager() {
      return AppModule_ProvideGoogleSignUpManagerFactory
          .proxyProvideGoogleSignUpManager(DaggerAppComponent.this.appModule);
    }

    @Override
    public MailBoxRepository mailBoxRepository() {
      return DaggerAppComponent.this.getMailBoxRepository();
    }

    /**
     * Qualified because this method has the same name as the outer one. An unqualified call would
     * call this method again.
     */
    @Override
    public NewMailBoxFragmentRouter newMailBoxFragmentRouter() {
      return DaggerAppComponent.this.newMailBoxFragmentRouter();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return DaggerAppComponent.this.providePrivateDataStoreProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return DaggerAppComponent.this.provideRx2SchedulerProvider.get();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      return AppModule_ProvideSecuritySettingsProviderFactory
          .proxyProvideSecuritySettingsProvider(DaggerAppComponent.this.appModule);
    }

    @Override
    public void inject(AuthorizationActivity activity) {
      injectAuthorizationActivity(activity);
    }

    @Override
    public void inject(ServerSettingsFragment serverSettingsFragment) {
      injectServerSettingsFragment(serverSettingsFragment);
    }

    @Override
    public void inject(EnterCredFragment enterCredFragment) {
      injectEnterCredFragment(enterCredFragment);
    }

    /**
     * The params receiver is this component's own, and the HTTP client provider comes from
     * AppModule's proxy per injection. The rest are outer shared instances, plus a new
     * AuthManager.
     */
    private AuthorizationActivity injectAuthorizationActivity(AuthorizationActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(
          instance, DaggerAppComponent.this.provideAnalyticsGatewayProvider.get());
      AuthorizationActivity_MembersInjector.injectAuthManager(
          instance, DaggerAppComponent.this.getAuthManager());
      AuthorizationActivity_MembersInjector.injectDbAccountRepository(
          instance, DaggerAppComponent.this.provideDBAccountRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectDbFolderRepository(
          instance, DaggerAppComponent.this.provideDBFolderRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectAuthParamsReceiverRepository(
          instance, provideParamsReceiverRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectRx2Scheduler(
          instance, DaggerAppComponent.this.provideRx2SchedulerProvider.get());
      AuthorizationActivity_MembersInjector.injectPrivateDataStore(
          instance, DaggerAppComponent.this.providePrivateDataStoreProvider.get());
      AuthorizationActivity_MembersInjector.injectImapMessagesSyncGateway(
          instance, DaggerAppComponent.this.provideImapMessagesSyncGatewayProvider.get());
      AuthorizationActivity_MembersInjector.injectNetworkStateGateway(
          instance, DaggerAppComponent.this.provideNetworkStateReceiverProvider.get());
      AuthorizationActivity_MembersInjector.injectSystemAccountsRepository(
          instance, DaggerAppComponent.this.provideSystemAccountsRepositoryProvider.get());
      AuthorizationActivity_MembersInjector.injectPsnBackendManagerInteractor(
          instance, DaggerAppComponent.this.providePBMInteractorProvider.get());
      AuthorizationActivity_MembersInjector.injectNotificationChannelsManager(
          instance, DaggerAppComponent.this.providesNotificationChannelsManagerProvider.get());
      AuthorizationActivity_MembersInjector.injectOkHttpClientProvider(
          instance,
          AppModule_ProvideOkHttpClientProviderFactory.proxyProvideOkHttpClientProvider(
              DaggerAppComponent.this.appModule));
      return instance;
    }

    /**
     * Receives a new AuthManager and security settings provider per injection, with the shared
     * repositories and scheduler.
     */
    private ServerSettingsFragment injectServerSettingsFragment(ServerSettingsFragment instance) {
      ServerSettingsFragment_MembersInjector.injectAuthManager(
          instance, DaggerAppComponent.this.getAuthManager());
      ServerSettingsFragment_MembersInjector.injectAccountRepository(
          instance, DaggerAppComponent.this.provideDBAccountRepositoryProvider.get());
      ServerSettingsFragment_MembersInjector.injectRx2Scheduler(
          instance, DaggerAppComponent.this.provideRx2SchedulerProvider.get());
      ServerSettingsFragment_MembersInjector.injectPrivateDataStore(
          instance, DaggerAppComponent.this.providePrivateDataStoreProvider.get());
      ServerSettingsFragment_MembersInjector.injectSecuritySettingsProvider(
          instance,
          AppModule_ProvideSecuritySettingsProviderFactory.proxyProvideSecuritySettingsProvider(
              DaggerAppComponent.this.appModule));
      return instance;
    }

    /**
     * Receives a new AuthManager per injection. The other four members are outer memoized
     * instances.
     */
    private EnterCredFragment injectEnterCredFragment(EnterCredFragment instance) {
      EnterCredFragment_MembersInjector.injectAnalyticsGateway(
          instance, DaggerAppComponent.this.provideAnalyticsGatewayProvider.get());
      EnterCredFragment_MembersInjector.injectAccountRepository(
          instance, DaggerAppComponent.this.provideDBAccountRepositoryProvider.get());
      EnterCredFragment_MembersInjector.injectPrivateDataStore(
          instance, DaggerAppComponent.this.providePrivateDataStoreProvider.get());
      EnterCredFragment_MembersInjector.injectRx2Scheduler(
          instance, DaggerAppComponent.this.provideRx2SchedulerProvider.get());
      EnterCredFragment_MembersInjector.injectAuthManager(
          instance, DaggerAppComponent.this.getAuthManager());
      return instance;
    }
  }

  /**
   * Stateless wrapper over the outer component. Its accessors return shared instances, except
   * authManager, accountHelper and rxFolderSettingsRepository, which build new objects.
   */
  private final class AccountAcComponentImpl implements AccountAcComponent {
    @Override
    public AccountsHelper accountHelper() {
      return DaggerAppComponent.this.getAccountsHelper();
    }

    @Override
    public ICurrentMailboxInfoRepository accountInfoRepository() {
      return DaggerAppComponent.this.currentMailboxInfoRepositoryProvider.get();
    }

    @Override
    public IDBAccountRepository accountRepository() {
      return DaggerAppComponent.this.provideDBAccountRepositoryProvider.get();
    }

    @Override
    public AnalyticsSendUtils analyticsSendUtils() {
      return DaggerAppComponent.this.provideAnalyticsSendUtilsProvider.get();
    }

    @Override
    public AuthManager authManager() {
      return DaggerAppComponent.this.getAuthManager();
    }

    @Override
    public IConnectionRepository connectionRepository() {
      return DaggerAppComponent.this.provideConnectionRepositoryProvider.get();
    }

    /**
     * Despite the method name, this returns the memoized accounts list presenter.
     */
    @Override
    public AccountsListContract.AccountsListPresenter deleteAccountPresenter() {
      return DaggerAppComponent.this.provideAccountsListPresenterProvider.get();
    }

    @Override
    public void inject(AccountsActivity accountsActivity) {
      injectAccountsActivity(accountsActivity);
    }

    @Override
    public NotificationChannelsManager notificationChannelsManager() {
      return DaggerAppComponent.this.providesNotificationChannelsManagerProvider.get();
    }

    @Override
    public IPrivateDataStore privateDataStore() {
      return DaggerAppComponent.this.providePrivateDataStoreProvider.get();
    }

    @Override
    public IRemoveAccountInteractor removeAccountInteractor() {
      return DaggerAppComponent.this.provideRemoveAccountInteractorProvider.get();
    }

    @Override
    public RxScheduler rx2Scheduler() {
      return DaggerAppComponent.this.provideRx2SchedulerProvider.get();
    }

    @Override
    public RxFolderSettingsRepository rxFolderSettingsRepository() {
      return DaggerAppComponent.this.getRxFolderSettingsRepository();
    }

    /**
     * Crypto settings, license interactor and crypto resources come from AppModule proxies per
     * injection. The about presenter is the shared memoized one.
     */
    private AccountsActivity injectAccountsActivity(AccountsActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(
          instance, DaggerAppComponent.this.provideAnalyticsGatewayProvider.get());
      AccountsActivity_MembersInjector.injectAccountInfoRepository(
          instance, DaggerAppComponent.this.currentMailboxInfoRepositoryProvider.get());
      AccountsActivity_MembersInjector.injectCryptoSettingsProvider(
          instance,
          AppModule_ProvideCryptoSettingsProviderFactory.proxyProvideCryptoSettingsProvider(
              DaggerAppComponent.this.appModule));
      AccountsActivity_MembersInjector.injectInstallLicenseInteractor(
          instance,
          AppModule_ProvideInstallLicenseInteractorFactory.proxyProvideInstallLicenseInteractor(
              DaggerAppComponent.this.appModule));
      AccountsActivity_MembersInjector.injectCryptoResources(
          instance,
          AppModule_ProvideCryptoResourcesFactory.proxyProvideCryptoResources(
              DaggerAppComponent.this.appModule));
      AccountsActivity_MembersInjector.injectAboutPresenter(
          instance, DaggerAppComponent.this.provideAboutPresenterProvider.get());
      return instance;
    }
    /**
     * The unqualified field reaches the outer component because this inner class declares no field
     * of that name.
     */
    @Override
    public SettingsInteractor settingsInteractor() {
      return settingsInteractorProvider.get();
    }

    @Override
    public ISystemAccountsRepository systemAccountsRepository() {
      return provideSystemAccountsRepositoryProvider.get();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      return AppModule_ProvideSecuritySettingsProviderFactory.proxyProvideSecuritySettingsProvider(appModule);
    }
  }


  /**
   * Collects module instances before build. Only appModule and feedbackModule are required; build
   * default-constructs every other stored module.
   */
  public static final class Builder {
    /**
     * Required. build throws IllegalStateException when this is still null.
     */
    private AppModule appModule;

    private MailDatabaseModule mailDatabaseModule;

    private ImapModule imapModule;

    private ResourceModule resourceModule;

    private DatabaseModule databaseModule;

    private Rx2JavaModule rx2JavaModule;

    private AccountModule accountModule;

    private CryptographerModule cryptographerModule;

    private NotificationModule notificationModule;

    private NetworkStateModule networkStateModule;

    private DomainModule domainModule;

    private CalendarModule calendarModule;

    private AutoconfigModule autoconfigModule;

    private DBModule dBModule;

    private InteractorsModule interactorsModule;

    private AttachmentModule attachmentModule;

    private RepositoriesModule repositoriesModule;

    private SyncModule syncModule;

    private SettingsModule settingsModule;

    /**
     * Required. build has no default for it and throws when it is null.
     */
    private FeedbackModule feedbackModule;

    private LettersModule lettersModule;

    private RxSchedulersModule rxSchedulersModule;

    private Builder() {
    }

    /**
     * The argument goes to Preconditions.checkNotNull but is never stored, so it has no effect on what build() wires.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * A null argument makes checkNotNull throw a NullPointerException. Calling this again replaces
     * the module set earlier.
     */
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * Optional: when this is never called, build uses a new MailDatabaseModule.
     */
    public Builder mailDatabaseModule(MailDatabaseModule mailDatabaseModule) {
      Preconditions.checkNotNull(mailDatabaseModule);
      this.mailDatabaseModule = mailDatabaseModule;
      return this;
    }

    /**
     * Like applicationModule: the argument is passed to Preconditions.checkNotNull and then dropped.
     */
    @Deprecated
    public Builder androidComponentsModule(AndroidComponentsModule androidComponentsModule) {
      Preconditions.checkNotNull(androidComponentsModule);
      return this;
    }

    public Builder imapModule(ImapModule imapModule) {
      Preconditions.checkNotNull(imapModule);
      this.imapModule = imapModule;
      return this;
    }

    /**
     * The argument is passed to Preconditions.checkNotNull and not stored.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The argument is passed to Preconditions.checkNotNull and not stored.
     */
    @Deprecated
    public Builder componentsModule(ComponentsModule componentsModule) {
      Preconditions.checkNotNull(componentsModule);
      return this;
    }

    public Builder resourceModule(ResourceModule resourceModule) {
      Preconditions.checkNotNull(resourceModule);
      this.resourceModule = resourceModule;
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      this.databaseModule = databaseModule;
      return this;
    }

    public Builder rx2JavaModule(Rx2JavaModule rx2JavaModule) {
      Preconditions.checkNotNull(rx2JavaModule);
      this.rx2JavaModule = rx2JavaModule;
      return this;
    }

    public Builder accountModule(AccountModule accountModule) {
      Preconditions.checkNotNull(accountModule);
      this.accountModule = accountModule;
      return this;
    }

    public Builder cryptographerModule(CryptographerModule cryptographerModule) {
      Preconditions.checkNotNull(cryptographerModule);
      this.cryptographerModule = cryptographerModule;
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      this.notificationModule = notificationModule;
      return this;
    }

    public Builder networkStateModule(NetworkStateModule networkStateModule) {
      Preconditions.checkNotNull(networkStateModule);
      this.networkStateModule = networkStateModule;
      return this;
    }

    public Builder domainModule(DomainModule domainModule) {
      Preconditions.checkNotNull(domainModule);
      this.domainModule = domainModule;
      return this;
    }

    public Builder calendarModule(CalendarModule calendarModule) {
      Preconditions.checkNotNull(calendarModule);
      this.calendarModule = calendarModule;
      return this;
    }

    public Builder autoconfigModule(AutoconfigModule autoconfigModule) {
      Preconditions.checkNotNull(autoconfigModule);
      this.autoconfigModule = autoconfigModule;
      return this;
    }

    public Builder dBModule(DBModule dBModule) {
      Preconditions.checkNotNull(dBModule);
      this.dBModule = dBModule;
      return this;
    }

    public Builder interactorsModule(InteractorsModule interactorsModule) {
      Preconditions.checkNotNull(interactorsModule);
      this.interactorsModule = interactorsModule;
      return this;
    }

    public Builder attachmentModule(AttachmentModule attachmentModule) {
      Preconditions.checkNotNull(attachmentModule);
      this.attachmentModule = attachmentModule;
      return this;
    }

    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      Preconditions.checkNotNull(repositoriesModule);
      this.repositoriesModule = repositoriesModule;
      return this;
    }

    public Builder syncModule(SyncModule syncModule) {
      Preconditions.checkNotNull(syncModule);
      this.syncModule = syncModule;
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      Preconditions.checkNotNull(settingsModule);
      this.settingsModule = settingsModule;
      return this;
    }

    /**
     * Required before build, which has no default for this module.
     */
    public Builder feedbackModule(FeedbackModule feedbackModule) {
      Preconditions.checkNotNull(feedbackModule);
      this.feedbackModule = feedbackModule;
      return this;
    }

    public Builder lettersModule(LettersModule lettersModule) {
      Preconditions.checkNotNull(lettersModule);
      this.lettersModule = lettersModule;
      return this;
    }

    public Builder rxSchedulersModule(RxSchedulersModule rxSchedulersModule) {
      Preconditions.checkNotNull(rxSchedulersModule);
      this.rxSchedulersModule = rxSchedulersModule;
      return this;
    }

    /**
     * Checks the two required modules, then fills every other null module with a new instance. For
     * example, with only appModule set, the error message is "com.bravenix.mail.di.FeedbackModule
     * must be set".
     */
    public AppComponent build() {
      // Checked first, so when both required modules are missing, the error names AppModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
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
      if (dBModule == null) {
        this.dBModule = new DBModule();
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
      // Unlike its neighbours, this branch throws instead of defaulting, because no default
      // FeedbackModule is created here.
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (lettersModule == null) {
        this.lettersModule = new LettersModule();
      }
      if (rxSchedulersModule == null) {
        this.rxSchedulersModule = new RxSchedulersModule();
      }
      // The component constructor reads these module fields, so the defaults must be filled in
      // before this line.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Stateless. It injects FolderMngActivity from the outer providers and creates a fragment-level
   * component in plus().
   */
  private final class FolderMngActComponentImpl implements FolderMngActComponent {
    /**
     * Returns a new fragment-level component on each call; that component keeps no state.
     */
    @Override
    public FolderMngFrComponent plus() {
      return new FolderMngFrComponentImpl();
    }

    @Override
    public void inject(FolderMngActivity activity) {
      injectFolderMngActivity(activity);
    }

    private FolderMngActivity injectFolderMngActivity(FolderMngActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      FolderMngActivity_MembersInjector.injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      FolderMngActivity_MembersInjector.injectDbFolderRepository(instance, provideDBFolderRepositoryProvider.get());
      FolderMngActivity_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
      return instance;
    }

    /**
     * Nested inside the activity-level class and reads the outermost component's fields directly.
     */
    private final class FolderMngFrComponentImpl implements FolderMngFrComponent {
      @Override
      public void inject(FolderMngFragment fragment) {
        injectFolderMngFragment(fragment);
      }

      @Override
      public void inject(RenameFolderDialog dialog) {
        injectRenameFolderDialog(dialog);
      }

      /**
       * Each fragment gets a new folders presenter built over a new folders interactor.
       */
      private FolderMngFragment injectFolderMngFragment(FolderMngFragment instance) {
        FolderMngFragment_MembersInjector.injectFoldersPresenter(instance, getIFoldersPresenter());
        return instance;
      }

      /**
       * Unlike the folder fragment, every rename dialog receives the one memoized rename
       * presenter.
       */
      private RenameFolderDialog injectRenameFolderDialog(RenameFolderDialog instance) {
        RenameFolderDialog_MembersInjector.injectRenameFolderPresenter(instance, provideRenameFolderPresenterProvider.get());
        return instance;
      }
    }
  }
}
