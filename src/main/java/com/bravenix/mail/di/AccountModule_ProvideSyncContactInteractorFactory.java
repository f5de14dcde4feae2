/*
 * Builds a SyncContactsInteractor from three dependencies: an AvatarRepository, a ContactStore and
 * an IDBContactRepository. All three are given to AccountModule.provideSyncContactInteractor.
 * get() forwards to provideInstance, which resolves the providers and hands the values to the
 * proxy method. The proxy method calls the module and refuses null. The factory holds only
 * providers, so each get() resolves all three dependencies and asks the module for a new result.
 */
package com.bravenix.mail.di;

import com.bravenix.contactsync.domain.protocol.AvatarRepository;
import com.bravenix.contactsync.domain.protocol.ContactStore;
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideSyncContactInteractorFactory implements Factory<SyncContactsInteractor> {
  private final AccountModule module;

  private final Provider<AvatarRepository> repositoryProvider;

  private final Provider<ContactStore> storeProvider;

  private final Provider<IDBContactRepository> dbContactRepositoryProvider;

  public AccountModule_ProvideSyncContactInteractorFactory(AccountModule module,
      Provider<AvatarRepository> repositoryProvider, Provider<ContactStore> storeProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.dbContactRepositoryProvider = dbContactRepositoryProvider;
  }

  @Override
  public SyncContactsInteractor get() {
    return provideInstance(module, repositoryProvider, storeProvider, dbContactRepositoryProvider);
  }

  public static AccountModule_ProvideSyncContactInteractorFactory create(AccountModule module,
      Provider<AvatarRepository> repositoryProvider, Provider<ContactStore> storeProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider) {
    return new AccountModule_ProvideSyncContactInteractorFactory(module, repositoryProvider, storeProvider, dbContactRepositoryProvider);
  }

  public static SyncContactsInteractor provideInstance(AccountModule module,
      Provider<AvatarRepository> repositoryProvider, Provider<ContactStore> storeProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider) {
    // Providers are resolved left to right: avatar repository, then contact store, then the
    // database contact repository. If any of them throws, the later providers and the module are
    // skipped.
    return proxyProvideSyncContactInteractor(module, repositoryProvider.get(), storeProvider.get(), dbContactRepositoryProvider.get());
  }

  public static SyncContactsInteractor proxyProvideSyncContactInteractor(AccountModule instance,
      AvatarRepository repository, ContactStore store, IDBContactRepository dbContactRepository) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.<SyncContactsInteractor>checkNotNull(instance.provideSyncContactInteractor(repository, store, dbContactRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
