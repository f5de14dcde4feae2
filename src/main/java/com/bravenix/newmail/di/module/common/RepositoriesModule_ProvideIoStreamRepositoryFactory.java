/*
 * Adapts RepositoriesModule.provideIoStreamRepository into a Dagger Factory for
 * IOStreamRepository. get() passes the stored module and implementation provider to
 * provideInstance. provideInstance pulls one IOStreamRepositoryImpl from the provider and hands it
 * to proxyProvideIoStreamRepository, which calls the module and rejects a null result. The static
 * create and provideInstance methods let callers build or resolve the binding without holding a
 * factory instance.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.repositories.system.IOStreamRepository;
import com.bravenix.newmail.repositories.system.IOStreamRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIoStreamRepositoryFactory implements Factory<IOStreamRepository> {
  private final RepositoriesModule module;

  /**
   * Queried on every get() call, so whether each call sees a new or a shared implementation
   * depends on how this provider is scoped.
   */
  private final Provider<IOStreamRepositoryImpl> repositoryProvider;

  public RepositoriesModule_ProvideIoStreamRepositoryFactory(
      RepositoriesModule module,
      Provider<IOStreamRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IOStreamRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static RepositoriesModule_ProvideIoStreamRepositoryFactory create(
      RepositoriesModule module,
      Provider<IOStreamRepositoryImpl> repositoryProvider) {
    return new RepositoriesModule_ProvideIoStreamRepositoryFactory(module, repositoryProvider);
  }

  public static IOStreamRepository provideInstance(
      RepositoriesModule module,
      Provider<IOStreamRepositoryImpl> repositoryProvider) {
    return proxyProvideIoStreamRepository(module, repositoryProvider.get());
  }

  public static IOStreamRepository proxyProvideIoStreamRepository(
      RepositoriesModule instance, IOStreamRepositoryImpl repository) {
    IOStreamRepository result = instance.provideIoStreamRepository(repository);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
