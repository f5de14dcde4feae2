/*
 * Builds an IComposeContractor.IMainComposeInteractor as a Dagger Factory from two compose
 * interactors and a DBAttachmentRepository, through DomainModule.provideMainComposeInteractor.
 * get() forwards the three stored providers to provideInstance, which resolves them in order and
 * calls the proxy. The proxy calls the module and rejects null. Because nothing is stored between
 * calls, each get() resolves all three dependencies and runs the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideMainComposeInteractorFactory implements Factory<IComposeContractor.IMainComposeInteractor> {
    private final DomainModule module;
    /**
     * Holds a provider of the same ILoadMessageComposeInteractor type that
     * DomainModule_ProvideLoadMessageComposeInteractorFactory builds. Resolving it may in turn
     * resolve that interactor's own dependencies.
     */
    private final Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider;
    private final Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider;
    /**
     * The attachment dependency is the concrete DBAttachmentRepository class, not an interface.
     */
    private final Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider;

    public DomainModule_ProvideMainComposeInteractorFactory(DomainModule module, Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider, Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider, Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider) {
        this.module = module;
        this.loadMessageComposeInteractorProvider = loadMessageComposeInteractorProvider;
        this.fillComposeInteractorProvider = fillComposeInteractorProvider;
        this.dbAttachmentRepositoryProvider = dbAttachmentRepositoryProvider;
    }

    public static DomainModule_ProvideMainComposeInteractorFactory create(DomainModule module, Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider, Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider, Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider) {
        return new DomainModule_ProvideMainComposeInteractorFactory(module, loadMessageComposeInteractorProvider, fillComposeInteractorProvider, dbAttachmentRepositoryProvider);
    }

    public static IComposeContractor.IMainComposeInteractor provideInstance(DomainModule module, Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider, Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider, Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider) {
        // Resolution order is load interactor, then fill interactor, then attachment repository.
        // If an earlier get() throws, the later ones are never asked.
        return proxyProvideMainComposeInteractor(module, loadMessageComposeInteractorProvider.get(), fillComposeInteractorProvider.get(), dbAttachmentRepositoryProvider.get());
    }

    public static IComposeContractor.IMainComposeInteractor proxyProvideMainComposeInteractor(DomainModule instance, IComposeContractor.ILoadMessageComposeInteractor loadMessageComposeInteractor, IComposeContractor.IFillComposeInteractor fillComposeInteractor, DBAttachmentRepository attachmentRepository) {
        // The parameters keep the same order as the providers. The attachment repository arrives
        // last, named attachmentRepository.
        IComposeContractor.IMainComposeInteractor interactor = instance.provideMainComposeInteractor(loadMessageComposeInteractor, fillComposeInteractor, attachmentRepository);
        // A null result throws a NullPointerException with this message instead of being returned.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }

    @Override
    public IComposeContractor.IMainComposeInteractor get() {
        return provideInstance(module, loadMessageComposeInteractorProvider, fillComposeInteractorProvider, dbAttachmentRepositoryProvider);
    }
}
