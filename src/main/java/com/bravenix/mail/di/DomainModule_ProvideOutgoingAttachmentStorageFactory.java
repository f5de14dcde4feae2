/*
 * Builds the OutgoingAttachmentStorage binding from three dependencies: an
 * AttachmentsStorageInteractor, an AttachmentRepository and an Android Context. get() calls
 * provideInstance, which pulls each value from its Provider and passes them to
 * proxyProvideOutgoingAttachmentStorage. That method calls
 * DomainModule.provideOutgoingAttachmentStorage and fails with a NullPointerException if the
 * result is null. The factory holds only the module and the providers, so it keeps no storage
 * instance between calls.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.OutgoingAttachmentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideOutgoingAttachmentStorageFactory
    implements Factory<OutgoingAttachmentStorage> {
  private final DomainModule module;

  private final Provider<AttachmentsStorageInteractor> storageInteractorProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<Context> contextProvider;

  public DomainModule_ProvideOutgoingAttachmentStorageFactory(
      DomainModule module,
      Provider<AttachmentsStorageInteractor> storageInteractorProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.storageInteractorProvider = storageInteractorProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static DomainModule_ProvideOutgoingAttachmentStorageFactory create(
      DomainModule module,
      Provider<AttachmentsStorageInteractor> storageInteractorProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Context> contextProvider) {
    return new DomainModule_ProvideOutgoingAttachmentStorageFactory(
        module, storageInteractorProvider, attachmentRepositoryProvider, contextProvider);
  }

  public static OutgoingAttachmentStorage provideInstance(
      DomainModule module,
      Provider<AttachmentsStorageInteractor> storageInteractorProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<Context> contextProvider) {
    // Java evaluates arguments left to right, so the storage interactor is resolved before the
    // repository and the context. An exception from one provider means the later providers are
    // never called.
    return proxyProvideOutgoingAttachmentStorage(
        module,
        storageInteractorProvider.get(),
        attachmentRepositoryProvider.get(),
        contextProvider.get());
  }

  /**
   * Can be called directly with already-resolved arguments, bypassing the providers entirely.
   */
  public static OutgoingAttachmentStorage proxyProvideOutgoingAttachmentStorage(
      DomainModule instance,
      AttachmentsStorageInteractor storageInteractor,
      AttachmentRepository attachmentRepository,
      Context context) {
    // Preconditions.checkNotNull throws a NullPointerException carrying the message below, instead
    // of passing a null storage on to whatever depends on it.
    return Preconditions.checkNotNull(
        instance.provideOutgoingAttachmentStorage(storageInteractor, attachmentRepository, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OutgoingAttachmentStorage get() {
    return provideInstance(
        module, storageInteractorProvider, attachmentRepositoryProvider, contextProvider);
  }
}
