/*
 * Builds a SaveOutgoingMessageWithParentInteractor from four dependencies, each held behind a
 * Provider: an OutgoingRepository, an OutgoingAttachmentStorage, a UuidProvider and an
 * AttachmentRepository. get() forwards the stored providers to provideInstance, which resolves
 * them and passes the values to proxyProvideSaveOutgoingWithParentMessageInteractor. That method
 * calls DomainModule.provideSaveOutgoingWithParentMessageInteractor and rejects a null result. No
 * instance is kept, so every get() resolves all four providers and calls the module again.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.OutgoingAttachmentStorage;
import com.bravenix.remote.repositories.OutgoingRepository;
import com.bravenix.remote.repositories.UuidProvider;
import com.bravenix.remote.usecases.SaveOutgoingMessageWithParentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideSaveOutgoingWithParentMessageInteractorFactory
    implements Factory<SaveOutgoingMessageWithParentInteractor> {
  private final DomainModule module;

  private final Provider<OutgoingRepository> outgoingRepositoryProvider;

  private final Provider<OutgoingAttachmentStorage> attachmentStorageProvider;

  /**
   * This is a Provider of UuidProvider, not a UuidProvider itself. Its get() call in
   * provideInstance yields the UuidProvider passed on to the module.
   */
  private final Provider<UuidProvider> uuidProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * The constructor only stores the providers and resolves none of them until get(), so building
   * the factory does not touch the repositories or the storage.
   */
  public DomainModule_ProvideSaveOutgoingWithParentMessageInteractorFactory(
      DomainModule module,
      Provider<OutgoingRepository> outgoingRepositoryProvider,
      Provider<OutgoingAttachmentStorage> attachmentStorageProvider,
      Provider<UuidProvider> uuidProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.module = module;
    this.outgoingRepositoryProvider = outgoingRepositoryProvider;
    this.attachmentStorageProvider = attachmentStorageProvider;
    this.uuidProvider = uuidProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public SaveOutgoingMessageWithParentInteractor get() {
    return provideInstance(
        module,
        outgoingRepositoryProvider,
        attachmentStorageProvider,
        uuidProvider,
        attachmentRepositoryProvider);
  }

  public static DomainModule_ProvideSaveOutgoingWithParentMessageInteractorFactory
      create(
          DomainModule module,
          Provider<OutgoingRepository> outgoingRepositoryProvider,
          Provider<OutgoingAttachmentStorage> attachmentStorageProvider,
          Provider<UuidProvider> uuidProvider,
          Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new DomainModule_ProvideSaveOutgoingWithParentMessageInteractorFactory(
        module,
        outgoingRepositoryProvider,
        attachmentStorageProvider,
        uuidProvider,
        attachmentRepositoryProvider);
  }

  public static SaveOutgoingMessageWithParentInteractor
      proxyProvideSaveOutgoingWithParentMessageInteractor(
          DomainModule instance,
          OutgoingRepository outgoingRepository,
          OutgoingAttachmentStorage outgoingAttachmentStorage,
          UuidProvider uuidProvider,
          AttachmentRepository attachmentRepository) {
    SaveOutgoingMessageWithParentInteractor interactor =
        instance.provideSaveOutgoingWithParentMessageInteractor(
            outgoingRepository, outgoingAttachmentStorage, uuidProvider, attachmentRepository);
    // Throws a NullPointerException with this message when the module returns null, so get() does
    // not hand out null.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }

  public static SaveOutgoingMessageWithParentInteractor provideInstance(
      DomainModule module,
      Provider<OutgoingRepository> outgoingRepositoryProvider,
      Provider<OutgoingAttachmentStorage> attachmentStorageProvider,
      Provider<UuidProvider> uuidProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    // Java evaluates these arguments left to right, so the outgoing repository is resolved first
    // and the attachment repository last. If one provider throws, the providers after it and the
    // module method are not called.
    return proxyProvideSaveOutgoingWithParentMessageInteractor(
        module,
        outgoingRepositoryProvider.get(),
        attachmentStorageProvider.get(),
        uuidProvider.get(),
        attachmentRepositoryProvider.get());
  }
}
