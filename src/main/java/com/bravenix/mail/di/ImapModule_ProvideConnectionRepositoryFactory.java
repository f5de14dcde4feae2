/*
 * Dagger Factory for IConnectionRepository: it resolves a ConnectionRepository from its provider
 * and passes it to ImapModule.provideConnectionRepository, which in that module returns the object
 * unchanged. get forwards to the static provideInstance, which does the lookup and then calls
 * proxyProvideConnectionRepository for the module call and null check.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.connection.ConnectionRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_ProvideConnectionRepositoryFactory implements Factory<IConnectionRepository> {
    private final ImapModule module;

    private final Provider<ConnectionRepository> connectionRepositoryProvider;

    public ImapModule_ProvideConnectionRepositoryFactory(ImapModule module, Provider<ConnectionRepository> connectionRepositoryProvider) {
        this.module = module;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
    }

    @Override
    public IConnectionRepository get() {
        return provideInstance(module, connectionRepositoryProvider);
    }

    public static IConnectionRepository provideInstance(ImapModule module, Provider<ConnectionRepository> connectionRepositoryProvider) {
        // Any scoping of the repository comes from the provider passed in; this factory caches
        // nothing between calls.
        return proxyProvideConnectionRepository(module, connectionRepositoryProvider.get());
    }

    public static ImapModule_ProvideConnectionRepositoryFactory create(ImapModule module, Provider<ConnectionRepository> connectionRepositoryProvider) {
        return new ImapModule_ProvideConnectionRepositoryFactory(module, connectionRepositoryProvider);
    }

    /**
     * A null from the module method throws here with the message shown, before the repository
     * reaches any consumer.
     */
    public static IConnectionRepository proxyProvideConnectionRepository(ImapModule instance, ConnectionRepository connectionRepository) {
        IConnectionRepository repository = instance.provideConnectionRepository(connectionRepository);
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
