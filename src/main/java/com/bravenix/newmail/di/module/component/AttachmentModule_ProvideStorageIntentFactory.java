/*
 * Supplies the StorageIntent binding by calling AttachmentModule.provideStorageIntent, which needs
 * no dependencies, and rejects a null result.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.cloudoffice.storage.android.StorageIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachmentModule_ProvideStorageIntentFactory implements Factory<StorageIntent> {
  private final AttachmentModule module;

  public AttachmentModule_ProvideStorageIntentFactory(AttachmentModule module) {
    this.module = module;
  }

  @Override
  public StorageIntent get() {
    return provideInstance(module);
  }

  public static AttachmentModule_ProvideStorageIntentFactory create(AttachmentModule module) {
    return new AttachmentModule_ProvideStorageIntentFactory(module);
  }

  /**
   * There are no providers to resolve, so provideInstance only forwards the module.
   */
  public static StorageIntent provideInstance(AttachmentModule module) {
    return proxyProvideStorageIntent(module);
  }

  public static StorageIntent proxyProvideStorageIntent(AttachmentModule instance) {
    StorageIntent intent = instance.provideStorageIntent();
    // Throws a NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(intent, "Cannot return null from a non-@Nullable @Provides method");
    return intent;
  }
}
