/*
 * Builds an ImapConnectionRepository as a Dagger Factory by handing four repositories to
 * DomainModule.provideImapConnectionRepo. The constructor only stores the module and the four
 * providers, and nothing is resolved until get() runs. get() passes the fields to the static
 * provideInstance, which takes one value from each provider and hands them to
 * proxyProvideImapConnectionRepo. That method calls the module and rejects a null result. The
 * class keeps no instance between calls, so each get() asks every provider again and calls the
 * module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.remote.models.imap.ImapConnectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideImapConnectionRepoFactory implements Factory<ImapConnectionRepository> {
    /**
     * The module whose provideImapConnectionRepo does the real construction. It is held so that
     * get() can call it later.
     */
    private final DomainModule module;
    /**
     * The providers are stored unresolved, so no repository is looked up when the factory is
     * built, only when get() runs.
     */
    private final Provider<IConnectionRepository> connectionRepositoryProvider;
    private final Provider<IDBAccountRepository> accountRepositoryProvider;
    private final Provider<IDBFolderRepository> folderRepositoryProvider;
    private final Provider<IDBMessageRepository> idbMessageRepositoryProvider;

    public DomainModule_ProvideImapConnectionRepoFactory(DomainModule module, Provider<IConnectionRepository> connectionRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBMessageRepository> idbMessageRepositoryProvider) {
        this.module = module;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.idbMessageRepositoryProvider = idbMessageRepositoryProvider;
    }

    /**
     * A static entry point equal to the constructor. It stores the arguments exactly as given and
     * checks none of them.
     */
    public static DomainModule_ProvideImapConnectionRepoFactory create(DomainModule module, Provider<IConnectionRepository> connectionRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBMessageRepository> idbMessageRepositoryProvider) {
        return new DomainModule_ProvideImapConnectionRepoFactory(module, connectionRepositoryProvider, accountRepositoryProvider, folderRepositoryProvider, idbMessageRepositoryProvider);
    }

    public static ImapConnectionRepository provideInstance(DomainModule module, Provider<IConnectionRepository> connectionRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IDBFolderRepository> folderRepositoryProvider, Provider<IDBMessageRepository> idbMessageRepositoryProvider) {
        // Java evaluates arguments left to right, so the providers are asked in the order
        // connection, account, folder, message. If any get() throws, the later providers are not
        // asked and the module method never runs.
        return proxyProvideImapConnectionRepo(module, connectionRepositoryProvider.get(), accountRepositoryProvider.get(), folderRepositoryProvider.get(), idbMessageRepositoryProvider.get());
    }

    public static ImapConnectionRepository proxyProvideImapConnectionRepo(DomainModule instance, IConnectionRepository connectionRepository, IDBAccountRepository accountRepository, IDBFolderRepository folderRepository, IDBMessageRepository messageRepository) {
        // Reached through get(), instance is the stored module. Because this method is public and
        // static, a caller can also invoke it with values it already holds, skipping the
        // providers.
        ImapConnectionRepository repository = instance.provideImapConnectionRepo(connectionRepository, accountRepository, folderRepository, messageRepository);
        // The module result goes through Preconditions.checkNotNull with the message that a non-@Nullable @Provides
        // method must not return null.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    @Override
    public com.bravenix.remote.models.imap.ImapConnectionRepository get() {
        return provideInstance(module, connectionRepositoryProvider, accountRepositoryProvider, folderRepositoryProvider, idbMessageRepositoryProvider);
    }
}
