/*
 * Supplies a DisabledFetchRepository from the module's no-argument provideDisabledFetchRepository.
 * get(), provideInstance and proxyProvideDisabledFetchRepository each forward to the next with
 * only the module, and the last one rejects a null result. Nothing is cached.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.message.interactor.DisabledFetchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDisabledFetchRepositoryFactory implements Factory<DisabledFetchRepository> {
    private final DatabaseModule module;

    public DatabaseModule_ProvideDisabledFetchRepositoryFactory(DatabaseModule module) {
        this.module = module;
    }

    @Override
    public DisabledFetchRepository get() {
        return provideInstance(module);
    }

    public static DatabaseModule_ProvideDisabledFetchRepositoryFactory create(
            DatabaseModule module) {
    return new DatabaseModule_ProvideDisabledFetchRepositoryFactory(module);
    }

    public static DisabledFetchRepository provideInstance(final DatabaseModule module) {
        return proxyProvideDisabledFetchRepository(module);
    }

    /**
     * Needs no other dependencies, so any holder of a DatabaseModule can call it directly. A null
     * instance throws a NullPointerException at the method call.
     */
    public static DisabledFetchRepository proxyProvideDisabledFetchRepository(
            final DatabaseModule instance) {
        DisabledFetchRepository repository = instance.provideDisabledFetchRepository();
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
