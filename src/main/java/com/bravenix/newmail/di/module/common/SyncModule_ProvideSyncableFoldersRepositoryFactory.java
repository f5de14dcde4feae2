/*
 * Resolves SyncableFoldersRepository for Dagger by feeding a SyncableFoldersRepositoryImpl from
 * repoProvider into SyncModule.provideSyncableFoldersRepository. get() and the static
 * provideInstance follow the same path: they resolve the implementation and pass it to the proxy.
 * The proxy makes the module call and performs the not-null check. create builds a factory from a
 * module and a provider.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.domain.sync.SyncableFoldersRepository;
import com.bravenix.newmail.domain.sync.SyncableFoldersRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideSyncableFoldersRepositoryFactory implements Factory<SyncableFoldersRepository> {
  private final SyncModule module;

  private final Provider<SyncableFoldersRepositoryImpl> repoProvider;

  public SyncModule_ProvideSyncableFoldersRepositoryFactory(
      SyncModule module, Provider<SyncableFoldersRepositoryImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SyncableFoldersRepository get() {
    return provideInstance(module, repoProvider);
  }

  public static SyncModule_ProvideSyncableFoldersRepositoryFactory create(
      SyncModule module, Provider<SyncableFoldersRepositoryImpl> repoProvider) {
    return new SyncModule_ProvideSyncableFoldersRepositoryFactory(module, repoProvider);
  }

  public static SyncableFoldersRepository provideInstance(
      SyncModule module, Provider<SyncableFoldersRepositoryImpl> repoProvider) {
    return proxyProvideSyncableFoldersRepository(module, repoProvider.get());
  }

  public static SyncableFoldersRepository proxyProvideSyncableFoldersRepository(
      SyncModule instance, SyncableFoldersRepositoryImpl repo) {
    // The module returns its argument as is, so the caller receives exactly the implementation
    // instance that repoProvider gave; a null is refused with a NullPointerException.
    SyncableFoldersRepository result = instance.provideSyncableFoldersRepository(repo);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
