/*
 * Builds the AttachmentsStorageInteractor binding by resolving a Context, the module's
 * AttachmentContent and its StorageIntent, then calling
 * AttachmentModule.provideAttachmentStorageInteractor. The path runs get(), provideInstance and
 * then proxyProvideAttachmentStorageInteractor, which rejects a null result. Each get() makes a
 * new interactor, since the factory keeps nothing between calls.
 */
package com.bravenix.newmail.di.module.component;

import android.content.Context;

import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.domain.AttachmentContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentModule_ProvideAttachmentStorageInteractorFactory implements Factory<AttachmentsStorageInteractor> {
  private final AttachmentModule module;
  /**
   * The Context comes from elsewhere in the graph; this factory only forwards it.
   */
  private final Provider<Context> contextProvider;
  private final Provider<AttachmentContent> attachmentContentProvider;
  private final Provider<StorageIntent> storageIntentProvider;

  public AttachmentModule_ProvideAttachmentStorageInteractorFactory(AttachmentModule module,
      Provider<Context> contextProvider,
      Provider<AttachmentContent> attachmentContentProvider,
      Provider<StorageIntent> storageIntentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.attachmentContentProvider = attachmentContentProvider;
    this.storageIntentProvider = storageIntentProvider;
  }

  @Override
  public AttachmentsStorageInteractor get() {
    // Delegates to the static path so that get() and direct callers share one construction route.
    return provideInstance(module, contextProvider, attachmentContentProvider, storageIntentProvider);
  }

  public static AttachmentModule_ProvideAttachmentStorageInteractorFactory create(
      AttachmentModule module, Provider<Context> contextProvider,
      Provider<AttachmentContent> attachmentContentProvider,
      Provider<StorageIntent> storageIntentProvider) {
    return new AttachmentModule_ProvideAttachmentStorageInteractorFactory(module, contextProvider, attachmentContentProvider, storageIntentProvider);
  }

  public static AttachmentsStorageInteractor provideInstance(AttachmentModule module,
      Provider<Context> contextProvider, Provider<AttachmentContent> attachmentContentProvider,
      Provider<StorageIntent> storageIntentProvider) {
    // Arguments resolve left to right: the context first, then the attachment content, which may
    // itself resolve six more dependencies, and the storage intent last.
    return proxyProvideAttachmentStorageInteractor(module, contextProvider.get(), attachmentContentProvider.get(), storageIntentProvider.get());
  }

  public static AttachmentsStorageInteractor proxyProvideAttachmentStorageInteractor(
      AttachmentModule instance, Context context, AttachmentContent content,
      StorageIntent intent) {
    // The module adds the fixed "attach_cache" argument itself, so it is not supplied through any
    // provider here.
    AttachmentsStorageInteractor interactor = instance.provideAttachmentStorageInteractor(context, content, intent);
    // Throws a NullPointerException with this message if the module ever returns null.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
