/*
 * Fills MessageService's @Inject fields for Dagger's MembersInjector contract from nine Providers
 * held as final fields. injectMembers asks each Provider for an instance once per call, in a fixed
 * order, and assigns it through a static setter. The setters write the fields directly, which
 * works because those fields are package-private and this class lives in the same package. Each
 * setter is also public and static, so other code can set one field without building an injector.
 */
package com.bravenix.mail.compose.model;

import com.bravenix.mail.compose.model.interactor.RxSendMessageDraftInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageEventReplyInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageWithParentInteractor;
import com.bravenix.mail.core.compose.MessageTransportInteractor;
import com.bravenix.mail.service.OutgoingSync;
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractor;
import com.bravenix.remote.usecases.SaveOutgoingMessageWithParentInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageService_MembersInjector implements MembersInjector<MessageService> {
  private final Provider<MessageIntentTransformer> messageIntentTransformerProvider;

  private final Provider<RxSendMessageWithParentInteractor> sendMessageWithParentInteractorProvider;

  private final Provider<RxSendMessageEventReplyInteractor> sendMessageEventReplyInteractorProvider;

  private final Provider<RxSendMessageInteractor> sendMessageInteractorProvider;

  private final Provider<SaveOutgoingMessageInteractor> saveOutgoingMessageInteractorProvider;

  private final Provider<OutgoingSync> outgoingSyncProvider;

  private final Provider<SaveOutgoingMessageWithParentInteractor> saveOutgoingWithParentInteractorProvider;

  private final Provider<RxSendMessageDraftInteractor> rxSendMessageDraftInteractorProvider;

  private final Provider<MessageTransportInteractor> messageTransportInteractorProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public MessageService_MembersInjector(
      Provider<MessageIntentTransformer> messageIntentTransformerProvider,
      Provider<RxSendMessageWithParentInteractor> sendMessageWithParentInteractorProvider,
      Provider<RxSendMessageEventReplyInteractor> sendMessageEventReplyInteractorProvider,
      Provider<RxSendMessageInteractor> sendMessageInteractorProvider,
      Provider<SaveOutgoingMessageInteractor> saveOutgoingMessageInteractorProvider,
      Provider<OutgoingSync> outgoingSyncProvider,
      Provider<SaveOutgoingMessageWithParentInteractor> saveOutgoingWithParentInteractorProvider,
      Provider<RxSendMessageDraftInteractor> rxSendMessageDraftInteractorProvider,
      Provider<MessageTransportInteractor> messageTransportInteractorProvider) {
    this.messageIntentTransformerProvider = messageIntentTransformerProvider;
    this.sendMessageWithParentInteractorProvider = sendMessageWithParentInteractorProvider;
    this.sendMessageEventReplyInteractorProvider = sendMessageEventReplyInteractorProvider;
    this.sendMessageInteractorProvider = sendMessageInteractorProvider;
    this.saveOutgoingMessageInteractorProvider = saveOutgoingMessageInteractorProvider;
    this.outgoingSyncProvider = outgoingSyncProvider;
    this.saveOutgoingWithParentInteractorProvider = saveOutgoingWithParentInteractorProvider;
    this.rxSendMessageDraftInteractorProvider = rxSendMessageDraftInteractorProvider;
    this.messageTransportInteractorProvider = messageTransportInteractorProvider;
  }

  /**
   * Static factory that forwards its nine arguments unchanged to the constructor in the same
   * order; swapping two providers of the same type would go unnoticed by the compiler.
   */
  public static MembersInjector<MessageService> create(
      Provider<MessageIntentTransformer> messageIntentTransformerProvider,
      Provider<RxSendMessageWithParentInteractor> sendMessageWithParentInteractorProvider,
      Provider<RxSendMessageEventReplyInteractor> sendMessageEventReplyInteractorProvider,
      Provider<RxSendMessageInteractor> sendMessageInteractorProvider,
      Provider<SaveOutgoingMessageInteractor> saveOutgoingMessageInteractorProvider,
      Provider<OutgoingSync> outgoingSyncProvider,
      Provider<SaveOutgoingMessageWithParentInteractor> saveOutgoingWithParentInteractorProvider,
      Provider<RxSendMessageDraftInteractor> rxSendMessageDraftInteractorProvider,
      Provider<MessageTransportInteractor> messageTransportInteractorProvider) {
    return new MessageService_MembersInjector(messageIntentTransformerProvider, sendMessageWithParentInteractorProvider, sendMessageEventReplyInteractorProvider, sendMessageInteractorProvider, saveOutgoingMessageInteractorProvider, outgoingSyncProvider, saveOutgoingWithParentInteractorProvider, rxSendMessageDraftInteractorProvider, messageTransportInteractorProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so injecting a second service instance may
   * receive new objects or shared ones depending on each Provider's scope. The order of calls
   * matters only if creating one dependency affects another.
   */
  @Override
  public void injectMembers(MessageService instance) {
    injectMessageIntentTransformer(instance, messageIntentTransformerProvider.get());
    injectSendMessageWithParentInteractor(instance, sendMessageWithParentInteractorProvider.get());
    injectSendMessageEventReplyInteractor(instance, sendMessageEventReplyInteractorProvider.get());
    injectSendMessageInteractor(instance, sendMessageInteractorProvider.get());
    injectSaveOutgoingMessageInteractor(instance, saveOutgoingMessageInteractorProvider.get());
    injectOutgoingSync(instance, outgoingSyncProvider.get());
    injectSaveOutgoingWithParentInteractor(instance, saveOutgoingWithParentInteractorProvider.get());
    injectRxSendMessageDraftInteractor(instance, rxSendMessageDraftInteractorProvider.get());
    injectMessageTransportInteractor(instance, messageTransportInteractorProvider.get());
  }

  /**
   * Plain assignment with no null check; a null argument leaves the field null and surfaces only
   * when the service uses it.
   */
  public static void injectMessageIntentTransformer(MessageService instance,
      MessageIntentTransformer messageIntentTransformer) {
    instance.messageIntentTransformer = messageIntentTransformer;
  }

  /**
   * Sets the interactor used by sendReplyOrForward for the first send attempt.
   */
  public static void injectSendMessageWithParentInteractor(MessageService instance,
      RxSendMessageWithParentInteractor sendMessageWithParentInteractor) {
    instance.sendMessageWithParentInteractor = sendMessageWithParentInteractor;
  }

  /**
   * Sets the interactor that sends event replies in sendReplyEvent.
   */
  public static void injectSendMessageEventReplyInteractor(MessageService instance,
      RxSendMessageEventReplyInteractor sendMessageEventReplyInteractor) {
    instance.sendMessageEventReplyInteractor = sendMessageEventReplyInteractor;
  }

  /**
   * Sets the interactor used by sendSimple for the first send attempt.
   */
  public static void injectSendMessageInteractor(MessageService instance,
      RxSendMessageInteractor sendMessageInteractor) {
    instance.sendMessageInteractor = sendMessageInteractor;
  }

  public static void injectSaveOutgoingMessageInteractor(MessageService instance,
      SaveOutgoingMessageInteractor saveOutgoingMessageInteractor) {
    instance.saveOutgoingMessageInteractor = saveOutgoingMessageInteractor;
  }

  /**
   * Sets the sync whose scheduleSync runs after errorAction saves a failed message.
   */
  public static void injectOutgoingSync(MessageService instance, OutgoingSync outgoingSync) {
    instance.outgoingSync = outgoingSync;
  }

  /**
   * Sets the interactor that errorAction uses to store a failed message together with its parent
   * info.
   */
  public static void injectSaveOutgoingWithParentInteractor(MessageService instance,
      SaveOutgoingMessageWithParentInteractor saveOutgoingWithParentInteractor) {
    instance.saveOutgoingWithParentInteractor = saveOutgoingWithParentInteractor;
  }

  /**
   * Sets the interactor shared by the draft path and the invalid-address branch of errorAction.
   */
  public static void injectRxSendMessageDraftInteractor(MessageService instance,
      RxSendMessageDraftInteractor rxSendMessageDraftInteractor) {
    instance.rxSendMessageDraftInteractor = rxSendMessageDraftInteractor;
  }

  /**
   * Sets the transport that sendDraftWithBroadcast wraps in a new MailRxSendMessageDraftInteractor
   * on each fallback attempt.
   */
  public static void injectMessageTransportInteractor(MessageService instance,
      MessageTransportInteractor messageTransportInteractor) {
    instance.messageTransportInteractor = messageTransportInteractor;
  }
}
