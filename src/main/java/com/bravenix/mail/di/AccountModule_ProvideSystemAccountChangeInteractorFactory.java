/*
 * Provides the ISystemAccountChangeInteractor interface by passing a concrete
 * SystemAccountChangeInteractor to AccountModule.provideSystemAccountChangeInteractor. get() goes
 * through provideInstance, which resolves the provider, and then through the proxy method, which
 * calls the module and checks the result for null. Nothing is cached, so each get() repeats the
 * path.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.accounts.ISystemAccountChangeInteractor;
import com.bravenix.mail.domain.accounts.SystemAccountChangeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideSystemAccountChangeInteractorFactory implements Factory<ISystemAccountChangeInteractor> {
  private final AccountModule module;

  private final Provider<SystemAccountChangeInteractor> interactorProvider;

  public AccountModule_ProvideSystemAccountChangeInteractorFactory(AccountModule module,
      Provider<SystemAccountChangeInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ISystemAccountChangeInteractor get() {
    return provideInstance(module, interactorProvider);
  }

  public static AccountModule_ProvideSystemAccountChangeInteractorFactory create(
      AccountModule module,
      Provider<SystemAccountChangeInteractor> interactorProvider) {
    return new AccountModule_ProvideSystemAccountChangeInteractorFactory(module, interactorProvider);
  }

  public static ISystemAccountChangeInteractor provideInstance(AccountModule module,
      Provider<SystemAccountChangeInteractor> interactorProvider) {
    // The concrete interactor is obtained here on each call and passed straight to the proxy
    // method.
    return proxyProvideSystemAccountChangeInteractor(module, interactorProvider.get());
  }

  public static ISystemAccountChangeInteractor proxyProvideSystemAccountChangeInteractor(
      AccountModule instance, SystemAccountChangeInteractor interactor) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.<ISystemAccountChangeInteractor>checkNotNull(instance.provideSystemAccountChangeInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
