/*
 * Supplies a SendMessageWithParentInteractor through Dagger's Factory interface. The constructor
 * or create stores a DomainModule and ten providers. get forwards them to provideInstance, which
 * resolves each one, and proxyProvideSendMessageWithParentInteractor passes the values to the
 * module and refuses a null result. No value is kept between calls, so a single get makes ten
 * provider calls and one module call, and the next get repeats all eleven. Any reuse of objects
 * comes from the providers or the module, not from this class.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.ParentSendToMessageMapper;
import com.bravenix.remote.interceptor.Interceptors;
import com.bravenix.remote.models.imap.ImapConnectionRepository;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageGateway;
import com.bravenix.remote.repositories.MessageRepository;
import com.bravenix.remote.repositories.PropertiesRepository;
import com.bravenix.remote.repositories.SendGateway;
import com.bravenix.remote.repositories.SessionRepository;
import com.bravenix.remote.usecases.SendMessageWithParentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSendMessageWithParentInteractorFactory implements Factory<SendMessageWithParentInteractor> {
    /**
     * Module that builds the interactor in provideSendMessageWithParentInteractor. A null module
     * goes unnoticed until the proxy call, which comes after every provider has run.
     */
    private final DomainModule module;

    /**
     * Like the other provider fields, this is resolved only inside provideInstance, once per get
     * call, never at construction.
     */
    private final Provider<CredentialRepository> credentialRepositoryProvider;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    private final Provider<SendGateway> sendGatewayProvider;

    private final Provider<Interceptors> interceptorsProvider;

    private final Provider<MessageGateway> messageGatewayProvider;

    private final Provider<MessageRepository> messageRepositoryProvider;

    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    /**
     * Holds an ImapConnectionRepository provider; the value reaches the module in eighth position,
     * after the attachment repository.
     */
    private final Provider<ImapConnectionRepository> connectionRepositoryProvider;

    private final Provider<PropertiesRepository> propertiesRepositoryProvider;

    private final Provider<ParentSendToMessageMapper> parentSendToMessageMapperProvider;

    /**
     * The argument order here is the same in create, provideInstance and the proxy method. The ten
     * types are all distinct, so a reordering is caught at compile time.
     */
    public DomainModule_ProvideSendMessageWithParentInteractorFactory(DomainModule module, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<Interceptors> interceptorsProvider, Provider<MessageGateway> messageGatewayProvider, Provider<MessageRepository> messageRepositoryProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<ImapConnectionRepository> connectionRepositoryProvider, Provider<PropertiesRepository> propertiesRepositoryProvider, Provider<ParentSendToMessageMapper> parentSendToMessageMapperProvider) {
        this.module = module;
        this.credentialRepositoryProvider = credentialRepositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.sendGatewayProvider = sendGatewayProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.messageGatewayProvider = messageGatewayProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        this.propertiesRepositoryProvider = propertiesRepositoryProvider;
        this.parentSendToMessageMapperProvider = parentSendToMessageMapperProvider;
    }

    @Override
    public SendMessageWithParentInteractor get() {
        // Every get call starts a full resolution pass; repeated calls do not reuse the previous
        // interactor.
        return provideInstance(module, credentialRepositoryProvider, sessionRepositoryProvider, sendGatewayProvider, interceptorsProvider, messageGatewayProvider, messageRepositoryProvider, attachmentRepositoryProvider, connectionRepositoryProvider, propertiesRepositoryProvider, parentSendToMessageMapperProvider);
    }

    /**
     * Equivalent to calling the constructor; it neither validates nor resolves the providers.
     */
    public static DomainModule_ProvideSendMessageWithParentInteractorFactory create(DomainModule module, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<Interceptors> interceptorsProvider, Provider<MessageGateway> messageGatewayProvider, Provider<MessageRepository> messageRepositoryProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<ImapConnectionRepository> connectionRepositoryProvider, Provider<PropertiesRepository> propertiesRepositoryProvider, Provider<ParentSendToMessageMapper> parentSendToMessageMapperProvider) {
        return new DomainModule_ProvideSendMessageWithParentInteractorFactory(module, credentialRepositoryProvider, sessionRepositoryProvider, sendGatewayProvider, interceptorsProvider, messageGatewayProvider, messageRepositoryProvider, attachmentRepositoryProvider, connectionRepositoryProvider, propertiesRepositoryProvider, parentSendToMessageMapperProvider);
    }

    public static SendMessageWithParentInteractor provideInstance(DomainModule module, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<Interceptors> interceptorsProvider, Provider<MessageGateway> messageGatewayProvider, Provider<MessageRepository> messageRepositoryProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<ImapConnectionRepository> connectionRepositoryProvider, Provider<PropertiesRepository> propertiesRepositoryProvider, Provider<ParentSendToMessageMapper> parentSendToMessageMapperProvider) {
        // Providers are resolved left to right, from the credential repository first to the parent
        // mapper last. An exception from one provider leaves the later providers untouched and
        // skips the module call.
        return proxyProvideSendMessageWithParentInteractor(module, credentialRepositoryProvider.get(), sessionRepositoryProvider.get(), sendGatewayProvider.get(), interceptorsProvider.get(), messageGatewayProvider.get(), messageRepositoryProvider.get(), attachmentRepositoryProvider.get(), connectionRepositoryProvider.get(), propertiesRepositoryProvider.get(), parentSendToMessageMapperProvider.get());
    }

    /**
     * Static entry point for a caller that already has all ten dependencies and needs no
     * providers.
     */
    public static SendMessageWithParentInteractor proxyProvideSendMessageWithParentInteractor(DomainModule instance, CredentialRepository credentialRepository, SessionRepository sessionRepository, SendGateway sendGateway, Interceptors interceptors, MessageGateway messageGateway, MessageRepository messageRepository, AttachmentRepository attachmentRepository, ImapConnectionRepository connectionRepository, PropertiesRepository propertiesRepository, ParentSendToMessageMapper parentSendToMessageMapper) {
        SendMessageWithParentInteractor interactor = instance.provideSendMessageWithParentInteractor(credentialRepository, sessionRepository, sendGateway, interceptors, messageGateway, messageRepository, attachmentRepository, connectionRepository, propertiesRepository, parentSendToMessageMapper);
        // Turns a null module result into a NullPointerException carrying this message, so no
        // dependent ever receives null from this factory.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
