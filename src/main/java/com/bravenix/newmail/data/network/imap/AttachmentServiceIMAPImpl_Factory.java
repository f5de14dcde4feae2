/*
 * Builds AttachmentServiceIMAPImpl from six providers, one per constructor argument. create wraps
 * the providers in a factory, and each get call resolves every provider and calls the constructor.
 * provideInstance does the same from providers without needing a factory object.
 * newAttachmentServiceIMAPImpl skips providers and takes the six dependencies as plain instances.
 */
package com.bravenix.newmail.data.network.imap;

import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentServiceIMAPImpl_Factory implements Factory<AttachmentServiceIMAPImpl> {
  /**
   * Providers are stored unresolved, so no dependency is created until get or provideInstance
   * runs.
   */
  private final Provider<IDBMessageRepository> messageRepositoryProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IConnectionRepository> connectionRepositoryProvider;

  private final Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider;

  private final Provider<FetchInteractor> fetchInteractorProvider;

  public AttachmentServiceIMAPImpl_Factory(
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<FetchInteractor> fetchInteractorProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.dbAttachmentRepositoryProvider = dbAttachmentRepositoryProvider;
    this.fetchInteractorProvider = fetchInteractorProvider;
  }

  @Override
  public AttachmentServiceIMAPImpl get() {
    // Builds a new service on every call; the factory keeps no instance, so any sharing must come
    // from whatever wraps it.
    return provideInstance(messageRepositoryProvider, folderRepositoryProvider, accountRepositoryProvider, connectionRepositoryProvider, dbAttachmentRepositoryProvider, fetchInteractorProvider);
  }

  public static AttachmentServiceIMAPImpl provideInstance(
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<FetchInteractor> fetchInteractorProvider) {
    // Argument order must match the constructor: the attachment repository comes fifth and the
    // fetch interactor sixth, unlike the service's field declaration order. Every provider is
    // resolved once per call, in parameter order.
    return new AttachmentServiceIMAPImpl(messageRepositoryProvider.get(), folderRepositoryProvider.get(), accountRepositoryProvider.get(), connectionRepositoryProvider.get(), dbAttachmentRepositoryProvider.get(), fetchInteractorProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public static AttachmentServiceIMAPImpl_Factory create(
      Provider<IDBMessageRepository> messageRepositoryProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<FetchInteractor> fetchInteractorProvider) {
    return new AttachmentServiceIMAPImpl_Factory(messageRepositoryProvider, folderRepositoryProvider, accountRepositoryProvider, connectionRepositoryProvider, dbAttachmentRepositoryProvider, fetchInteractorProvider);
  }

  public static AttachmentServiceIMAPImpl newAttachmentServiceIMAPImpl(
      IDBMessageRepository messageRepository, IDBFolderRepository folderRepository,
      IDBAccountRepository accountRepository, IConnectionRepository connectionRepository,
      DBAttachmentRepository dbAttachmentRepository, FetchInteractor interactor) {
    // Takes each dependency directly, for callers that already hold resolved instances; the same
    // constructor argument order applies.
    return new AttachmentServiceIMAPImpl(messageRepository, folderRepository, accountRepository, connectionRepository, dbAttachmentRepository, interactor);
  }
}
