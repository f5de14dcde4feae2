/*
 * Supplies the SyncFolderModule binding by passing a SyncFolderModuleImpl from repoProvider
 * through SyncModule.provideSyncFolderModule. get() delegates to provideInstance, which resolves
 * the implementation. provideInstance then calls the proxy, which calls the module and rejects a
 * null result.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.domain.sync.SyncFolderModule;
import com.bravenix.newmail.domain.sync.SyncFolderModuleImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideSyncFolderModuleFactory implements Factory<SyncFolderModule> {
  private final SyncModule module;

  /**
   * Consulted once per get(); the factory holds no instance itself.
   */
  private final Provider<SyncFolderModuleImpl> repoProvider;

  public SyncModule_ProvideSyncFolderModuleFactory(
      SyncModule module, Provider<SyncFolderModuleImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SyncFolderModule get() {
    return provideInstance(module, repoProvider);
  }

  public static SyncModule_ProvideSyncFolderModuleFactory create(
      SyncModule module, Provider<SyncFolderModuleImpl> repoProvider) {
    return new SyncModule_ProvideSyncFolderModuleFactory(module, repoProvider);
  }

  public static SyncFolderModule provideInstance(
      SyncModule module, Provider<SyncFolderModuleImpl> repoProvider) {
    return proxyProvideSyncFolderModule(module, repoProvider.get());
  }

  public static SyncFolderModule proxyProvideSyncFolderModule(
      SyncModule instance, SyncFolderModuleImpl repo) {
    // The module returns its argument unchanged, so this yields the very instance that
    // repoProvider supplied.
    SyncFolderModule result = instance.provideSyncFolderModule(repo);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
