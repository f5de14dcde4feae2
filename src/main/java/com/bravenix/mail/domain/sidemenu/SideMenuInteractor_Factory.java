/*
 * Dagger factory that builds SideMenuInteractor instances from providers of its seven
 * dependencies. create wraps the providers, and get resolves them through provideInstance into a
 * new instance each time. newSideMenuInteractor takes resolved values directly. In every parameter
 * list here the helper comes before the two mappers, matching the SideMenuInteractor constructor
 * rather than its field order, so reordering either side must be done in step.
 */
package com.bravenix.mail.domain.sidemenu;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SideMenuInteractor_Factory implements Factory<SideMenuInteractor> {
    /**
     * Kept as providers so each get reads current values, leaving sharing decisions to each
     * provider's own scope.
     */
    private final Provider<ICurrentMailboxInfoRepository> currentMailboxRepoProvider;

    private final Provider<IDBAccountRepository> accountRepositoryProvider;

    private final Provider<IDBFolderRepository> folderRepositoryProvider;

    private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

    private final Provider<SideMenuInteractorHelper> helperProvider;

    private final Provider<SMAccountMapper> accountMapperProvider;

    private final Provider<SMFolderMapper> folderMapperProvider;

    /**
     * Only stores the providers; none is called until get.
     */
    public SideMenuInteractor_Factory(
            Provider<ICurrentMailboxInfoRepository> currentMailboxRepoProvider,
            Provider<IDBAccountRepository> accountRepositoryProvider,
            Provider<IDBFolderRepository> folderRepositoryProvider,
            Provider<IDBMessageRepository> dbMessageRepositoryProvider,
            Provider<SideMenuInteractorHelper> helperProvider,
            Provider<SMAccountMapper> accountMapperProvider,
            Provider<SMFolderMapper> folderMapperProvider) {
        this.currentMailboxRepoProvider = currentMailboxRepoProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
        this.helperProvider = helperProvider;
        this.accountMapperProvider = accountMapperProvider;
        this.folderMapperProvider = folderMapperProvider;
    }

    /**
     * Returns a new SideMenuInteractor on each call; this factory caches nothing.
     */
    @Override
    public SideMenuInteractor get() {
        // Shares the single construction path with the static provideInstance.
        return provideInstance(
                currentMailboxRepoProvider,
                accountRepositoryProvider,
                folderRepositoryProvider,
                dbMessageRepositoryProvider,
                helperProvider,
                accountMapperProvider,
                folderMapperProvider);
    }

    /**
     * Static equivalent of the constructor, taking providers in the same order.
     */
    public static SideMenuInteractor_Factory create(
            Provider<ICurrentMailboxInfoRepository> currentMailboxRepoProvider,
            Provider<IDBAccountRepository> accountRepositoryProvider,
            Provider<IDBFolderRepository> folderRepositoryProvider,
            Provider<IDBMessageRepository> dbMessageRepositoryProvider,
            Provider<SideMenuInteractorHelper> helperProvider,
            Provider<SMAccountMapper> accountMapperProvider,
            Provider<SMFolderMapper> folderMapperProvider) {
        return new SideMenuInteractor_Factory(
                currentMailboxRepoProvider,
                accountRepositoryProvider,
                folderRepositoryProvider,
                dbMessageRepositoryProvider,
                helperProvider,
                accountMapperProvider,
                folderMapperProvider);
    }

    /**
     * Bypasses providers and passes ready dependencies straight to the constructor.
     */
    public static SideMenuInteractor newSideMenuInteractor(
            ICurrentMailboxInfoRepository currentMailboxRepo,
            IDBAccountRepository accountRepository,
            IDBFolderRepository folderRepository,
            IDBMessageRepository dbMessageRepository,
            SideMenuInteractorHelper helper,
            SMAccountMapper accountMapper,
            SMFolderMapper folderMapper) {
        return new SideMenuInteractor(
                currentMailboxRepo,
                accountRepository,
                folderRepository,
                dbMessageRepository,
                helper,
                accountMapper,
                folderMapper);
    }

    /**
     * Calls get on each provider once, in parameter order; if any provider throws, no instance is
     * built.
     */
    public static SideMenuInteractor provideInstance(
            Provider<ICurrentMailboxInfoRepository> currentMailboxRepoProvider,
            Provider<IDBAccountRepository> accountRepositoryProvider,
            Provider<IDBFolderRepository> folderRepositoryProvider,
            Provider<IDBMessageRepository> dbMessageRepositoryProvider,
            Provider<SideMenuInteractorHelper> helperProvider,
            Provider<SMAccountMapper> accountMapperProvider,
            Provider<SMFolderMapper> folderMapperProvider) {
        // Argument order must match the constructor: current-mailbox repository, account, folder
        // and message repositories, then helper, account mapper and folder mapper.
        return new SideMenuInteractor(
                currentMailboxRepoProvider.get(),
                accountRepositoryProvider.get(),
                folderRepositoryProvider.get(),
                dbMessageRepositoryProvider.get(),
                helperProvider.get(),
                accountMapperProvider.get(),
                folderMapperProvider.get());
    }
}
