/*
 * Supplies an IAccountInteractor for the DomainModule, built from an IDBAccountRepository. get()
 * passes the module and the repository provider to provideInstance, which resolves the repository
 * and calls proxyProvideAccountInteractor. That method calls the module's provideAccountInteractor
 * and throws on a null result. Nothing is cached, so each get() yields whatever the module method
 * returns on that call.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideAccountInteractorFactory implements Factory<IAccountInteractor> {
    private final DomainModule module;

    /**
     * The same IDBAccountRepository type also feeds DomainModule_ProvideAccountRepositoryFactory
     * and DatabaseModule_ProvideDBMessageRepositoryFactory in this package.
     */
    private final Provider<IDBAccountRepository> idbAccountRepositoryProvider;

    public DomainModule_ProvideAccountInteractorFactory(DomainModule module,
            Provider<IDBAccountRepository> idbAccountRepositoryProvider) {
        this.module = module;
        this.idbAccountRepositoryProvider = idbAccountRepositoryProvider;
    }

    @Override
    public IAccountInteractor get() {
        return provideInstance(
                module,
                idbAccountRepositoryProvider);
    }

    public static DomainModule_ProvideAccountInteractorFactory create(DomainModule module,
            Provider<IDBAccountRepository> idbAccountRepositoryProvider) {
    return new DomainModule_ProvideAccountInteractorFactory(
                module,
                idbAccountRepositoryProvider);
    }

    public static IAccountInteractor provideInstance(final DomainModule module,
            Provider<IDBAccountRepository> idbAccountRepositoryProvider) {
        return proxyProvideAccountInteractor(
                module,
                idbAccountRepositoryProvider.get());
    }

    /**
     * Static, so a caller holding a DomainModule and a resolved repository can build the
     * interactor without any Provider.
     */
    public static IAccountInteractor proxyProvideAccountInteractor(final DomainModule instance,
            IDBAccountRepository idbAccountRepository) {
        IAccountInteractor interactor = instance.provideAccountInteractor(idbAccountRepository);
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
