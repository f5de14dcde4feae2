/*
 * Dagger Factory for SmartDBFolderRepository. Each get call builds a new instance from the folder
 * DAO, smart repository and resource interactor providers. The static helpers build the factory or
 * a repository directly, without the injector.
 */
package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.data.db.folder.FolderDao;
import com.bravenix.mail.utils.IResourceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartDBFolderRepository_Factory implements Factory<SmartDBFolderRepository> {
  /**
   * Each provider is kept as given and read only when a repository is built.
   */
  private final Provider<FolderDao> folderDaoProvider;

  private final Provider<ISmartRepository> smartRepositoryProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  public SmartDBFolderRepository_Factory(
      Provider<FolderDao> folderDaoProvider,
      Provider<ISmartRepository> smartRepositoryProvider,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    this.folderDaoProvider = folderDaoProvider;
    this.smartRepositoryProvider = smartRepositoryProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  @Override
  public SmartDBFolderRepository get() {
    // The providers are resolved on every call, so two get calls yield two distinct repositories.
    // Whether those repositories share a DAO or smart repository depends on what the providers
    // return.
    return provideInstance(
        folderDaoProvider, smartRepositoryProvider, resourceInteractorProvider);
  }

  public static SmartDBFolderRepository_Factory create(
      Provider<FolderDao> folderDaoProvider,
      Provider<ISmartRepository> smartRepositoryProvider,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    return new SmartDBFolderRepository_Factory(
        folderDaoProvider, smartRepositoryProvider, resourceInteractorProvider);
  }

  /** Proxies {@link SmartDBFolderRepository#SmartDBFolderRepository} */
  public static SmartDBFolderRepository newSmartDBFolderRepository(
          FolderDao folderDao,
          ISmartRepository smartRepository,
          IResourceInteractor resourceInteractor) {
    return new SmartDBFolderRepository(folderDao, smartRepository, resourceInteractor);
  }

  public static SmartDBFolderRepository provideInstance(
      Provider<FolderDao> folderDaoProvider,
      Provider<ISmartRepository> smartRepositoryProvider,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    // Each of the three providers is read exactly once per repository built.
    return new SmartDBFolderRepository(
            folderDaoProvider.get(),
            smartRepositoryProvider.get(),
            resourceInteractorProvider.get());
  }
}
