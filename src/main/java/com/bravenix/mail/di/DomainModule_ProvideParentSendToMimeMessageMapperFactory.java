/*
 * Supplies the ParentSendToMessageMapper binding. get() passes the two stored providers to
 * provideInstance, which resolves Interceptors first and then the AttachmentRepository. It hands
 * both to DomainModule.provideParentSendToMimeMessageMapper through the proxy method. A null
 * mapper from the module ends in a NullPointerException instead of reaching the caller.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.ParentSendToMessageMapper;
import com.bravenix.remote.interceptor.Interceptors;
import com.bravenix.remote.repositories.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideParentSendToMimeMessageMapperFactory
    implements Factory<ParentSendToMessageMapper> {
  private final DomainModule module;

  private final Provider<Interceptors> interceptorsProvider;

  /**
   * This is the AttachmentRepository from the remote repositories package, the same type the
   * outgoing attachment storage binding consumes.
   */
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  public DomainModule_ProvideParentSendToMimeMessageMapperFactory(
      DomainModule module,
      Provider<Interceptors> interceptorsProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  public static DomainModule_ProvideParentSendToMimeMessageMapperFactory create(
      DomainModule module,
      Provider<Interceptors> interceptorsProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new DomainModule_ProvideParentSendToMimeMessageMapperFactory(
        module, interceptorsProvider, attachmentRepositoryProvider);
  }

  public static ParentSendToMessageMapper provideInstance(
      DomainModule module,
      Provider<Interceptors> interceptorsProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return proxyProvideParentSendToMimeMessageMapper(
        module, interceptorsProvider.get(), attachmentRepositoryProvider.get());
  }

  /**
   * Takes resolved values, so it can be called with instances obtained elsewhere without going
   * through providers.
   */
  public static ParentSendToMessageMapper proxyProvideParentSendToMimeMessageMapper(
      DomainModule instance,
      Interceptors interceptors,
      AttachmentRepository attachmentRepository) {
    // The mapper returned by the module is passed to Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(
        instance.provideParentSendToMimeMessageMapper(interceptors, attachmentRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves both dependencies on every call; nothing from an earlier call is kept.
   */
  @Override
  public ParentSendToMessageMapper get() {
    return provideInstance(module, interceptorsProvider, attachmentRepositoryProvider);
  }
}
