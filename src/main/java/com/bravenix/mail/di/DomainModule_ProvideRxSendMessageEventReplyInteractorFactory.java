/*
 * Produces an RxSendMessageEventReplyInteractor by giving
 * DomainModule.provideRxSendMessageEventReplyInteractor a SendMessageEventReplyInteractor obtained
 * from a Provider. get() delegates to provideInstance, which resolves that provider and passes the
 * value to proxyProvideRxSendMessageEventReplyInteractor. That method calls the module and rejects
 * a null result. The static methods take the module as an argument, so they can be used without a
 * factory instance, and since no result is stored, each get() builds anew through the module.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.model.interactor.RxSendMessageEventReplyInteractor;
import com.bravenix.remote.usecases.SendMessageEventReplyInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideRxSendMessageEventReplyInteractorFactory
    implements Factory<RxSendMessageEventReplyInteractor> {
  private final DomainModule module;

  /**
   * Kept unresolved until get(), so building the factory does not yet require a
   * SendMessageEventReplyInteractor to exist.
   */
  private final Provider<SendMessageEventReplyInteractor>
      sendMessageEventReplyInteractorProvider;

  public DomainModule_ProvideRxSendMessageEventReplyInteractorFactory(
      DomainModule module,
      Provider<SendMessageEventReplyInteractor> sendMessageEventReplyInteractorProvider) {
    this.module = module;
    this.sendMessageEventReplyInteractorProvider = sendMessageEventReplyInteractorProvider;
  }

  @Override
  public RxSendMessageEventReplyInteractor get() {
    return provideInstance(module, sendMessageEventReplyInteractorProvider);
  }

  public static DomainModule_ProvideRxSendMessageEventReplyInteractorFactory create(
      DomainModule module,
      Provider<SendMessageEventReplyInteractor> sendMessageEventReplyInteractorProvider) {
    return new DomainModule_ProvideRxSendMessageEventReplyInteractorFactory(
        module, sendMessageEventReplyInteractorProvider);
  }

  public static RxSendMessageEventReplyInteractor proxyProvideRxSendMessageEventReplyInteractor(
      DomainModule instance,
      SendMessageEventReplyInteractor sendMessageEventReplyInteractor) {
    RxSendMessageEventReplyInteractor interactor =
        instance.provideRxSendMessageEventReplyInteractor(sendMessageEventReplyInteractor);
    // The module method is not @Nullable, so the result goes through Preconditions.checkNotNull with that message
    // before it is returned.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  public static RxSendMessageEventReplyInteractor provideInstance(
      DomainModule module,
      Provider<SendMessageEventReplyInteractor> sendMessageEventReplyInteractorProvider) {
    // The provider is called while the arguments are evaluated, so if it throws, the module method
    // is never reached.
    return proxyProvideRxSendMessageEventReplyInteractor(
        module, sendMessageEventReplyInteractorProvider.get());
  }
}
