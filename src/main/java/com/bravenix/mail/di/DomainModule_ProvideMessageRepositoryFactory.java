/*
 * Builds a MessageRepository by passing a ProvideMessageIntearctor, folder and account
 * repositories and an IMessageInteractor to DomainModule.provideMessageRepository. get() hands the
 * four stored providers to provideInstance, which resolves them in order and calls the proxy, and
 * the proxy invokes the module and rejects a null result. No repository is kept between calls, so
 * each get() resolves all four dependencies and calls the module again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.remote.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideMessageRepositoryFactory implements Factory<MessageRepository> {
    private final DomainModule module;
    /**
     * The type name ProvideMessageIntearctor is used exactly as declared, so it must be spelled
     * the same way at every use.
     */
    private final Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider;
    private final Provider<IDBFolderRepository> folderRepositoryProvider;
    private final Provider<IDBAccountRepository> accountRepositoryProvider;
    /**
     * This is a provider of the IMessageInteractor type that
     * DomainModule_ProvideMessageInteractorFactory supplies. Resolving it may resolve a
     * MessageInteractor as well.
     */
    private final Provider<IMessageInteractor> messageInteractorProvider;

    public DomainModule_ProvideMessageRepositoryFactory(DomainModule module, Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IMessageInteractor> messageInteractorProvider) {
        this.module = module;
        this.provideMessageIntearctorProvider = provideMessageIntearctorProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.messageInteractorProvider = messageInteractorProvider;
    }

    public static DomainModule_ProvideMessageRepositoryFactory create(DomainModule module, Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IMessageInteractor> messageInteractorProvider) {
        return new DomainModule_ProvideMessageRepositoryFactory(module, provideMessageIntearctorProvider, folderRepositoryProvider, accountRepositoryProvider, messageInteractorProvider);
    }

    public static MessageRepository provideInstance(DomainModule module, Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IMessageInteractor> messageInteractorProvider) {
        // Resolution order is ProvideMessageIntearctor, folder, account, then message interactor.
        // The folder repository comes before the account repository here, unlike in the IMAP
        // connection factory.
        return proxyProvideMessageRepository(module, provideMessageIntearctorProvider.get(), folderRepositoryProvider.get(), accountRepositoryProvider.get(), messageInteractorProvider.get());
    }

    public static MessageRepository proxyProvideMessageRepository(DomainModule instance, ProvideMessageIntearctor provideMessageIntearctor, IDBFolderRepository folderRepository, IDBAccountRepository accountRepository, IMessageInteractor messageInteractor) {
        // The arguments reach the module in the same order they were resolved, so that order must
        // match provideMessageRepository's parameter list.
        MessageRepository repository = instance.provideMessageRepository(provideMessageIntearctor, folderRepository, accountRepository, messageInteractor);
        // A null repository throws a NullPointerException with this message.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    @Override
    public com.bravenix.remote.repositories.MessageRepository get() {
        return provideInstance(module, provideMessageIntearctorProvider, folderRepositoryProvider, accountRepositoryProvider, messageInteractorProvider);
    }
}
