/*
 * Supplies a SaveOutgoingMessageInteractor through Dagger's Factory interface. It stores a
 * DomainModule and providers for an OutgoingRepository, a UuidProvider and an
 * OutgoingAttachmentStorage. On each get it resolves those three providers in that order, passes
 * the values to the module's provideSendOutgoingMessageInteractor and rejects a null result.
 * Nothing is cached, so each get asks the module again.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.OutgoingAttachmentStorage;
import com.bravenix.remote.repositories.OutgoingRepository;
import com.bravenix.remote.repositories.UuidProvider;
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSendOutgoingMessageInteractorFactory implements Factory<SaveOutgoingMessageInteractor> {
    private final DomainModule module;

    private final Provider<OutgoingRepository> outgoingRepositoryProvider;

    /**
     * Holds a Provider of UuidProvider, so a get call must first resolve it to obtain the
     * UuidProvider passed to the module.
     */
    private final Provider<UuidProvider> uuidProvider;

    private final Provider<OutgoingAttachmentStorage> attachmentStorageProvider;

    public DomainModule_ProvideSendOutgoingMessageInteractorFactory(DomainModule module, Provider<OutgoingRepository> outgoingRepositoryProvider, Provider<UuidProvider> uuidProvider, Provider<OutgoingAttachmentStorage> attachmentStorageProvider) {
        this.module = module;
        this.outgoingRepositoryProvider = outgoingRepositoryProvider;
        this.uuidProvider = uuidProvider;
        this.attachmentStorageProvider = attachmentStorageProvider;
    }

    @Override
    public SaveOutgoingMessageInteractor get() {
        return provideInstance(module, outgoingRepositoryProvider, uuidProvider, attachmentStorageProvider);
    }

    public static DomainModule_ProvideSendOutgoingMessageInteractorFactory create(DomainModule module, Provider<OutgoingRepository> outgoingRepositoryProvider, Provider<UuidProvider> uuidProvider, Provider<OutgoingAttachmentStorage> attachmentStorageProvider) {
        return new DomainModule_ProvideSendOutgoingMessageInteractorFactory(module, outgoingRepositoryProvider, uuidProvider, attachmentStorageProvider);
    }

    public static SaveOutgoingMessageInteractor provideInstance(DomainModule module, Provider<OutgoingRepository> outgoingRepositoryProvider, Provider<UuidProvider> uuidProvider, Provider<OutgoingAttachmentStorage> attachmentStorageProvider) {
        // Arguments are evaluated left to right: outgoing repository, then UUID provider, then
        // attachment storage. A throwing provider stops the sequence before the module runs.
        return proxyProvideSendOutgoingMessageInteractor(module, outgoingRepositoryProvider.get(), uuidProvider.get(), attachmentStorageProvider.get());
    }

    /**
     * Named uuidProviderInstance to tell the resolved UuidProvider apart from the uuidProvider
     * field that holds its provider.
     */
    public static SaveOutgoingMessageInteractor proxyProvideSendOutgoingMessageInteractor(DomainModule instance, OutgoingRepository outgoingRepository, UuidProvider uuidProviderInstance, OutgoingAttachmentStorage attachmentStorage) {
        SaveOutgoingMessageInteractor interactor = instance.provideSendOutgoingMessageInteractor(outgoingRepository, uuidProviderInstance, attachmentStorage);
        // A null interactor from the module becomes a NullPointerException here instead of being
        // returned.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
