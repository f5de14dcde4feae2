/*
 * Supplies IDefaultAuthParamsReceiverRepository by passing a DefaultAuthParamsReceiverRepository,
 * taken from a Provider, to AuthActModule.provideParamsReceiverRepository. get() delegates to
 * provideInstance, which resolves the provider and then calls the static proxy method. The module
 * method therefore runs again on every get(), and this factory caches nothing. create(...) builds
 * the same factory as the constructor.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.repositories.receiver.DefaultAuthParamsReceiverRepository;
import com.bravenix.mail.repositories.receiver.IDefaultAuthParamsReceiverRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthActModule_ProvideParamsReceiverRepositoryFactory implements Factory<IDefaultAuthParamsReceiverRepository> {
    private final AuthActModule module;

    /**
     * Resolved once per get(), just before the module call, and whatever it returns is handed on
     * unchanged.
     */
    private final Provider<DefaultAuthParamsReceiverRepository> repositoryProvider;

    public AuthActModule_ProvideParamsReceiverRepositoryFactory(AuthActModule module,
            Provider<DefaultAuthParamsReceiverRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override public IDefaultAuthParamsReceiverRepository get() {
        return provideInstance(module, repositoryProvider);
    }

    /**
     * Static, so a caller that already holds the module and provider can get an instance without a
     * factory object.
     */
    public static IDefaultAuthParamsReceiverRepository provideInstance(AuthActModule module,
            Provider<DefaultAuthParamsReceiverRepository> repositoryProvider) {
        return proxyProvideParamsReceiverRepository(module, repositoryProvider.get());
    }

    public static AuthActModule_ProvideParamsReceiverRepositoryFactory create(
            AuthActModule module,
            Provider<DefaultAuthParamsReceiverRepository> repositoryProvider) {
        return new AuthActModule_ProvideParamsReceiverRepositoryFactory(module, repositoryProvider);
    }

    public static IDefaultAuthParamsReceiverRepository proxyProvideParamsReceiverRepository(
            AuthActModule instance, DefaultAuthParamsReceiverRepository repository) {
        // The module's result is passed through Preconditions.checkNotNull with the @Provides message before it is
        // returned.
        return Preconditions.checkNotNull(instance.provideParamsReceiverRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
