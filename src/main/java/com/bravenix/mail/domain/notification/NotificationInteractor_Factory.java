/*
 * Dagger factory that builds NotificationInteractor instances from providers of its seven
 * dependencies. An instance made by create holds the providers. On each get it asks every provider
 * for a value and passes the values through provideInstance to the constructor. The static
 * newNotificationInteractor takes ready values instead. Argument order in every method matches the
 * NotificationInteractor constructor, so any change there must be mirrored in each method here.
 */
package com.bravenix.mail.domain.notification;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.notification.NotificationManager;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationInteractor_Factory implements Factory<NotificationInteractor> {
    /**
     * Providers are kept rather than their values, so each get reads fresh values and each
     * provider's own scoping decides whether a dependency is shared.
     */
    private final Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

    private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

    private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

    private final Provider<IResourceInteractor> resourceInteractorProvider;

    private final Provider<RxScheduler> rx2SchedulerProvider;

    /**
     * Stores the seven providers in the order the NotificationInteractor constructor expects; no
     * provider is called here.
     */
    public NotificationInteractor_Factory(
            Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IDBFolderRepository> dbFolderRepositoryProvider,
            Provider<IDBMessageRepository> dbMessageRepositoryProvider,
            Provider<IResourceInteractor> resourceInteractorProvider,
            Provider<RxScheduler> rx2SchedulerProvider) {
        this.notificationNewMessageManagerProvider = notificationNewMessageManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
        this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
        this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
        this.resourceInteractorProvider = resourceInteractorProvider;
        this.rx2SchedulerProvider = rx2SchedulerProvider;
    }

    /**
     * Builds a new NotificationInteractor on every call; this factory caches no instance.
     */
    @Override
    public NotificationInteractor get() {
        // Delegates to the static path, so get and provideInstance share one construction
        // sequence.
        return provideInstance(
                notificationNewMessageManagerProvider,
                notificationManagerProvider,
                dbAccountRepositoryProvider,
                dbFolderRepositoryProvider,
                dbMessageRepositoryProvider,
                resourceInteractorProvider,
                rx2SchedulerProvider);
    }

    /**
     * Static entry point equivalent to the constructor; it only wraps the providers and resolves
     * none of them.
     */
    public static NotificationInteractor_Factory create(
            Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IDBFolderRepository> dbFolderRepositoryProvider,
            Provider<IDBMessageRepository> dbMessageRepositoryProvider,
            Provider<IResourceInteractor> resourceInteractorProvider,
            Provider<RxScheduler> rx2SchedulerProvider) {
        return new NotificationInteractor_Factory(
                notificationNewMessageManagerProvider,
                notificationManagerProvider,
                dbAccountRepositoryProvider,
                dbFolderRepositoryProvider,
                dbMessageRepositoryProvider,
                resourceInteractorProvider,
                rx2SchedulerProvider);
    }

    /**
     * Builds an instance from already-resolved dependencies, bypassing providers entirely.
     */
    public static NotificationInteractor newNotificationInteractor(
            NotificationNewMessageManager notificationNewMessageManager,
            NotificationManager notificationManager,
            IDBAccountRepository dbAccountRepository,
            IDBFolderRepository dbFolderRepository,
            IDBMessageRepository dbMessageRepository,
            IResourceInteractor resourceInteractor,
            RxScheduler rx2Scheduler) {
        return new NotificationInteractor(
                notificationNewMessageManager,
                notificationManager,
                dbAccountRepository,
                dbFolderRepository,
                dbMessageRepository,
                resourceInteractor,
                rx2Scheduler);
    }

    /**
     * Resolves each provider exactly once, in parameter order, and hands the results straight to
     * the constructor. A provider that throws stops construction before the constructor runs.
     */
    public static NotificationInteractor provideInstance(
            Provider<NotificationNewMessageManager> notificationNewMessageManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IDBFolderRepository> dbFolderRepositoryProvider,
            Provider<IDBMessageRepository> dbMessageRepositoryProvider,
            Provider<IResourceInteractor> resourceInteractorProvider,
            Provider<RxScheduler> rx2SchedulerProvider) {
        return new NotificationInteractor(
                notificationNewMessageManagerProvider.get(),
                notificationManagerProvider.get(),
                dbAccountRepositoryProvider.get(),
                dbFolderRepositoryProvider.get(),
                dbMessageRepositoryProvider.get(),
                resourceInteractorProvider.get(),
                rx2SchedulerProvider.get());
    }
}
