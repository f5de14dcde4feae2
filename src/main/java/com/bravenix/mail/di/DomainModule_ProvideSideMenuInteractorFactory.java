/*
 * Supplies an ISideMenuInteractor by handing five repositories to
 * DomainModule.provideSideMenuInteractor. The constructor or create stores the module and one
 * Provider per repository. get() resolves each Provider in parameter order and passes the
 * instances to proxyProvideSideMenuInteractor, which calls the module and rejects a null result.
 * provideInstance takes the same route statically, without a factory object. Nothing is cached, so
 * each get() asks every Provider again and returns whatever the module builds from those values.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSideMenuInteractorFactory implements Factory<ISideMenuInteractor> {
  /**
   * The module whose provideSideMenuInteractor method does the construction; every get() reuses
   * this same reference.
   */
  private final DomainModule module;

  /**
   * No Provider is resolved at construction; each get() calls get() on all five afresh.
   */
  private final Provider<ICurrentMailboxInfoRepository> currentMailboxRepoProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<ISmartRepository> smartRepositoryProvider;

  /**
   * Only stores references. A null module or Provider is not checked here and would fail later, in
   * get(), with a NullPointerException.
   */
  public DomainModule_ProvideSideMenuInteractorFactory(DomainModule module,
      Provider<ICurrentMailboxInfoRepository> currentMailboxRepoProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    this.module = module;
    this.currentMailboxRepoProvider = currentMailboxRepoProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.smartRepositoryProvider = smartRepositoryProvider;
  }

  @Override
  public ISideMenuInteractor get() {
    // The argument order must match the proxy's parameter list. Java evaluates arguments left to
    // right, so the current-mailbox repository is resolved first and the smart repository last. If
    // one Provider throws, the later ones are never asked.
    return proxyProvideSideMenuInteractor(module, currentMailboxRepoProvider.get(), accountRepositoryProvider.get(), folderRepositoryProvider.get(), dbMessageRepositoryProvider.get(), smartRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static DomainModule_ProvideSideMenuInteractorFactory create(DomainModule module,
      Provider<ICurrentMailboxInfoRepository> currentMailboxRepoProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    return new DomainModule_ProvideSideMenuInteractorFactory(module, currentMailboxRepoProvider, accountRepositoryProvider, folderRepositoryProvider, dbMessageRepositoryProvider, smartRepositoryProvider);
  }
  /**
   * Resolves the Providers exactly as get() does, but for callers that have Providers and no
   * factory object.
   */
  public static ISideMenuInteractor provideInstance(DomainModule module,
      Provider<ICurrentMailboxInfoRepository> currentMailboxRepoProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<ISmartRepository> smartRepositoryProvider) {
    return proxyProvideSideMenuInteractor(module, currentMailboxRepoProvider.get(), accountRepositoryProvider.get(), folderRepositoryProvider.get(), dbMessageRepositoryProvider.get(), smartRepositoryProvider.get());
  }

  /**
   * Takes already-resolved repositories, so it can build the interactor without any Provider. Both
   * get() and provideInstance end here.
   */
  public static ISideMenuInteractor proxyProvideSideMenuInteractor(DomainModule instance,
      ICurrentMailboxInfoRepository currentMailboxRepo,
      IDBAccountRepository accountRepository,
      IDBFolderRepository folderRepository,
      IDBMessageRepository dbMessageRepository,
      ISmartRepository smartRepository) {
    // The module's result goes to Preconditions.checkNotNull together with the non-@Nullable @Provides message before
    // it is returned. The module method is therefore expected never to yield null.
    ISideMenuInteractor interactor = instance.provideSideMenuInteractor(currentMailboxRepo, accountRepository, folderRepository, dbMessageRepository, smartRepository);
    // On null, checkNotNull throws a NullPointerException carrying this message, so a null
    // interactor never reaches the injection site.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
