/*
 * Supplies the IAccountComposeInteractor binding. It keeps the module plus four providers: the
 * current mailbox repository and the account, folder and message database repositories. get()
 * resolves them in provideInstance, and the static proxy hands them to
 * provideAccountComposeInteractor, whose non-null result is returned.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountComposeInteractorFactory implements Factory<IComposeContractor.IAccountComposeInteractor> {
    private final AccountModule module;
    /**
     * Provider for the current mailbox repository, whose module binding runs init() before handing
     * the repository out.
     */
    private final Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider;
    private final Provider<IDBAccountRepository> accountRepositoryProvider;
    private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;
    private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

    /**
     * Only stores references; no repository is obtained until get() is called.
     */
    public AccountModule_ProvideAccountComposeInteractorFactory(AccountModule module, Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider) {
        this.module = module;
        this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
        this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    }

    @Override
    public IComposeContractor.IAccountComposeInteractor get() {
        return provideInstance(module, accountInfoRepositoryProvider, accountRepositoryProvider, dbFolderRepositoryProvider, dbMessageRepositoryProvider);
    }

    /**
     * Providers are called in parameter order, so the current mailbox repository is obtained
     * before any database repository is requested.
     */
    public static IComposeContractor.IAccountComposeInteractor provideInstance(AccountModule module, Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider) {
        return proxyProvideAccountComposeInteractor(module, accountInfoRepositoryProvider.get(), accountRepositoryProvider.get(), dbFolderRepositoryProvider.get(), dbMessageRepositoryProvider.get());
    }

    /**
     * Static counterpart of the constructor; it does not resolve any provider.
     */
    public static AccountModule_ProvideAccountComposeInteractorFactory create(AccountModule module, Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryProvider, Provider<IDBAccountRepository> accountRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider) {
        return new AccountModule_ProvideAccountComposeInteractorFactory(module, accountInfoRepositoryProvider, accountRepositoryProvider, dbFolderRepositoryProvider, dbMessageRepositoryProvider);
    }

    /**
     * Takes resolved objects, so a caller holding instances can build the interactor without any
     * Provider.
     */
    public static IComposeContractor.IAccountComposeInteractor proxyProvideAccountComposeInteractor(AccountModule instance, ICurrentMailboxInfoRepository repository, IDBAccountRepository dbAccountRepository, IDBFolderRepository dbFolderRepository, IDBMessageRepository dbMessageRepository) {
        // A direct call on the module instance. The result is passed to Preconditions.checkNotNull with the non-null
        // message.
        return Preconditions.checkNotNull(instance.provideAccountComposeInteractor(repository, dbAccountRepository, dbFolderRepository, dbMessageRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
