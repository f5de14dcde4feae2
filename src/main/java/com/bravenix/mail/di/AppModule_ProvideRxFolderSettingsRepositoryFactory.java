/*
 * Builds an RxFolderSettingsRepository from a FolderSettingsRepository by passing it to
 * AppModule.provideRxFolderSettingsRepository. The plain repository comes from its own Provider,
 * which is held in a field and resolved only when get runs. Each get call resolves it, calls the
 * module method and rejects a null result. The Rx repository is therefore given whatever
 * FolderSettingsRepository instance that provider returns at that moment.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.folder.FolderSettingsRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRxFolderSettingsRepositoryFactory implements Factory<RxFolderSettingsRepository> {
  private final AppModule module;

  private final Provider<FolderSettingsRepository> folderSettingsRepositoryProvider;

  public AppModule_ProvideRxFolderSettingsRepositoryFactory(AppModule module,
      Provider<FolderSettingsRepository> folderSettingsRepositoryProvider) {
    this.module = module;
    this.folderSettingsRepositoryProvider = folderSettingsRepositoryProvider;
  }

  public static AppModule_ProvideRxFolderSettingsRepositoryFactory create(AppModule module,
      Provider<FolderSettingsRepository> folderSettingsRepositoryProvider) {
    return new AppModule_ProvideRxFolderSettingsRepositoryFactory(module, folderSettingsRepositoryProvider);
  }

  public static RxFolderSettingsRepository provideInstance(AppModule module,
      Provider<FolderSettingsRepository> folderSettingsRepositoryProvider) {
    // The plain repository is fetched before the module is called, so a failure there ends the
    // call before the module method runs.
    return proxyProvideRxFolderSettingsRepository(module, folderSettingsRepositoryProvider.get());
  }

  public static RxFolderSettingsRepository proxyProvideRxFolderSettingsRepository(AppModule instance,
      FolderSettingsRepository folderSettingsRepository) {
    RxFolderSettingsRepository repository = instance.provideRxFolderSettingsRepository(folderSettingsRepository);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public RxFolderSettingsRepository get() {
    return provideInstance(module, folderSettingsRepositoryProvider);
  }
}
