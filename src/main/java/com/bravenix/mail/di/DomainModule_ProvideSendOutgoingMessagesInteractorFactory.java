/*
 * Supplies a SendOutgoingMessagesInteractor through Dagger's Factory interface. The constructor or
 * create keeps a DomainModule and nine providers. get forwards them to provideInstance, which
 * resolves each one, and proxyProvideSendOutgoingMessagesInteractor passes the values to the
 * module and fails on null. Nothing is stored between calls, so each get repeats all nine provider
 * calls and the module call. Whether the same mapper, repositories or gateways reach several
 * interactors depends on the providers alone.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.SendToMessageMapper;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageGateway;
import com.bravenix.remote.repositories.OutgoingAttachmentStorage;
import com.bravenix.remote.repositories.OutgoingRepository;
import com.bravenix.remote.repositories.PropertiesRepository;
import com.bravenix.remote.repositories.SendGateway;
import com.bravenix.remote.repositories.SessionRepository;
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSendOutgoingMessagesInteractorFactory implements Factory<SendOutgoingMessagesInteractor> {
    /**
     * Module whose provideSendOutgoingMessagesInteractor builds the result. A null module causes
     * an exception only after all providers have been resolved.
     */
    private final DomainModule module;

    /**
     * Despite the field name, this holds a Provider of SendToMessageMapper, the same type that
     * DomainModule_ProvideSendToMimeMessageMapperFactory produces.
     */
    private final Provider<SendToMessageMapper> sendToMimeMessageMapperProvider;

    private final Provider<PropertiesRepository> propertiesRepositoryProvider;

    private final Provider<CredentialRepository> credentialRepositoryProvider;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    private final Provider<SendGateway> sendGatewayProvider;

    private final Provider<MessageGateway> messageGatewayProvider;

    private final Provider<OutgoingRepository> outgoingRepositoryProvider;

    /**
     * Outgoing attachment storage and the attachment repository below are separate types, kept in
     * separate fields and passed in separate argument positions.
     */
    private final Provider<OutgoingAttachmentStorage> attachmentStorageProvider;

    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    /**
     * The argument order must match create and provideInstance. With nine different types, a
     * swapped pair fails to compile rather than mixing up dependencies.
     */
    public DomainModule_ProvideSendOutgoingMessagesInteractorFactory(DomainModule module, Provider<SendToMessageMapper> sendToMimeMessageMapperProvider, Provider<PropertiesRepository> propertiesRepositoryProvider, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<MessageGateway> messageGatewayProvider, Provider<OutgoingRepository> outgoingRepositoryProvider, Provider<OutgoingAttachmentStorage> attachmentStorageProvider, Provider<AttachmentRepository> attachmentRepositoryProvider) {
        this.module = module;
        this.sendToMimeMessageMapperProvider = sendToMimeMessageMapperProvider;
        this.propertiesRepositoryProvider = propertiesRepositoryProvider;
        this.credentialRepositoryProvider = credentialRepositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.sendGatewayProvider = sendGatewayProvider;
        this.messageGatewayProvider = messageGatewayProvider;
        this.outgoingRepositoryProvider = outgoingRepositoryProvider;
        this.attachmentStorageProvider = attachmentStorageProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    }

    @Override
    public SendOutgoingMessagesInteractor get() {
        // Each call resolves the providers afresh; no interactor built by an earlier call is
        // reused.
        return provideInstance(module, sendToMimeMessageMapperProvider, propertiesRepositoryProvider, credentialRepositoryProvider, sessionRepositoryProvider, sendGatewayProvider, messageGatewayProvider, outgoingRepositoryProvider, attachmentStorageProvider, attachmentRepositoryProvider);
    }

    /**
     * Static form of the constructor; providers are stored, not called.
     */
    public static DomainModule_ProvideSendOutgoingMessagesInteractorFactory create(DomainModule module, Provider<SendToMessageMapper> sendToMimeMessageMapperProvider, Provider<PropertiesRepository> propertiesRepositoryProvider, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<MessageGateway> messageGatewayProvider, Provider<OutgoingRepository> outgoingRepositoryProvider, Provider<OutgoingAttachmentStorage> attachmentStorageProvider, Provider<AttachmentRepository> attachmentRepositoryProvider) {
        return new DomainModule_ProvideSendOutgoingMessagesInteractorFactory(module, sendToMimeMessageMapperProvider, propertiesRepositoryProvider, credentialRepositoryProvider, sessionRepositoryProvider, sendGatewayProvider, messageGatewayProvider, outgoingRepositoryProvider, attachmentStorageProvider, attachmentRepositoryProvider);
    }

    public static SendOutgoingMessagesInteractor provideInstance(DomainModule module, Provider<SendToMessageMapper> sendToMimeMessageMapperProvider, Provider<PropertiesRepository> propertiesRepositoryProvider, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<MessageGateway> messageGatewayProvider, Provider<OutgoingRepository> outgoingRepositoryProvider, Provider<OutgoingAttachmentStorage> attachmentStorageProvider, Provider<AttachmentRepository> attachmentRepositoryProvider) {
        // Resolution runs left to right, from the mapper first to the attachment repository last.
        // An exception from any provider prevents the later ones from being resolved and the
        // module from being called.
        return proxyProvideSendOutgoingMessagesInteractor(module, sendToMimeMessageMapperProvider.get(), propertiesRepositoryProvider.get(), credentialRepositoryProvider.get(), sessionRepositoryProvider.get(), sendGatewayProvider.get(), messageGatewayProvider.get(), outgoingRepositoryProvider.get(), attachmentStorageProvider.get(), attachmentRepositoryProvider.get());
    }

    /**
     * Usable directly by a caller that already holds all nine dependencies, bypassing the
     * providers.
     */
    public static SendOutgoingMessagesInteractor proxyProvideSendOutgoingMessagesInteractor(DomainModule instance, SendToMessageMapper sendToMimeMessageMapper, PropertiesRepository propertiesRepository, CredentialRepository credentialRepository, SessionRepository sessionRepository, SendGateway sendGateway, MessageGateway messageGateway, OutgoingRepository outgoingRepository, OutgoingAttachmentStorage outgoingAttachmentStorage, AttachmentRepository attachmentRepository) {
        SendOutgoingMessagesInteractor interactor = instance.provideSendOutgoingMessagesInteractor(sendToMimeMessageMapper, propertiesRepository, credentialRepository, sessionRepository, sendGateway, messageGateway, outgoingRepository, outgoingAttachmentStorage, attachmentRepository);
        // Guarantees a non-null result: a null from the module throws NullPointerException with
        // this message.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
