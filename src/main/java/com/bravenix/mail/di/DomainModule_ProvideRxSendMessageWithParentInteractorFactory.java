/*
 * Supplies an RxSendMessageWithParentInteractor by passing a SendMessageWithParentInteractor,
 * taken from a Provider, to DomainModule.provideRxSendMessageWithParentInteractor. get() routes
 * through provideInstance, which resolves the provider, into
 * proxyProvideRxSendMessageWithParentInteractor, which invokes the module and checks for null.
 * With no cached result, each get() calls the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.model.interactor.RxSendMessageWithParentInteractor;
import com.bravenix.remote.usecases.SendMessageWithParentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRxSendMessageWithParentInteractorFactory
    implements Factory<RxSendMessageWithParentInteractor> {
  private final DomainModule module;

  /**
   * Held as a Provider rather than an instance, so the dependency is looked up only when get()
   * runs.
   */
  private final Provider<SendMessageWithParentInteractor> sendMessageWithParentInteractorProvider;

  public DomainModule_ProvideRxSendMessageWithParentInteractorFactory(
      DomainModule module,
      Provider<SendMessageWithParentInteractor> sendMessageWithParentInteractorProvider) {
    this.module = module;
    this.sendMessageWithParentInteractorProvider = sendMessageWithParentInteractorProvider;
  }

  @Override
  public RxSendMessageWithParentInteractor get() {
    return provideInstance(module, sendMessageWithParentInteractorProvider);
  }

  public static DomainModule_ProvideRxSendMessageWithParentInteractorFactory
      create(
          DomainModule module,
          Provider<SendMessageWithParentInteractor> sendMessageWithParentInteractorProvider) {
    return new DomainModule_ProvideRxSendMessageWithParentInteractorFactory(
        module, sendMessageWithParentInteractorProvider);
  }

  public static RxSendMessageWithParentInteractor
      proxyProvideRxSendMessageWithParentInteractor(
          DomainModule instance,
          SendMessageWithParentInteractor sendMessageWithParentInteractor) {
    RxSendMessageWithParentInteractor interactor =
        instance.provideRxSendMessageWithParentInteractor(sendMessageWithParentInteractor);
    // The module method is not marked @Nullable, so a null result is turned into a
    // NullPointerException with this message instead of reaching the caller.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  public static RxSendMessageWithParentInteractor provideInstance(
      DomainModule module,
      Provider<SendMessageWithParentInteractor> sendMessageWithParentInteractorProvider) {
    // The provider is resolved before the module call, and an exception there skips the module.
    return proxyProvideRxSendMessageWithParentInteractor(
        module, sendMessageWithParentInteractorProvider.get());
  }
}
