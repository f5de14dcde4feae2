/*
 * Supplies a Storage built by DomainModule.provideStorage from an Android Context and an
 * AttachmentsStorageInteractor. get() and the static provideInstance both resolve the two
 * Providers, context first, and pass the results to proxyProvideStorage. That method calls the
 * module and throws if it returns null. Nothing is cached here, so each request resolves both
 * Providers and calls the module again.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.crypto.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideStorageFactory implements Factory<Storage> {
  private final DomainModule module;

  /**
   * Resolved on every get(); the module receives whatever Context this Provider yields at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider;

  public DomainModule_ProvideStorageFactory(DomainModule module,
      Provider<Context> contextProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.attachmentsStorageInteractorProvider = attachmentsStorageInteractorProvider;
  }

  @Override
  public Storage get() {
    return proxyProvideStorage(module, contextProvider.get(), attachmentsStorageInteractorProvider.get());
  }

  public static DomainModule_ProvideStorageFactory create(DomainModule module,
      Provider<Context> contextProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider) {
    return new DomainModule_ProvideStorageFactory(module, contextProvider, attachmentsStorageInteractorProvider);
  }
  public static Storage provideInstance(DomainModule module,
      Provider<Context> contextProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider) {
    return proxyProvideStorage(module, contextProvider.get(), attachmentsStorageInteractorProvider.get());
  }

  public static Storage proxyProvideStorage(DomainModule instance,
      Context context,
      AttachmentsStorageInteractor attachmentsStorageInteractor) {
    Storage storage = instance.provideStorage(context, attachmentsStorageInteractor);
    // A null Storage makes checkNotNull throw a NullPointerException carrying this message.
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }
}
