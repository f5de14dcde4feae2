/*
 * Supplies the ICurrentMailboxInfoRepository binding. The factory stores the module and one
 * provider per dependency. get() goes through provideInstance, which calls each provider in
 * argument order, and then through the static proxy, which runs the module's
 * currentMailboxInfoRepository method and null-checks the result. Dependencies are resolved only
 * when get() runs, never at construction, so creating the factory builds no repository.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_CurrentMailboxInfoRepositoryFactory implements Factory<ICurrentMailboxInfoRepository> {
    private final AccountModule module;
    private final Provider<ISmartRepository> smartRepositoryProvider;
    private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;
    private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;
    private final Provider<IResourceInteractor> resourceInteractorProvider;
    /**
     * Field names differ from the module method's parameter names, but position decides: this
     * provider feeds the last argument, the scheduler.
     */
    private final Provider<RxScheduler> rx2SchedulerProvider;

    /**
     * Only stores references, so constructing the factory calls no provider and initializes
     * nothing.
     */
    public AccountModule_CurrentMailboxInfoRepositoryFactory(AccountModule module, Provider<ISmartRepository> smartRepositoryProvider, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<RxScheduler> rx2SchedulerProvider) {
        this.module = module;
        this.smartRepositoryProvider = smartRepositoryProvider;
        this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
        this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
        this.resourceInteractorProvider = resourceInteractorProvider;
        this.rx2SchedulerProvider = rx2SchedulerProvider;
    }

    @Override
    public ICurrentMailboxInfoRepository get() {
        return provideInstance(module, smartRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, resourceInteractorProvider, rx2SchedulerProvider);
    }

    /**
     * Java evaluates arguments left to right, so providers are called in the order smart, account,
     * folder, resource, scheduler. If one throws, the later ones and the module method are never
     * reached.
     */
    public static ICurrentMailboxInfoRepository provideInstance(AccountModule module, Provider<ISmartRepository> smartRepositoryProvider, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<RxScheduler> rx2SchedulerProvider) {
        return proxyCurrentMailboxInfoRepository(module, smartRepositoryProvider.get(), dbAccountRepositoryProvider.get(), dbFolderRepositoryProvider.get(), resourceInteractorProvider.get(), rx2SchedulerProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same arguments.
     */
    public static AccountModule_CurrentMailboxInfoRepositoryFactory create(AccountModule module, Provider<ISmartRepository> smartRepositoryProvider, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<RxScheduler> rx2SchedulerProvider) {
        return new AccountModule_CurrentMailboxInfoRepositoryFactory(module, smartRepositoryProvider, dbAccountRepositoryProvider, dbFolderRepositoryProvider, resourceInteractorProvider, rx2SchedulerProvider);
    }

    /**
     * Takes already resolved objects, so a caller with instances in hand can build the repository
     * without providers.
     */
    public static ICurrentMailboxInfoRepository proxyCurrentMailboxInfoRepository(AccountModule instance, ISmartRepository smartRepository, IDBAccountRepository dbAccountRepository, IDBFolderRepository dbFolderRepository, IResourceInteractor resourceInteractor, RxScheduler scheduler) {
        // Calls the module method directly, so a module subclass overriding
        // currentMailboxInfoRepository changes what is returned. The result goes to Preconditions.checkNotNull with the
        // non-null message.
        return Preconditions.checkNotNull(instance.currentMailboxInfoRepository(smartRepository, dbAccountRepository, dbFolderRepository, resourceInteractor, scheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
