/*
 * Supplies a FetchMessagesRepository, the widest factory in this group with five dependencies: an
 * RxScheduler, an IDBMessageRepository, a DBAttachmentRepository, an AttachmentsStorageInteractor
 * and a SyncInteractor. get() passes the module and all five providers to provideInstance, which
 * resolves them left to right. It then hands them to proxyProvideFetchMessagesRepository, which
 * calls the module's provideFetchMessagesRepository and throws if that returns null. No result is
 * stored between calls.
 */
package com.bravenix.mail.di;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.service.bodies.FetchMessagesRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.sync.SyncInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFetchMessagesRepositoryFactory implements Factory<FetchMessagesRepository> {
    private final DatabaseModule module;

    /**
     * The scheduler comes first in every parameter list here, so it is resolved before any of the
     * repositories or interactors.
     */
    private final Provider<RxScheduler> schedulerProvider;

    private final Provider<IDBMessageRepository> idbMessageRepositoryProvider;

    private final Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider;

    private final Provider<AttachmentsStorageInteractor> storageInteractorProvider;

    private final Provider<SyncInteractor> syncInteractorProvider;

    /**
     * All six arguments are stored as given, with no null checks. A null provider fails only when
     * get() calls it.
     */
    public DatabaseModule_ProvideFetchMessagesRepositoryFactory(DatabaseModule module,
            Provider<RxScheduler> schedulerProvider,
            Provider<IDBMessageRepository> idbMessageRepositoryProvider,
            Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
            Provider<AttachmentsStorageInteractor> storageInteractorProvider,
            Provider<SyncInteractor> syncInteractorProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.idbMessageRepositoryProvider = idbMessageRepositoryProvider;
        this.dbAttachmentRepositoryProvider = dbAttachmentRepositoryProvider;
        this.storageInteractorProvider = storageInteractorProvider;
        this.syncInteractorProvider = syncInteractorProvider;
    }

    @Override
    public FetchMessagesRepository get() {
        return provideInstance(
                module,
                schedulerProvider,
                idbMessageRepositoryProvider,
                dbAttachmentRepositoryProvider,
                storageInteractorProvider,
                syncInteractorProvider);
    }

    public static DatabaseModule_ProvideFetchMessagesRepositoryFactory create(DatabaseModule module,
            Provider<RxScheduler> schedulerProvider,
            Provider<IDBMessageRepository> idbMessageRepositoryProvider,
            Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
            Provider<AttachmentsStorageInteractor> storageInteractorProvider,
            Provider<SyncInteractor> syncInteractorProvider) {
    return new DatabaseModule_ProvideFetchMessagesRepositoryFactory(
                module,
                schedulerProvider,
                idbMessageRepositoryProvider,
                dbAttachmentRepositoryProvider,
                storageInteractorProvider,
                syncInteractorProvider);
    }

    public static FetchMessagesRepository provideInstance(final DatabaseModule module,
            Provider<RxScheduler> schedulerProvider,
            Provider<IDBMessageRepository> idbMessageRepositoryProvider,
            Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
            Provider<AttachmentsStorageInteractor> storageInteractorProvider,
            Provider<SyncInteractor> syncInteractorProvider) {
        // Each get() resolves all five providers, whether or not the module method uses every one
        // of them, so any work those providers do is repeated on every call.
        return proxyProvideFetchMessagesRepository(
                module,
                schedulerProvider.get(),
                idbMessageRepositoryProvider.get(),
                dbAttachmentRepositoryProvider.get(),
                storageInteractorProvider.get(),
                syncInteractorProvider.get());
    }

    /**
     * Callers that already hold the five objects can build the repository through this method and
     * skip the Provider layer. The order is scheduler, message repository, attachment repository,
     * storage interactor, sync interactor. Each position has a distinct type, so a swapped
     * argument fails to compile.
     */
    public static FetchMessagesRepository proxyProvideFetchMessagesRepository(
            final DatabaseModule instance,
            RxScheduler scheduler,
            IDBMessageRepository idbMessageRepository,
            DBAttachmentRepository dbAttachmentRepository,
            AttachmentsStorageInteractor storageInteractor,
            SyncInteractor syncInteractor) {
        FetchMessagesRepository repository = instance.provideFetchMessagesRepository(scheduler, idbMessageRepository, dbAttachmentRepository, storageInteractor, syncInteractor);
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
