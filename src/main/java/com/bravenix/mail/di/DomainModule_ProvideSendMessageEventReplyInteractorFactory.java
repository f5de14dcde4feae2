/*
 * Builds a SendMessageEventReplyInteractor from five dependencies, each kept behind a Provider:
 * credential, session, message and properties repositories and a SendGateway. get() passes the
 * providers to provideInstance, which resolves them and calls
 * proxyProvideSendMessageEventReplyInteractor. There
 * DomainModule.provideSendMessageEventReplyInteractor creates the interactor and a null result is
 * rejected. The factory caches nothing, so every get() resolves all five providers and calls the
 * module again.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageRepository;
import com.bravenix.remote.repositories.PropertiesRepository;
import com.bravenix.remote.repositories.SendGateway;
import com.bravenix.remote.repositories.SessionRepository;
import com.bravenix.remote.usecases.SendMessageEventReplyInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSendMessageEventReplyInteractorFactory
    implements Factory<SendMessageEventReplyInteractor> {
  private final DomainModule module;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * SendGateway is the type DomainModule_ProvideSendGatewayFactory produces. Here it sits third in
   * every argument list, between the session and message repositories.
   */
  private final Provider<SendGateway> sendGatewayProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<PropertiesRepository> propertiesRepositoryProvider;

  /**
   * The constructor only stores the providers and resolves nothing, so constructing the factory
   * does not require any of the five dependencies to exist yet.
   */
  public DomainModule_ProvideSendMessageEventReplyInteractorFactory(
      DomainModule module,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<SendGateway> sendGatewayProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<PropertiesRepository> propertiesRepositoryProvider) {
    this.module = module;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.sendGatewayProvider = sendGatewayProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.propertiesRepositoryProvider = propertiesRepositoryProvider;
  }

  @Override
  public SendMessageEventReplyInteractor get() {
    // Forwards the providers unresolved; their get() calls happen inside provideInstance.
    return provideInstance(
        module,
        credentialRepositoryProvider,
        sessionRepositoryProvider,
        sendGatewayProvider,
        messageRepositoryProvider,
        propertiesRepositoryProvider);
  }

  public static DomainModule_ProvideSendMessageEventReplyInteractorFactory
      create(
          DomainModule module,
          Provider<CredentialRepository> credentialRepositoryProvider,
          Provider<SessionRepository> sessionRepositoryProvider,
          Provider<SendGateway> sendGatewayProvider,
          Provider<MessageRepository> messageRepositoryProvider,
          Provider<PropertiesRepository> propertiesRepositoryProvider) {
    return new DomainModule_ProvideSendMessageEventReplyInteractorFactory(
        module,
        credentialRepositoryProvider,
        sessionRepositoryProvider,
        sendGatewayProvider,
        messageRepositoryProvider,
        propertiesRepositoryProvider);
  }

  /**
   * Accepts already-built dependencies, so a caller that holds all five objects can go to the
   * module directly.
   */
  public static SendMessageEventReplyInteractor
      proxyProvideSendMessageEventReplyInteractor(
          DomainModule instance,
          CredentialRepository credentialRepository,
          SessionRepository sessionRepository,
          SendGateway sendGateway,
          MessageRepository messageRepository,
          PropertiesRepository propertiesRepository) {
    SendMessageEventReplyInteractor interactor =
        instance.provideSendMessageEventReplyInteractor(
            credentialRepository,
            sessionRepository,
            sendGateway,
            messageRepository,
            propertiesRepository);
    // If the module returns null, this throws a NullPointerException with the message, so callers
    // of get() do not receive null.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  public static SendMessageEventReplyInteractor provideInstance(
      DomainModule module,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<SendGateway> sendGatewayProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<PropertiesRepository> propertiesRepositoryProvider) {
    // Left-to-right evaluation resolves the credential repository first and the properties
    // repository last. A provider that throws stops the rest, so a failing SendGateway provider
    // leaves the message and properties providers and the module uncalled.
    return proxyProvideSendMessageEventReplyInteractor(
        module,
        credentialRepositoryProvider.get(),
        sessionRepositoryProvider.get(),
        sendGatewayProvider.get(),
        messageRepositoryProvider.get(),
        propertiesRepositoryProvider.get());
  }
}
