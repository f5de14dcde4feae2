/*
 * Supplies an IDBMessageRepository built from four dependencies, one of which is an
 * IDBFolderRepository, the type the folder factory in this package produces. get() hands the
 * module and the four providers to provideInstance. That method resolves them in the order smart
 * repository, database, account repository, folder repository and passes the results to
 * proxyProvideDBMessageRepository. That method calls the module's provideDBMessageRepository, and
 * checkNotNull rejects a null. The factory holds no instance, so every get() asks the module
 * again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDBMessageRepositoryFactory implements Factory<IDBMessageRepository> {
    private final DatabaseModule module;

    private final Provider<ISmartRepository> smartRepositoryProvider;

    private final Provider<MailDatabase> mailDatabaseProvider;

    private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

    private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

    /**
     * The constructor and create take the providers in the same order the module method takes its
     * arguments: smart, database, account, folder. Each position has a distinct Provider type, so
     * passing two of them in swapped positions fails to compile.
     */
    public DatabaseModule_ProvideDBMessageRepositoryFactory(DatabaseModule module,
            Provider<ISmartRepository> smartRepositoryProvider,
            Provider<MailDatabase> mailDatabaseProvider,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IDBFolderRepository> dbFolderRepositoryProvider) {
        this.module = module;
        this.smartRepositoryProvider = smartRepositoryProvider;
        this.mailDatabaseProvider = mailDatabaseProvider;
        this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
        this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    }

    @Override
    public IDBMessageRepository get() {
        return provideInstance(
                module,
                smartRepositoryProvider,
                mailDatabaseProvider,
                dbAccountRepositoryProvider,
                dbFolderRepositoryProvider);
    }

    public static DatabaseModule_ProvideDBMessageRepositoryFactory create(DatabaseModule module,
            Provider<ISmartRepository> smartRepositoryProvider,
            Provider<MailDatabase> mailDatabaseProvider,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IDBFolderRepository> dbFolderRepositoryProvider) {
    return new DatabaseModule_ProvideDBMessageRepositoryFactory(
                module,
                smartRepositoryProvider,
                mailDatabaseProvider,
                dbAccountRepositoryProvider,
                dbFolderRepositoryProvider);
    }

    public static IDBMessageRepository provideInstance(final DatabaseModule module,
            Provider<ISmartRepository> smartRepositoryProvider,
            Provider<MailDatabase> mailDatabaseProvider,
            Provider<IDBAccountRepository> dbAccountRepositoryProvider,
            Provider<IDBFolderRepository> dbFolderRepositoryProvider) {
        // If any provider returns null, that null reaches the module method unchanged. Only the
        // module's result is checked.
        return proxyProvideDBMessageRepository(
                module,
                smartRepositoryProvider.get(),
                mailDatabaseProvider.get(),
                dbAccountRepositoryProvider.get(),
                dbFolderRepositoryProvider.get());
    }

    /**
     * The parameters named dbAccountRepositoryProvider and dbFolderRepositoryProvider hold
     * already-resolved repositories, not Provider objects, and the method never calls get() on
     * them.
     */
    public static IDBMessageRepository proxyProvideDBMessageRepository(final DatabaseModule instance,
            ISmartRepository smartRepository,
            MailDatabase mailDatabase,
            IDBAccountRepository dbAccountRepositoryProvider,
            IDBFolderRepository dbFolderRepositoryProvider) {
        IDBMessageRepository repository = instance.provideDBMessageRepository(smartRepository, mailDatabase, dbAccountRepositoryProvider, dbFolderRepositoryProvider);
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
