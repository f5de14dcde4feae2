/*
 * Builds an IDBFolderRepository on demand for the injection graph. get() passes the stored
 * DatabaseModule and three providers to provideInstance, which resolves a MailDatabase, an
 * ISmartRepository and an IResourceInteractor in that order. It then passes them to
 * proxyProvideDBFolderRepository, which calls the module's provideDBFolderRepository and rejects a
 * null result. The factory caches nothing, so each get() runs the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDBFolderRepositoryFactory implements Factory<IDBFolderRepository> {
    /**
     * The module is not null-checked here, so a null module fails only later, when get() calls
     * provideDBFolderRepository on it.
     */
    private final DatabaseModule module;

    private final Provider<MailDatabase> mailDatabaseProvider;

    private final Provider<ISmartRepository> smartRepositoryProvider;

    private final Provider<IResourceInteractor> resourceInteractorProvider;

    public DatabaseModule_ProvideDBFolderRepositoryFactory(DatabaseModule module,
            Provider<MailDatabase> mailDatabaseProvider,
            Provider<ISmartRepository> smartRepositoryProvider,
            Provider<IResourceInteractor> resourceInteractorProvider) {
        this.module = module;
        this.mailDatabaseProvider = mailDatabaseProvider;
        this.smartRepositoryProvider = smartRepositoryProvider;
        this.resourceInteractorProvider = resourceInteractorProvider;
    }

    @Override
    public IDBFolderRepository get() {
        return provideInstance(
                module,
                mailDatabaseProvider,
                smartRepositoryProvider,
                resourceInteractorProvider);
    }

    /**
     * Static equivalent of the constructor that adds no checks or caching, so both paths yield the
     * same kind of factory.
     */
    public static DatabaseModule_ProvideDBFolderRepositoryFactory create(DatabaseModule module,
            Provider<MailDatabase> mailDatabaseProvider,
            Provider<ISmartRepository> smartRepositoryProvider,
            Provider<IResourceInteractor> resourceInteractorProvider) {
    return new DatabaseModule_ProvideDBFolderRepositoryFactory(
                module,
                mailDatabaseProvider,
                smartRepositoryProvider,
                resourceInteractorProvider);
    }

    /**
     * Calls each Provider.get() exactly once per invocation. Java evaluates arguments left to
     * right, so a provider that throws stops the later providers and the module method from
     * running.
     */
    public static IDBFolderRepository provideInstance(final DatabaseModule module,
            Provider<MailDatabase> mailDatabaseProvider,
            Provider<ISmartRepository> smartRepositoryProvider,
            Provider<IResourceInteractor> resourceInteractorProvider) {
        return proxyProvideDBFolderRepository(
                module,
                mailDatabaseProvider.get(),
                smartRepositoryProvider.get(),
                resourceInteractorProvider.get());
    }

    /**
     * Callers that already hold the three resolved dependencies can use this without a factory
     * instance. The check below throws a NullPointerException for a null module result instead of
     * returning it.
     */
    public static IDBFolderRepository proxyProvideDBFolderRepository(final DatabaseModule instance,
            MailDatabase mailDatabase,
            ISmartRepository smartRepository,
            IResourceInteractor resourceInteractor) {
        IDBFolderRepository repository = instance.provideDBFolderRepository(mailDatabase, smartRepository, resourceInteractor);
        // The result is handed to Preconditions.checkNotNull with the non-@Nullable @Provides message before it is
        // returned.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
