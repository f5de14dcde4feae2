/*
 * Assembles a SendMessageDraftInteractor from seven dependencies, each held behind a Provider:
 * credential, session, message, attachment and properties repositories, an
 * ImapConnectionRepository and a ParentSendToMessageMapper. get() forwards the stored providers to
 * provideInstance, which resolves all seven and passes the values to
 * proxyProvideSendMessageDraftInteractor. There DomainModule.provideSendMessageDraftInteractor
 * builds the interactor and a null result is rejected. create and the constructor only store
 * references, so no dependency is built until get() runs, and since nothing is cached, every get()
 * resolves the providers and calls the module anew.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.ParentSendToMessageMapper;
import com.bravenix.remote.models.imap.ImapConnectionRepository;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageRepository;
import com.bravenix.remote.repositories.PropertiesRepository;
import com.bravenix.remote.repositories.SessionRepository;
import com.bravenix.remote.usecases.SendMessageDraftInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSendMessageDraftInteractorFactory implements Factory<SendMessageDraftInteractor> {
  private final DomainModule module;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Unlike the other repositories, this one is typed ImapConnectionRepository from the imap models
   * package. It is passed to the module as the fifth dependency, after the attachment repository.
   */
  private final Provider<ImapConnectionRepository> connectionRepositoryProvider;

  private final Provider<PropertiesRepository> propertiesRepositoryProvider;

  /**
   * The only dependency that is not a repository; it comes last in every argument list of this
   * class.
   */
  private final Provider<ParentSendToMessageMapper> parentSendToMessageMapperProvider;

  /**
   * Parameters are positional and follow the same order as create and provideInstance. All seven
   * types differ, so a swapped pair fails to compile rather than being wired wrongly.
   */
  public DomainModule_ProvideSendMessageDraftInteractorFactory(
      DomainModule module,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ImapConnectionRepository> connectionRepositoryProvider,
      Provider<PropertiesRepository> propertiesRepositoryProvider,
      Provider<ParentSendToMessageMapper> parentSendToMessageMapperProvider) {
    this.module = module;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.propertiesRepositoryProvider = propertiesRepositoryProvider;
    this.parentSendToMessageMapperProvider = parentSendToMessageMapperProvider;
  }

  @Override
  public SendMessageDraftInteractor get() {
    // Passes the providers themselves, not their values, so they are resolved inside
    // provideInstance on this call.
    return provideInstance(
        module,
        credentialRepositoryProvider,
        sessionRepositoryProvider,
        messageRepositoryProvider,
        attachmentRepositoryProvider,
        connectionRepositoryProvider,
        propertiesRepositoryProvider,
        parentSendToMessageMapperProvider);
  }

  public static DomainModule_ProvideSendMessageDraftInteractorFactory create(
      DomainModule module,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ImapConnectionRepository> connectionRepositoryProvider,
      Provider<PropertiesRepository> propertiesRepositoryProvider,
      Provider<ParentSendToMessageMapper> parentSendToMessageMapperProvider) {
    return new DomainModule_ProvideSendMessageDraftInteractorFactory(
        module,
        credentialRepositoryProvider,
        sessionRepositoryProvider,
        messageRepositoryProvider,
        attachmentRepositoryProvider,
        connectionRepositoryProvider,
        propertiesRepositoryProvider,
        parentSendToMessageMapperProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding the seven objects can build the
   * interactor through the module without Providers or a factory instance.
   */
  public static SendMessageDraftInteractor proxyProvideSendMessageDraftInteractor(
      DomainModule instance,
      CredentialRepository credentialRepository,
      SessionRepository sessionRepository,
      MessageRepository messageRepository,
      AttachmentRepository attachmentRepository,
      ImapConnectionRepository connectionRepository,
      PropertiesRepository propertiesRepository,
      ParentSendToMessageMapper parentSendToMessageMapper) {
    SendMessageDraftInteractor interactor =
        instance.provideSendMessageDraftInteractor(
            credentialRepository,
            sessionRepository,
            messageRepository,
            attachmentRepository,
            connectionRepository,
            propertiesRepository,
            parentSendToMessageMapper);
    // provideSendMessageDraftInteractor is not @Nullable, so its result is passed to Preconditions.checkNotNull with
    // that message before returning.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  public static SendMessageDraftInteractor provideInstance(
      DomainModule module,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ImapConnectionRepository> connectionRepositoryProvider,
      Provider<PropertiesRepository> propertiesRepositoryProvider,
      Provider<ParentSendToMessageMapper> parentSendToMessageMapperProvider) {
    // Arguments are evaluated left to right, so the credential repository is resolved first and
    // the mapper last. If any provider throws, the remaining providers and the module method are
    // skipped. For example, a failure in the session repository provider leaves the message,
    // attachment, connection, properties and mapper providers uncalled.
    return proxyProvideSendMessageDraftInteractor(
        module,
        credentialRepositoryProvider.get(),
        sessionRepositoryProvider.get(),
        messageRepositoryProvider.get(),
        attachmentRepositoryProvider.get(),
        connectionRepositoryProvider.get(),
        propertiesRepositoryProvider.get(),
        parentSendToMessageMapperProvider.get());
  }
}
