/*
 * Builds an RxSendMessageDraftInteractor by passing a SendMessageDraftInteractor, taken from a
 * Provider, to DomainModule.provideRxSendMessageDraftInteractor. Control runs from get() to
 * provideInstance, which resolves the provider. It then goes to
 * proxyProvideRxSendMessageDraftInteractor, which calls the module and checks the result for null.
 * Nothing is cached here, so every get() calls the provider and the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.model.interactor.RxSendMessageDraftInteractor;
import com.bravenix.remote.usecases.SendMessageDraftInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRxSendMessageDraftInteractorFactory implements Factory<RxSendMessageDraftInteractor> {
  private final DomainModule module;

  /**
   * Resolved once per get(). Whether repeated calls hand back one shared
   * SendMessageDraftInteractor depends on how this provider was bound.
   */
  private final Provider<SendMessageDraftInteractor> sendMessageDraftInteractorProvider;

  public DomainModule_ProvideRxSendMessageDraftInteractorFactory(
      DomainModule module,
      Provider<SendMessageDraftInteractor> sendMessageDraftInteractorProvider) {
    this.module = module;
    this.sendMessageDraftInteractorProvider = sendMessageDraftInteractorProvider;
  }

  @Override
  public RxSendMessageDraftInteractor get() {
    return provideInstance(module, sendMessageDraftInteractorProvider);
  }

  public static DomainModule_ProvideRxSendMessageDraftInteractorFactory create(
      DomainModule module,
      Provider<SendMessageDraftInteractor> sendMessageDraftInteractorProvider) {
    return new DomainModule_ProvideRxSendMessageDraftInteractorFactory(
        module, sendMessageDraftInteractorProvider);
  }

  public static RxSendMessageDraftInteractor provideInstance(
      DomainModule module,
      Provider<SendMessageDraftInteractor> sendMessageDraftInteractorProvider) {
    // The provider is resolved before the module runs, so an exception from it propagates and the
    // module method is not called.
    return proxyProvideRxSendMessageDraftInteractor(module, sendMessageDraftInteractorProvider.get());
  }

  public static RxSendMessageDraftInteractor proxyProvideRxSendMessageDraftInteractor(
      DomainModule instance,
      SendMessageDraftInteractor sendMessageDraftInteractor) {
    RxSendMessageDraftInteractor interactor =
        instance.provideRxSendMessageDraftInteractor(sendMessageDraftInteractor);
    // The module method is not @Nullable, so its result goes to Preconditions.checkNotNull with that message before it
    // is returned.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
