/*
 * Dagger Factory for FileFormatRepository. Each get() obtains a FileFormatRepositoryImpl from its
 * provider and passes it to RepositoriesModule.provideFileFormatRepository, which returns that
 * same object. The static proxy null-checks the result. For example, if the provider gives impl X,
 * get() returns X typed as FileFormatRepository. Because nothing is cached here, a shared instance
 * across calls must come from the provider or an outer wrapper.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.repositories.system.FileFormatRepository;
import com.bravenix.newmail.repositories.system.FileFormatRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideFileFormatRepositoryFactory
    implements Factory<FileFormatRepository> {
  private final RepositoriesModule module;

  private final Provider<FileFormatRepositoryImpl> repositoryProvider;

  public RepositoriesModule_ProvideFileFormatRepositoryFactory(
      RepositoriesModule module, Provider<FileFormatRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FileFormatRepository get() {
    // Routes through the static path that callers without a factory instance also use.
    return provideInstance(module, repositoryProvider);
  }

  public static FileFormatRepository provideInstance(
      RepositoriesModule module, Provider<FileFormatRepositoryImpl> repositoryProvider) {
    // The implementation is requested once per call, so an unscoped provider would produce a fresh
    // repository each time.
    return proxyProvideFileFormatRepository(module, repositoryProvider.get());
  }

  /**
   * Only captures the module and provider; no repository exists until get() is called.
   */
  public static RepositoriesModule_ProvideFileFormatRepositoryFactory create(
      RepositoriesModule module, Provider<FileFormatRepositoryImpl> repositoryProvider) {
    return new RepositoriesModule_ProvideFileFormatRepositoryFactory(module, repositoryProvider);
  }

  public static FileFormatRepository proxyProvideFileFormatRepository(
      RepositoriesModule instance, FileFormatRepositoryImpl fileFormatRepositoryImpl) {
    FileFormatRepository repository = instance.provideFileFormatRepository(fileFormatRepositoryImpl);
    // A null result from the module becomes a NullPointerException carrying this message.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
