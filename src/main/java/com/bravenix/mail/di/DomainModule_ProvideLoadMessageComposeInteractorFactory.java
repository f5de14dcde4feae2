/*
 * Produces an IComposeContractor.ILoadMessageComposeInteractor as a Dagger Factory by passing two
 * message repositories to DomainModule.provideLoadMessageComposeInteractor. get() hands the stored
 * providers to provideInstance, which resolves them and calls the proxy, and the proxy invokes the
 * module. Nothing is kept between calls, so each get() builds anew through the module.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideLoadMessageComposeInteractorFactory implements Factory<IComposeContractor.ILoadMessageComposeInteractor> {
    private final DomainModule module;
    /**
     * This and the next field have different types, IComposeContractor.IMessageDBRepository and
     * IDBMessageRepository. They are separate bindings, and each keeps its own position in every
     * signature here.
     */
    private final Provider<IComposeContractor.IMessageDBRepository> messageDBRepositoryProvider;
    private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

    public DomainModule_ProvideLoadMessageComposeInteractorFactory(DomainModule module, Provider<IComposeContractor.IMessageDBRepository> messageDBRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider) {
        this.module = module;
        this.messageDBRepositoryProvider = messageDBRepositoryProvider;
        this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    }

    /**
     * Only wraps the constructor. No argument is checked or resolved here.
     */
    public static DomainModule_ProvideLoadMessageComposeInteractorFactory create(DomainModule module, Provider<IComposeContractor.IMessageDBRepository> messageDBRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider) {
        return new DomainModule_ProvideLoadMessageComposeInteractorFactory(module, messageDBRepositoryProvider, dbMessageRepositoryProvider);
    }

    public static IComposeContractor.ILoadMessageComposeInteractor provideInstance(DomainModule module, Provider<IComposeContractor.IMessageDBRepository> messageDBRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider) {
        // Both providers are asked in argument order, compose repository first, before the module
        // is called. A failure in either get() prevents the call.
        return proxyProvideLoadMessageComposeInteractor(module, messageDBRepositoryProvider.get(), dbMessageRepositoryProvider.get());
    }

    public static IComposeContractor.ILoadMessageComposeInteractor proxyProvideLoadMessageComposeInteractor(DomainModule instance, IComposeContractor.IMessageDBRepository messageDBRepository, IDBMessageRepository dbMessageRepository) {
        // The proxy keeps the compose-contract repository first and the database repository
        // second, matching the module method's parameters.
        IComposeContractor.ILoadMessageComposeInteractor interactor = instance.provideLoadMessageComposeInteractor(messageDBRepository, dbMessageRepository);
        // The value, null or not, is passed to Preconditions.checkNotNull with the non-@Nullable @Provides message
        // before it is returned.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }

    @Override
    public IComposeContractor.ILoadMessageComposeInteractor get() {
        return provideInstance(module, messageDBRepositoryProvider, dbMessageRepositoryProvider);
    }
}
