/*
 * Builds CurrentLettersHelper for Dagger from providers of the folder database, message database
 * and current-mailbox repositories. create wraps the providers, get and provideInstance resolve
 * them on every call, and newCurrentLettersHelper takes ready instances. Each get returns a new
 * helper.
 */
package com.bravenix.mail.domain.letters;

import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentLettersHelper_Factory implements Factory<CurrentLettersHelper> {
  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider;

  public CurrentLettersHelper_Factory(
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider) {
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.currentRepositoryProvider = currentRepositoryProvider;
  }

  @Override
  public CurrentLettersHelper get() {
    // Every call asks the three providers again, so the helper is never cached here.
    return provideInstance(
        dbFolderRepositoryProvider, dbMessageRepositoryProvider, currentRepositoryProvider);
  }

  public static CurrentLettersHelper_Factory create(
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider) {
    return new CurrentLettersHelper_Factory(
        dbFolderRepositoryProvider, dbMessageRepositoryProvider, currentRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, in the constructor's order.
   */
  public static CurrentLettersHelper newCurrentLettersHelper(
      IDBFolderRepository dbFolderRepository,
      IDBMessageRepository dbMessageRepository,
      ICurrentMailboxInfoRepository currentRepository) {
    return new CurrentLettersHelper(dbFolderRepository, dbMessageRepository, currentRepository);
  }

  public static CurrentLettersHelper provideInstance(
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider) {
    // The argument order must match the constructor: folder database, message database, then
    // current-mailbox info.
    return new CurrentLettersHelper(
        dbFolderRepositoryProvider.get(),
        dbMessageRepositoryProvider.get(),
        currentRepositoryProvider.get());
  }
}
