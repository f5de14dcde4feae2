/*
 * Supplies a SendToMessageMapper by resolving the attachment repository provider on every get and
 * passing it to the module's provideSendToMimeMessageMapper, which must not return null. No mapper
 * is cached, so each get produces whatever the module returns for a newly resolved repository.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.SendToMessageMapper;
import com.bravenix.remote.repositories.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSendToMimeMessageMapperFactory implements Factory<SendToMessageMapper> {
    private final DomainModule module;

    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    public DomainModule_ProvideSendToMimeMessageMapperFactory(DomainModule module, Provider<AttachmentRepository> attachmentRepositoryProvider) {
        this.module = module;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    }

    @Override
    public SendToMessageMapper get() {
        return provideInstance(module, attachmentRepositoryProvider);
    }

    public static DomainModule_ProvideSendToMimeMessageMapperFactory create(DomainModule module, Provider<AttachmentRepository> attachmentRepositoryProvider) {
        return new DomainModule_ProvideSendToMimeMessageMapperFactory(module, attachmentRepositoryProvider);
    }

    public static SendToMessageMapper provideInstance(DomainModule module, Provider<AttachmentRepository> attachmentRepositoryProvider) {
        // The repository is resolved before the module is called; if the provider throws, the
        // module is never reached.
        return proxyProvideSendToMimeMessageMapper(module, attachmentRepositoryProvider.get());
    }

    public static SendToMessageMapper proxyProvideSendToMimeMessageMapper(DomainModule instance, AttachmentRepository attachmentRepository) {
        SendToMessageMapper mapper = instance.provideSendToMimeMessageMapper(attachmentRepository);
        // A null mapper from the module raises NullPointerException with this message instead of
        // being returned.
        Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }
}
