/*
 * Dagger Factory for GetAvatarFromSourcesInteractor that gathers three dependencies and forwards
 * them to SyncModule.provideGetAvatarFromSourcesInteractor. get() hands the module and the folder,
 * account and contacts providers to provideInstance. provideInstance resolves each one and passes
 * them to the proxy, which calls the module and checks that the interactor is non-null. The module
 * builds a new interactor on each call and nothing is stored here, so every get() yields a
 * distinct instance.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.contactsync.domain.protocol.GetContactsInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideGetAvatarFromSourcesInteractorFactory implements Factory<GetAvatarFromSourcesInteractor> {
  private final SyncModule module;

  /**
   * The three providers follow the order of the module method's parameters: folder, account,
   * contacts.
   */
  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<GetContactsInteractor> getContactsInteractorProvider;

  public SyncModule_ProvideGetAvatarFromSourcesInteractorFactory(
      SyncModule module,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<GetContactsInteractor> getContactsInteractorProvider) {
    this.module = module;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.getContactsInteractorProvider = getContactsInteractorProvider;
  }

  @Override
  public GetAvatarFromSourcesInteractor get() {
    return provideInstance(module, dbFolderRepositoryProvider, dbAccountRepositoryProvider, getContactsInteractorProvider);
  }

  public static SyncModule_ProvideGetAvatarFromSourcesInteractorFactory create(
      SyncModule module,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<GetContactsInteractor> getContactsInteractorProvider) {
    return new SyncModule_ProvideGetAvatarFromSourcesInteractorFactory(module, dbFolderRepositoryProvider, dbAccountRepositoryProvider, getContactsInteractorProvider);
  }

  public static GetAvatarFromSourcesInteractor provideInstance(
      SyncModule module, Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<GetContactsInteractor> getContactsInteractorProvider) {
    // Providers are resolved left to right: folder repository first, then account repository, then
    // contacts interactor. If one throws, the later ones are not queried.
    return proxyProvideGetAvatarFromSourcesInteractor(module, dbFolderRepositoryProvider.get(), dbAccountRepositoryProvider.get(), getContactsInteractorProvider.get());
  }

  public static GetAvatarFromSourcesInteractor proxyProvideGetAvatarFromSourcesInteractor(
      SyncModule instance, IDBFolderRepository folderRepository,
      IDBAccountRepository accountRepository, GetContactsInteractor getContactsInteractor) {
    // Arguments reach the module in folder-then-account order; the module swaps them for the
    // implementation's constructor.
    GetAvatarFromSourcesInteractor result =
        instance.provideGetAvatarFromSourcesInteractor(folderRepository, accountRepository, getContactsInteractor);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
