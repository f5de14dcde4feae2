/*
 * Creates an RxSendMessageInteractor from a SendMessageInteractor. get() calls provideInstance,
 * which resolves the provider and hands the value to proxyProvideRxSendMessageInteractor; that
 * method calls DomainModule.provideRxSendMessageInteractor and rejects null. The factory keeps no
 * instance, so repeated get() calls repeat the module call.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.model.interactor.RxSendMessageInteractor;
import com.bravenix.remote.usecases.SendMessageInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRxSendMessageInteractorFactory implements Factory<RxSendMessageInteractor> {
  private final DomainModule module;

  private final Provider<SendMessageInteractor> sendMessageInteractorProvider;

  public DomainModule_ProvideRxSendMessageInteractorFactory(
      DomainModule module,
      Provider<SendMessageInteractor> sendMessageInteractorProvider) {
    this.module = module;
    this.sendMessageInteractorProvider = sendMessageInteractorProvider;
  }

  @Override
  public RxSendMessageInteractor get() {
    return provideInstance(module, sendMessageInteractorProvider);
  }

  public static DomainModule_ProvideRxSendMessageInteractorFactory create(
      DomainModule module,
      Provider<SendMessageInteractor> sendMessageInteractorProvider) {
    return new DomainModule_ProvideRxSendMessageInteractorFactory(module, sendMessageInteractorProvider);
  }

  public static RxSendMessageInteractor provideInstance(
      DomainModule module,
      Provider<SendMessageInteractor> sendMessageInteractorProvider) {
    // The dependency is fetched anew on each call, so whether it is the same object across calls
    // depends on how the provider was bound.
    return proxyProvideRxSendMessageInteractor(module, sendMessageInteractorProvider.get());
  }

  public static RxSendMessageInteractor proxyProvideRxSendMessageInteractor(
      DomainModule instance,
      SendMessageInteractor sendMessageInteractor) {
    RxSendMessageInteractor interactor = instance.provideRxSendMessageInteractor(sendMessageInteractor);
    // A null from the module becomes a NullPointerException carrying this message, so get() does
    // not return null.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
