/*
 * Builds MessageInteractor instances for Dagger from a provider of the database repository and a
 * provider of an IMAP repository array. get hands both to provideInstance, which resolves them and
 * passes the array as the constructor's varargs, so the array order becomes the order the
 * repositories are visited in. create wraps providers in a new factory, and newMessageInteractor
 * builds from objects that are already resolved.
 */
package com.bravenix.mail.viewer.domain.interactor;

import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.viewer.IMailViewerContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageInteractor_Factory implements Factory<MessageInteractor> {
  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  /**
   * Named for search repositories, yet its array fills the constructor's IMAP repository varargs.
   */
  private final Provider<IMailViewerContract.IImapMessageRepository[]>
      searchMessageRepositoriesProvider;

  public MessageInteractor_Factory(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IMailViewerContract.IImapMessageRepository[]> searchMessageRepositoriesProvider) {
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.searchMessageRepositoriesProvider = searchMessageRepositoriesProvider;
  }

  @Override
  public MessageInteractor get() {
    // Each call resolves both providers again and returns a new interactor.
    return provideInstance(
        dbMessageRepositoryProvider, searchMessageRepositoriesProvider);
  }

  public static MessageInteractor_Factory create(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IMailViewerContract.IImapMessageRepository[]> searchMessageRepositoriesProvider) {
    return new MessageInteractor_Factory(
        dbMessageRepositoryProvider, searchMessageRepositoriesProvider);
  }

  public static MessageInteractor newMessageInteractor(
      IDBMessageRepository dbMessageRepository,
      IMailViewerContract.IImapMessageRepository... imapMessageRepositories) {
    return new MessageInteractor(dbMessageRepository, imapMessageRepositories);
  }

  public static MessageInteractor provideInstance(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IMailViewerContract.IImapMessageRepository[]> searchMessageRepositoriesProvider) {
    // An array given to a varargs parameter is passed as that array, not wrapped in another one.
    return new MessageInteractor(
        dbMessageRepositoryProvider.get(), searchMessageRepositoriesProvider.get());
  }
}
