/*
 * Supplies NotificationNewMessageManagerImpl to Dagger from seven Providers, one for each
 * constructor argument. create stores the providers in a new factory. Each get() resolves every
 * provider once and passes the values to a new manager, so the factory keeps no instance, and
 * sharing depends on the providers. newNotificationNewMessageManagerImpl builds from values the
 * caller already holds.
 */
package com.bravenix.newmail.repositories.notification;

import android.content.Context;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.notification.group.NotificationGroupManager;
import com.bravenix.newmail.repositories.system.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationNewMessageManagerImpl_Factory implements Factory<NotificationNewMessageManagerImpl> {
    /**
     * Each provider field matches one manager constructor parameter, in the same order. A new
     * dependency needs a field, a constructor parameter and an argument in every static method
     * here.
     */
    private final Provider<Context> contextProvider;

    private final Provider<NotificationGroupManager> notificationManagerProvider;

    private final Provider<ResourceRepository> resourcesProvider;

    private final Provider<IDBMessageRepository> messageRepositoryProvider;

    private final Provider<IDBFolderRepository> folderRepositoryProvider;

    private final Provider<IDBAccountRepository> accountRepositoryProvider;

    private final Provider<RxScheduler> schedulerProvider;

    /**
     * Only stores the providers; none is called before get().
     */
    public NotificationNewMessageManagerImpl_Factory(
            Provider<Context> contextProvider,
            Provider<NotificationGroupManager> notificationManagerProvider,
            Provider<ResourceRepository> resourcesProvider,
            Provider<IDBMessageRepository> messageRepositoryProvider,
            Provider<IDBFolderRepository> folderRepositoryProvider,
            Provider<IDBAccountRepository> accountRepositoryProvider,
            Provider<RxScheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public NotificationNewMessageManagerImpl get() {
        // Delegates to the static provideInstance, so the instance and static paths build the
        // manager the same way.
        return provideInstance(contextProvider, notificationManagerProvider, resourcesProvider, messageRepositoryProvider, folderRepositoryProvider, accountRepositoryProvider, schedulerProvider);
    }

    /**
     * Returns a new factory on each call, holding exactly the providers passed in.
     */
    public static NotificationNewMessageManagerImpl_Factory create(
            Provider<Context> contextProvider,
            Provider<NotificationGroupManager> notificationManagerProvider,
            Provider<ResourceRepository> resourcesProvider,
            Provider<IDBMessageRepository> messageRepositoryProvider,
            Provider<IDBFolderRepository> folderRepositoryProvider,
            Provider<IDBAccountRepository> accountRepositoryProvider,
            Provider<RxScheduler> schedulerProvider) {
        return new NotificationNewMessageManagerImpl_Factory(contextProvider, notificationManagerProvider, resourcesProvider, messageRepositoryProvider, folderRepositoryProvider, accountRepositoryProvider, schedulerProvider);
    }

    /**
     * Java evaluates arguments left to right, so the context provider is resolved first and the
     * scheduler provider last, once each per call.
     */
    public static NotificationNewMessageManagerImpl provideInstance(
            Provider<Context> contextProvider,
            Provider<NotificationGroupManager> notificationManagerProvider,
            Provider<ResourceRepository> resourcesProvider,
            Provider<IDBMessageRepository> messageRepositoryProvider,
            Provider<IDBFolderRepository> folderRepositoryProvider,
            Provider<IDBAccountRepository> accountRepositoryProvider,
            Provider<RxScheduler> schedulerProvider) {
        return new NotificationNewMessageManagerImpl(contextProvider.get(), notificationManagerProvider.get(), resourcesProvider.get(), messageRepositoryProvider.get(), folderRepositoryProvider.get(), accountRepositoryProvider.get(), schedulerProvider.get());
    }

    /**
     * Takes resolved values, so no Provider.get() runs; each call still builds a new manager.
     */
    public static NotificationNewMessageManagerImpl newNotificationNewMessageManagerImpl(
            Context context,
            NotificationGroupManager notificationManager,
            ResourceRepository resources,
            IDBMessageRepository messageRepository,
            IDBFolderRepository folderRepository,
            IDBAccountRepository accountRepository,
            RxScheduler scheduler) {
        return new NotificationNewMessageManagerImpl(context, notificationManager, resources, messageRepository, folderRepository, accountRepository, scheduler);
    }
}
