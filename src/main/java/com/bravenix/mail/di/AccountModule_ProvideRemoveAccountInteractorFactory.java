/*
 * Exposes the IRemoveAccountInteractor interface by passing a concrete RemoveAccountInteractor to
 * AccountModule.provideRemoveAccountInteractor. get() delegates to provideInstance, which resolves
 * the interactor provider and forwards it to the proxy method. That method calls the module and
 * rejects a null result. No instance is kept, so each get() goes back to the provider and the
 * module.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.domain.accounts.RemoveAccountInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideRemoveAccountInteractorFactory implements Factory<IRemoveAccountInteractor> {
  private final AccountModule module;

  private final Provider<RemoveAccountInteractor> interactorProvider;

  public AccountModule_ProvideRemoveAccountInteractorFactory(AccountModule module,
      Provider<RemoveAccountInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IRemoveAccountInteractor get() {
    return provideInstance(module, interactorProvider);
  }

  public static AccountModule_ProvideRemoveAccountInteractorFactory create(AccountModule module,
      Provider<RemoveAccountInteractor> interactorProvider) {
    return new AccountModule_ProvideRemoveAccountInteractorFactory(module, interactorProvider);
  }

  public static IRemoveAccountInteractor provideInstance(AccountModule module,
      Provider<RemoveAccountInteractor> interactorProvider) {
    // The concrete interactor is resolved here, per call, and is handed on unchanged to the proxy
    // method.
    return proxyProvideRemoveAccountInteractor(module, interactorProvider.get());
  }

  public static IRemoveAccountInteractor proxyProvideRemoveAccountInteractor(AccountModule instance,
      RemoveAccountInteractor interactor) {
    // A null return from the module makes checkNotNull throw a NullPointerException with the
    // message shown.
    return Preconditions.<IRemoveAccountInteractor>checkNotNull(instance.provideRemoveAccountInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
