/*
 * Supplies a SearchMessagesInteractor as a Dagger Factory by passing a message repository and a
 * folder repository to DomainModule.provideLocalSearchMessagesInteractor. get() forwards the
 * stored providers to provideInstance, which resolves both and calls the proxy, and the proxy
 * calls the module and null-checks the result. Each get() repeats the whole chain, because no
 * instance is stored.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideLocalSearchMessagesInteractorFactory implements Factory<SearchMessagesInteractor> {
    private final DomainModule module;
    /**
     * Held as a Provider, so the message repository is resolved on each get() and not at
     * construction.
     */
    private final Provider<IDBMessageRepository> messageRepositoryProvider;
    private final Provider<IDBFolderRepository> folderRepositoryProvider;

    public DomainModule_ProvideLocalSearchMessagesInteractorFactory(DomainModule module, Provider<IDBMessageRepository> messageRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider) {
        this.module = module;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
    }

    public static DomainModule_ProvideLocalSearchMessagesInteractorFactory create(DomainModule module, Provider<IDBMessageRepository> messageRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider) {
        return new DomainModule_ProvideLocalSearchMessagesInteractorFactory(module, messageRepositoryProvider, folderRepositoryProvider);
    }

    public static SearchMessagesInteractor provideInstance(DomainModule module, Provider<IDBMessageRepository> messageRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider) {
        // The message repository is resolved before the folder repository, because Java evaluates
        // arguments left to right.
        return proxyProvideLocalSearchMessagesInteractor(module, messageRepositoryProvider.get(), folderRepositoryProvider.get());
    }

    public static SearchMessagesInteractor proxyProvideLocalSearchMessagesInteractor(DomainModule instance, IDBMessageRepository messageRepository, IDBFolderRepository folderRepository) {
        // The module returns the concrete SearchMessagesInteractor type, not an interface, and
        // that type is what callers of get() receive.
        SearchMessagesInteractor interactor = instance.provideLocalSearchMessagesInteractor(messageRepository, folderRepository);
        // A null from the module becomes a NullPointerException carrying this message.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }

    @Override
    public com.bravenix.mail.domain.message.SearchMessagesInteractor get() {
        return provideInstance(module, messageRepositoryProvider, folderRepositoryProvider);
    }
}
