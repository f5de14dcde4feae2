/*
 * Dagger Factory for FileOperationRepository that delegates to
 * RepositoriesModule.providerFileOperationRepository, passing it a FileOperationRepositoryImpl.
 * Calling get() resolves the implementation from repositoryProvider through provideInstance.
 * provideInstance hands it to proxyProviderFileOperationRepository, which calls the module and
 * requires a non-null result. The factory keeps no cached value, so each get() repeats the whole
 * path.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.repositories.system.FileOperationRepository;
import com.bravenix.newmail.repositories.system.FileOperationRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProviderFileOperationRepositoryFactory implements Factory<FileOperationRepository> {
  private final RepositoriesModule module;

  private final Provider<FileOperationRepositoryImpl> repositoryProvider;

  public RepositoriesModule_ProviderFileOperationRepositoryFactory(
      RepositoriesModule module,
      Provider<FileOperationRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FileOperationRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static RepositoriesModule_ProviderFileOperationRepositoryFactory create(
      RepositoriesModule module,
      Provider<FileOperationRepositoryImpl> repositoryProvider) {
    return new RepositoriesModule_ProviderFileOperationRepositoryFactory(module, repositoryProvider);
  }

  public static FileOperationRepository provideInstance(
      RepositoriesModule module,
      Provider<FileOperationRepositoryImpl> repositoryProvider) {
    return proxyProviderFileOperationRepository(module, repositoryProvider.get());
  }

  public static FileOperationRepository proxyProviderFileOperationRepository(
      RepositoriesModule instance, FileOperationRepositoryImpl repository) {
    // Whatever the module returns is passed on unchanged as long as it is non-null; a null stops
    // the call with a NullPointerException.
    FileOperationRepository result = instance.providerFileOperationRepository(repository);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
