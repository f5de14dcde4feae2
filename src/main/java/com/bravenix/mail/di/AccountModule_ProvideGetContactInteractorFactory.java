/*
 * Provides a GetContactsInteractor built by AccountModule.provideGetContactInteractor from an
 * AvatarRepository and a ContactStore. get() passes through provideInstance, which resolves the
 * two providers, and then through the proxy method, which checks the result for null. The factory
 * stores no interactor, so repeated get() calls rebuild it through the module.
 */
package com.bravenix.mail.di;

import com.bravenix.contactsync.domain.protocol.AvatarRepository;
import com.bravenix.contactsync.domain.protocol.ContactStore;
import com.bravenix.contactsync.domain.protocol.GetContactsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideGetContactInteractorFactory implements Factory<GetContactsInteractor> {
  private final AccountModule module;

  private final Provider<AvatarRepository> repositoryProvider;

  private final Provider<ContactStore> storeProvider;

  public AccountModule_ProvideGetContactInteractorFactory(AccountModule module,
      Provider<AvatarRepository> repositoryProvider, Provider<ContactStore> storeProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public GetContactsInteractor get() {
    return provideInstance(module, repositoryProvider, storeProvider);
  }

  public static AccountModule_ProvideGetContactInteractorFactory create(AccountModule module,
      Provider<AvatarRepository> repositoryProvider, Provider<ContactStore> storeProvider) {
    return new AccountModule_ProvideGetContactInteractorFactory(module, repositoryProvider, storeProvider);
  }

  public static GetContactsInteractor provideInstance(AccountModule module,
      Provider<AvatarRepository> repositoryProvider, Provider<ContactStore> storeProvider) {
    // The avatar repository is resolved before the contact store, and both are resolved again on
    // every call.
    return proxyProvideGetContactInteractor(module, repositoryProvider.get(), storeProvider.get());
  }

  public static GetContactsInteractor proxyProvideGetContactInteractor(AccountModule instance,
      AvatarRepository repository, ContactStore store) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null.
    return Preconditions.<GetContactsInteractor>checkNotNull(instance.provideGetContactInteractor(repository, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
