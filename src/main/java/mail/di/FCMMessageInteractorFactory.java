/*
 * Dagger factory for FCMMessageInteractor. It keeps the module and eleven dependency providers,
 * and each get() takes one instance from every provider and passes them all to
 * AppModule2.provideFCMMessageInteractor. Whether those dependencies are shared or newly made
 * depends on how each provider is bound, not on this class. The constructor, create, proxyProvide
 * and the module call all use the same parameter order, so a change to the module's parameter list
 * must be repeated in all four.
 */
package mail.di;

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
 * Provides FCMMessageInteractor through AppModule2.provideFCMMessageInteractor; unscoped, so every get() asks the module again.
 */
public final class FCMMessageInteractorFactory implements Factory<FCMMessageInteractor> {
    private final AppModule2 module;
    /**
     * Providers rather than instances: nothing is resolved when the factory is built, only inside
     * get().
     */
    private final Provider<MessageFetcher> messageFetcherProvider;
    private final Provider<IResourceInteractor> resourceInteractorProvider;
    private final Provider<PSNBackendManagerInteractor> pbmInteractorProvider;
    private final Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider;
    private final Provider<SettingsInteractor> settingsInteractorProvider;
    private final Provider<IDBFolderRepository> folderRepositoryProvider;
    private final Provider<IDBAccountRepository> accountRepositoryProvider;
    private final Provider<IImapGateway> imapGatewayProvider;
    private final Provider<RxScheduler> schedulerProvider;
    private final Provider<IDBMessageRepository> messageRepositoryProvider;
    /**
     * Last in every parameter list, matching the last argument of provideFCMMessageInteractor.
     */
    private final Provider<AnalyticsGateway> analyticsGatewayProvider;

    /**
     * Only stores the module and the providers; no provider is called here.
     */
    public FCMMessageInteractorFactory(AppModule2 module, Provider<MessageFetcher> messageFetcherProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<PSNBackendManagerInteractor> pbmInteractorProvider, Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider, Provider<SettingsInteractor> settingsInteractorProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IImapGateway> imapGatewayProvider, Provider<RxScheduler> schedulerProvider, Provider<IDBMessageRepository> messageRepositoryProvider, Provider<AnalyticsGateway> analyticsGatewayProvider) {
        this.module = module;
        this.messageFetcherProvider = messageFetcherProvider;
        this.resourceInteractorProvider = resourceInteractorProvider;
        this.pbmInteractorProvider = pbmInteractorProvider;
        this.notificationNewMessageManagerProvider = notificationNewMessageManagerProvider;
        this.settingsInteractorProvider = settingsInteractorProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.imapGatewayProvider = imapGatewayProvider;
        this.schedulerProvider = schedulerProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.analyticsGatewayProvider = analyticsGatewayProvider;
    }

    /**
     * Static entry point with the same parameters in the same order as the constructor.
     */
    public static FCMMessageInteractorFactory create(AppModule2 module, Provider<MessageFetcher> messageFetcherProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<PSNBackendManagerInteractor> pbmInteractorProvider, Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider, Provider<SettingsInteractor> settingsInteractorProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IImapGateway> imapGatewayProvider, Provider<RxScheduler> schedulerProvider, Provider<IDBMessageRepository> messageRepositoryProvider, Provider<AnalyticsGateway> analyticsGatewayProvider) {
        return new FCMMessageInteractorFactory(module, messageFetcherProvider, resourceInteractorProvider, pbmInteractorProvider, notificationNewMessageManagerProvider, settingsInteractorProvider, folderRepositoryProvider, accountRepositoryProvider, imapGatewayProvider, schedulerProvider, messageRepositoryProvider, analyticsGatewayProvider);
    }

    /**
     * Takes resolved instances rather than providers, so it can be called without a factory. It
     * passes them to the module in the same order and throws a NullPointerException with the
     * message below if the module returns null.
     */
    public static FCMMessageInteractor proxyProvide(AppModule2 module, MessageFetcher messageFetcher, IResourceInteractor resourceInteractor, PSNBackendManagerInteractor pbmInteractor, NotificationNewMessageManager notificationNewMessageManager, SettingsInteractor settingsInteractor, IDBFolderRepository folderRepository, IDBAccountRepository accountRepository, IImapGateway imapGateway, RxScheduler scheduler, IDBMessageRepository messageRepository, AnalyticsGateway analyticsGateway) {
        return Preconditions.checkNotNull(module.provideFCMMessageInteractor(messageFetcher, resourceInteractor, pbmInteractor, notificationNewMessageManager, settingsInteractor, folderRepository, accountRepository, imapGateway, scheduler, messageRepository, analyticsGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FCMMessageInteractor get() {
        // Java evaluates the arguments left to right, so messageFetcherProvider is asked first and
        // analyticsGatewayProvider last. A provider that throws stops the remaining ones, and the
        // module is not called.
        return proxyProvide(module, messageFetcherProvider.get(), resourceInteractorProvider.get(), pbmInteractorProvider.get(), notificationNewMessageManagerProvider.get(), settingsInteractorProvider.get(), folderRepositoryProvider.get(), accountRepositoryProvider.get(), imapGatewayProvider.get(), schedulerProvider.get(), messageRepositoryProvider.get(), analyticsGatewayProvider.get());
    }
}
