/*
 * Dagger root component that joins the listed modules into one application-wide object graph and
 * opens it to the rest of the app in three ways. Void inject methods fill the injectable members
 * of objects the graph did not construct. Provision methods hand single graph objects to code that
 * pulls them. The inherited Plus interfaces let feature screens build subcomponents that reuse
 * these bindings. The generated component must be built, and an object passed to its inject
 * method, before that object's injected fields are read.
 */
package com.bravenix.mail.di;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.mail.App;
import com.bravenix.mail.AppLifecycleCallbacks;
import com.bravenix.mail.activity.SecuritySettingsActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.compose.model.MessageService;
import com.bravenix.mail.compose.model.interactor.RxSendMessageInteractor;
import com.bravenix.mail.compose.view.ComposeFragment;
import com.bravenix.mail.data.idle.job.ImapSyncJob;
import com.bravenix.mail.data.idle.service.ImapIdleService;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.accounts.AccountAcComponent;
import com.bravenix.mail.di.accounts.AccountSettingsFrComponent;
import com.bravenix.mail.di.accounts.SecuritySettingsAcComponent;
import com.bravenix.mail.di.auth.AuthActComponent;
import com.bravenix.mail.di.auth.AutoconfigModule;
import com.bravenix.mail.di.folder_mng.FolderMngActComponent;
import com.bravenix.mail.di.main.ComposeAcComponent;
import com.bravenix.mail.di.main.MainAcComponent;
import com.bravenix.mail.di.main.SearchAcComponent;
import com.bravenix.mail.di.rx.Rx2JavaModule;
import com.bravenix.mail.di.rx.RxSchedulersModule;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.domain.notification.INotificationInteractor;
import com.bravenix.mail.domain.notification.NotificationInteractor;
import com.bravenix.mail.fcm.FCMMessageInteractor;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.repo.entities.store.CustomAccountConnectionProvider;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.notification.NotificationManagerImpl;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.repositories.structure.StructureRepository;
import com.bravenix.mail.service.bodies.FetchBodiesService;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.newmail.android.service.SyncContactsService;
import com.bravenix.newmail.di.module.android.AndroidComponentsModule;
import com.bravenix.newmail.di.module.common.ApplicationModule;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.SettingsModule;
import com.bravenix.newmail.di.module.common.SyncModule;
import com.bravenix.newmail.di.module.component.LettersModule;
import com.bravenix.newmail.presentation.view.common.ProgressDialogFragment;
import com.bravenix.newmail.repositories.files.LogsRepository;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;
import com.bravenix.remote.runner.Runner;
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings from the modules live once per component instance, so building a
 * second component would create a second set of those objects.
 */
@Singleton
@Component(
        modules = {
                ApplicationModule.class,
                AndroidComponentsModule.class,
                AppModule.class,
                FeedbackModule.class,
                AccountModule.class,
                RxSchedulersModule.class,
                Rx2JavaModule.class,
                DatabaseModule.class,
                MailDatabaseModule.class,
                DomainModule.class,
                CryptographerModule.class,
                ImapModule.class,
                SyncModule.class,
                InteractorsModule.class,
                NotificationModule.class,
                LettersModule.class,
                SettingsModule.class,
                ResourceModule.class,
                NetworkStateModule.class,
                CalendarModule.class,
                AutoconfigModule.class
        }
)
public interface AppComponent extends
        FolderMngActComponent.Pluser,
        AccountAcComponent.Plus,
        AuthActComponent.Plus,
        MainAcComponent.Plus,
        SearchAcComponent.Plus,
        ComposeAcComponent.Plus,
        AccountSettingsFrComponent.Plus,
        SecuritySettingsAcComponent.Plus {

    // Members injection: Dagger sets every @Inject field and calls every @Inject method on the
    // given instance, taking values from this graph, and returns nothing. Only the members of the
    // declared parameter type and its supertypes are filled, so a subclass instance passed here
    // keeps its own injected fields unset.
    void inject(App application);

    // Each overload needs its exact parameter type; a dependency the graph cannot supply fails the
    // build rather than the running app.
    void inject(AppLifecycleCallbacks appLifecycleCallbacks);
    void inject(SecuritySettingsActivity securitySettingsActivity);

    void inject(MessageService messageService);
    void inject(ComposeFragment composeFragment);
    void inject(ImapSyncJob imapSyncJob);
    void inject(ImapIdleService imapIdleService);
    // The concrete NotificationInteractor gets members injection here, while
    // getNotificationInteractor below hands out an INotificationInteractor binding.
    void inject(NotificationInteractor notificationInteractor);
    void inject(CustomAccountConnectionProvider customAccountConnectionProvider);
    void inject(NotificationManagerImpl notificationManager);
    void inject(FetchBodiesService fetchBodiesService);
    void inject(SyncContactsService syncContactsService);
    void inject(ProgressDialogFragment progressDialogFragment);

    // Provision method: it returns the graph's binding for this type. A singleton-scoped binding
    // gives the same instance on every call, and an unscoped one builds a new instance each time.
    IPrivateDataStore privateDataStore();
    RxStoreRepository rxStoreRepository();

    NewMailBoxFragmentRouter newMailBoxFragmentRouter();
    AnalyticsGateway analyticsGateway();
    AnalyticsSendUtils analyticsSendUtils();

    // Dagger matches provision methods by return type and qualifier, not by name, so the get
    // prefix changes nothing.
    IResourceInteractor getResourceInteractor();
    RxScheduler getRx2Scheduler();
    StatusReceiver getStatusReceiver();
    AuthManager getAuthManager();

    // Both this method and getAttachmentStorageInteractor resolve the one
    // AttachmentsStorageInteractor binding, so they share that binding's scoping.
    AttachmentsStorageInteractor attachmentInteractor();
    AttachmentsStorageInteractor getAttachmentStorageInteractor();
    SyncSettingsRepository getSyncSettingsRepository();
    GoogleSignUpManager googleSignUpManager();
    CalendarIntercator calendarInteractor();

    OnBoarding getOnboarding();
    PSNBackendManagerInteractor psnBackendManagerInteractor();
    Analytics authAnalytics();

    // A caller of any provision method gets an object whose own dependencies are already resolved
    // from the same graph.
    ContentTypeValidator getContentTypeValidator();
    NotificationNewMessageManager getNotificationNewMessageManager();
    AccountsRepository getAccountRepository();

    IMessageInteractor getMessageInteractor();
    ILettersInteractor getLettersInteractor();

    // repositories
    FCMMessageInteractor getFCMMessageInteractor();
    // The return type must match a binding exactly. Dagger does not upcast, so each interface here
    // needs its own binding in one of the modules.
    IDBMessageRepository getDBMessageRepository();
    IDBFolderRepository getDBFolderRepository();
    IDBContactRepository getDBContactRepository();
    // Unlike its neighbours, this accessor returns the concrete repository class, so a binding for
    // that class itself must exist.
    DBAttachmentRepository getDBAttachmentRepository();
    IDBAccountRepository getDBAccountRepository();

    ISystemAccountsRepository getSystemAccountsRepository();

    // @Override shows that one of the extended Plus interfaces also declares this method.
    // Redeclaring it here keeps a single provision method for both.
    @Override
    ISmartRepository getSmartRepository();

    IConnectionRepository getConnectionRepository();
    ICurrentMailboxInfoRepository getCurrentMailboxInfoRepository();

    StructureRepository getStructureRepository();
    LogsRepository getLogsRepository();
    IImapMessagesSyncGateway getImapMessagesSyncGateway();

    // Any caller of this method gets the graph's Runner binding; its scoping is set where it is
    // bound in a module.
    Runner getMailRunner();

    IImapGateway getImapGateway();

    FetchInteractor getFetchInteractor();
    // Callers outside the graph use this interface type, so they stay independent of the concrete
    // notification classes injected above.
    INotificationInteractor getNotificationInteractor();
    RxSendMessageInteractor getSendMessageInteractor();
    // A separate binding from RxSendMessageInteractor above; each of the two accessors returns its
    // own type's binding.
    SendOutgoingMessagesInteractor getSendOutgoingMessageInteractor();
}
