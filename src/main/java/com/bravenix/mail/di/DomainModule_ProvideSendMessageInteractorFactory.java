/*
 * Supplies a SendMessageInteractor through Dagger's Factory interface. The constructor or create
 * stores a DomainModule and nine providers. get passes them to provideInstance, which resolves
 * each provider and hands the values to proxyProvideSendMessageInteractor. That method asks the
 * module for the interactor and rejects a null result. Nothing is cached here, so every get call
 * resolves all nine providers again and calls the module again; whether callers share one
 * interactor depends only on the providers and the module.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.remote.SendToMessageMapper;
import com.bravenix.remote.interceptor.Interceptors;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MessageGateway;
import com.bravenix.remote.repositories.PropertiesRepository;
import com.bravenix.remote.repositories.SendGateway;
import com.bravenix.remote.repositories.SessionRepository;
import com.bravenix.remote.usecases.SendMessageInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSendMessageInteractorFactory implements Factory<SendMessageInteractor> {
    /**
     * Module whose provideSendMessageInteractor builds the result. It is not null-checked here, so
     * a null module fails only after all nine providers have been resolved, when the proxy method
     * calls it.
     */
    private final DomainModule module;

    /**
     * Providers are kept unresolved so that each get call takes whatever they return at that
     * moment; the constructor never calls them.
     */
    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    private final Provider<MessageGateway> messageGatewayProvider;

    private final Provider<Interceptors> interceptorsProvider;

    private final Provider<CredentialRepository> credentialRepositoryProvider;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    private final Provider<SendGateway> sendGatewayProvider;

    private final Provider<Context> contextProvider;

    private final Provider<SendToMessageMapper> sendToMessageMapperProvider;

    private final Provider<PropertiesRepository> propertiesRepositoryProvider;

    /**
     * The parameter order here matches create and provideInstance. All nine dependency types
     * differ, so passing arguments in the wrong order fails to compile instead of wiring the wrong
     * object.
     */
    public DomainModule_ProvideSendMessageInteractorFactory(DomainModule module, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<MessageGateway> messageGatewayProvider, Provider<Interceptors> interceptorsProvider, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<Context> contextProvider, Provider<SendToMessageMapper> sendToMessageMapperProvider, Provider<PropertiesRepository> propertiesRepositoryProvider) {
        this.module = module;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.messageGatewayProvider = messageGatewayProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.credentialRepositoryProvider = credentialRepositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.sendGatewayProvider = sendGatewayProvider;
        this.contextProvider = contextProvider;
        this.sendToMessageMapperProvider = sendToMessageMapperProvider;
        this.propertiesRepositoryProvider = propertiesRepositoryProvider;
    }

    @Override
    public SendMessageInteractor get() {
        // Routes through the static path so that instance use and static use build the interactor
        // by the same steps.
        return provideInstance(module, attachmentRepositoryProvider, messageGatewayProvider, interceptorsProvider, credentialRepositoryProvider, sessionRepositoryProvider, sendGatewayProvider, contextProvider, sendToMessageMapperProvider, propertiesRepositoryProvider);
    }

    /**
     * Static counterpart of the constructor. It returns a new factory on every call and resolves
     * no provider.
     */
    public static DomainModule_ProvideSendMessageInteractorFactory create(DomainModule module, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<MessageGateway> messageGatewayProvider, Provider<Interceptors> interceptorsProvider, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<Context> contextProvider, Provider<SendToMessageMapper> sendToMessageMapperProvider, Provider<PropertiesRepository> propertiesRepositoryProvider) {
        return new DomainModule_ProvideSendMessageInteractorFactory(module, attachmentRepositoryProvider, messageGatewayProvider, interceptorsProvider, credentialRepositoryProvider, sessionRepositoryProvider, sendGatewayProvider, contextProvider, sendToMessageMapperProvider, propertiesRepositoryProvider);
    }

    public static SendMessageInteractor provideInstance(DomainModule module, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<MessageGateway> messageGatewayProvider, Provider<Interceptors> interceptorsProvider, Provider<CredentialRepository> credentialRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SendGateway> sendGatewayProvider, Provider<Context> contextProvider, Provider<SendToMessageMapper> sendToMessageMapperProvider, Provider<PropertiesRepository> propertiesRepositoryProvider) {
        // Java evaluates arguments left to right, so the attachment repository is resolved first
        // and the properties repository last. If any provider throws, the later ones are not
        // resolved and the module is never called.
        return proxyProvideSendMessageInteractor(module, attachmentRepositoryProvider.get(), messageGatewayProvider.get(), interceptorsProvider.get(), credentialRepositoryProvider.get(), sessionRepositoryProvider.get(), sendGatewayProvider.get(), contextProvider.get(), sendToMessageMapperProvider.get(), propertiesRepositoryProvider.get());
    }

    /**
     * Lets a caller that already holds the dependencies build the interactor without going through
     * providers.
     */
    public static SendMessageInteractor proxyProvideSendMessageInteractor(DomainModule instance, AttachmentRepository attachmentRepository, MessageGateway messageGateway, Interceptors interceptors, CredentialRepository credentialRepository, SessionRepository sessionRepository, SendGateway sendGateway, Context context, SendToMessageMapper sendToMessageMapper, PropertiesRepository propertiesRepository) {
        SendMessageInteractor interactor = instance.provideSendMessageInteractor(attachmentRepository, messageGateway, interceptors, credentialRepository, sessionRepository, sendGateway, context, sendToMessageMapper, propertiesRepository);
        // A null from the module throws NullPointerException with this message, so get never
        // returns null to dependents.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
