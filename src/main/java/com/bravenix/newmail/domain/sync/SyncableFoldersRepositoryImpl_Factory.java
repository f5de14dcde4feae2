/*
 * Dagger factory for SyncableFoldersRepositoryImpl with one provider for IDBFolderRepository.
 * get() asks the provider once per call and builds a new repository. create wraps a provider, and
 * newSyncableFoldersRepositoryImpl builds a repository from an IDBFolderRepository the caller
 * already holds.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.repositories.folder.IDBFolderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncableFoldersRepositoryImpl_Factory implements Factory<SyncableFoldersRepositoryImpl> {
  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  public SyncableFoldersRepositoryImpl_Factory(
      Provider<IDBFolderRepository> dbFolderRepositoryProvider) {
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
  }

  public static SyncableFoldersRepositoryImpl_Factory create(
      Provider<IDBFolderRepository> dbFolderRepositoryProvider) {
    return new SyncableFoldersRepositoryImpl_Factory(dbFolderRepositoryProvider);
  }

  @Override
  public SyncableFoldersRepositoryImpl get() {
    return provideInstance(dbFolderRepositoryProvider);
  }

  public static SyncableFoldersRepositoryImpl provideInstance(
      Provider<IDBFolderRepository> dbFolderRepositoryProvider) {
    // Nothing is cached here, so two get() calls return two repositories, and they share a folder
    // repository only if the provider returns the same one both times.
    return new SyncableFoldersRepositoryImpl(dbFolderRepositoryProvider.get());
  }

  public static SyncableFoldersRepositoryImpl newSyncableFoldersRepositoryImpl(
      IDBFolderRepository dbFolderRepository) {
    return new SyncableFoldersRepositoryImpl(dbFolderRepository);
  }
}
