/*
 * Supplies a StructureRepository built from the MailDatabase. get() forwards the module and the
 * database provider to provideInstance, which resolves the database and calls
 * proxyProvideStructureRepository. That method asks the module's provideStructureRepository for
 * the repository and throws on null. The factory stores only its constructor arguments, so each
 * get() asks the module anew.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.structure.StructureRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideStructureRepositoryFactory implements Factory<StructureRepository> {
    private final DatabaseModule module;

    private final Provider<MailDatabase> mailDatabaseProvider;

    public DatabaseModule_ProvideStructureRepositoryFactory(DatabaseModule module,
            Provider<MailDatabase> mailDatabaseProvider) {
        this.module = module;
        this.mailDatabaseProvider = mailDatabaseProvider;
    }

    @Override
    public StructureRepository get() {
        return provideInstance(
                module,
                mailDatabaseProvider);
    }

    /**
     * Gives the same result as calling the constructor directly.
     */
    public static DatabaseModule_ProvideStructureRepositoryFactory create(DatabaseModule module,
            Provider<MailDatabase> mailDatabaseProvider) {
    return new DatabaseModule_ProvideStructureRepositoryFactory(
                module,
                mailDatabaseProvider);
    }

    public static StructureRepository provideInstance(final DatabaseModule module,
            Provider<MailDatabase> mailDatabaseProvider) {
        return proxyProvideStructureRepository(
                module,
                mailDatabaseProvider.get());
    }

    /**
     * The parameter named mailApp receives the resolved MailDatabase from provideInstance. It is
     * passed to the module unchanged and is not null-checked.
     */
    public static StructureRepository proxyProvideStructureRepository(
            final DatabaseModule instance,
            MailDatabase mailApp) {
        StructureRepository repository = instance.provideStructureRepository(mailApp);
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
