/*
 * Supplies a SessionRepository by calling the module's provideSessionrepository, which takes no
 * arguments, on every get and failing if it returns null. No result is cached here, so repeated
 * calls give whatever the module returns each time.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideSessionrepositoryFactory implements Factory<SessionRepository> {
    private final DomainModule module;

    public DomainModule_ProvideSessionrepositoryFactory(DomainModule module) {
        this.module = module;
    }

    @Override
    public SessionRepository get() {
        return provideInstance(module);
    }

    public static DomainModule_ProvideSessionrepositoryFactory create(DomainModule module) {
        return new DomainModule_ProvideSessionrepositoryFactory(module);
    }

    public static SessionRepository provideInstance(DomainModule module) {
        return proxyProvideSessionrepository(module);
    }

    public static SessionRepository proxyProvideSessionrepository(DomainModule instance) {
        SessionRepository repository = instance.provideSessionrepository();
        // Turns a null repository from the module into a NullPointerException with this message.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
