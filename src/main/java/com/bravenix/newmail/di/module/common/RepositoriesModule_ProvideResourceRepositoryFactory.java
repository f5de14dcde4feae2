/*
 * Exposes ResourceRepository to Dagger by routing a ResourceRepositoryImpl through
 * RepositoriesModule.provideResourceRepository. get() passes the module and provider to
 * provideInstance, which draws one implementation from repositoryProvider. provideInstance hands
 * it to proxyProvideResourceRepository, which calls the module and throws if the result is null.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.repositories.system.ResourceRepository;
import com.bravenix.newmail.repositories.system.ResourceRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideResourceRepositoryFactory implements Factory<ResourceRepository> {
  private final RepositoriesModule module;

  private final Provider<ResourceRepositoryImpl> repositoryProvider;

  public RepositoriesModule_ProvideResourceRepositoryFactory(
      RepositoriesModule module,
      Provider<ResourceRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResourceRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static RepositoriesModule_ProvideResourceRepositoryFactory create(
      RepositoriesModule module,
      Provider<ResourceRepositoryImpl> repositoryProvider) {
    return new RepositoriesModule_ProvideResourceRepositoryFactory(module, repositoryProvider);
  }

  public static ResourceRepository provideInstance(
      RepositoriesModule module,
      Provider<ResourceRepositoryImpl> repositoryProvider) {
    // The implementation is resolved here rather than in the constructor, so the provider is
    // consulted once per request.
    return proxyProvideResourceRepository(module, repositoryProvider.get());
  }

  public static ResourceRepository proxyProvideResourceRepository(
      RepositoriesModule instance, ResourceRepositoryImpl repository) {
    ResourceRepository result = instance.provideResourceRepository(repository);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
