/*
 * Dagger Factory for SyncMessageModule: each get() obtains a SyncMessageModuleImpl from
 * moduleProvider and passes it, with the held SyncModule, to proxyProvideSyncMessageModule. That
 * proxy calls SyncModule.provideSyncMessageModule. If the module returns null, it throws a
 * NullPointerException with a fixed message.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.domain.sync.SyncMessageModule;
import com.bravenix.newmail.domain.sync.SyncMessageModuleImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideSyncMessageModuleFactory implements Factory<SyncMessageModule> {
  private final SyncModule module;

  /**
   * Resolved inside provideInstance, so the implementation is not built until the first request.
   */
  private final Provider<SyncMessageModuleImpl> moduleProvider;

  public SyncModule_ProvideSyncMessageModuleFactory(
      SyncModule module, Provider<SyncMessageModuleImpl> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SyncMessageModule get() {
    return provideInstance(module, moduleProvider);
  }

  public static SyncModule_ProvideSyncMessageModuleFactory create(
      SyncModule module, Provider<SyncMessageModuleImpl> moduleProvider) {
    return new SyncModule_ProvideSyncMessageModuleFactory(module, moduleProvider);
  }

  public static SyncMessageModule provideInstance(
      SyncModule module, Provider<SyncMessageModuleImpl> moduleProvider) {
    return proxyProvideSyncMessageModule(module, moduleProvider.get());
  }

  public static SyncMessageModule proxyProvideSyncMessageModule(
      SyncModule instance, SyncMessageModuleImpl module) {
    // SyncModule hands back the same implementation it receives, so nothing is wrapped between
    // provider and caller.
    SyncMessageModule result = instance.provideSyncMessageModule(module);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
